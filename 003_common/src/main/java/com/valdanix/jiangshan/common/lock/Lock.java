package com.valdanix.jiangshan.common.lock;

import com.valdanix.jiangshan.common.lock.core.FailCompensate;
import com.valdanix.jiangshan.common.lock.core.Locker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分布式锁，基于方法级
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Lock {

    /**
     * 锁表达式
     * @return
     */
    String value();

    /**
     * 锁过期时长
     * @return
     */
    int expireTime() default 30;

    /**
     * 超时时间
     * @return
     */
    int timeout() default 10000;

    /**
     * 锁模式
     * @return
     */
    int mode() default 0;

    /**
     * 阻塞时间
     * @return
     */
    int blockTime() default 100;

    /**
     * 指定取锁实现
     * @return
     */
    Class<? extends Locker> locker() default Locker.class;

    /**
     * 取锁失败补偿实现
     * @return
     */
    Class<? extends FailCompensate> compensate() default FailCompensate.class;

}
