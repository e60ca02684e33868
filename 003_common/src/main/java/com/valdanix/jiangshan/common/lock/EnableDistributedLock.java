/*
 * Annotation that switches on distributed locking by importing the lock bean registrar, the shared
 * lock configuration and its Redis locker setup into a Spring context.
 */
package com.valdanix.jiangshan.common.lock;

import com.valdanix.jiangshan.common.lock.core.FailCompensate;
import com.valdanix.jiangshan.common.lock.core.Locker;
import com.valdanix.jiangshan.common.lock.redis.DefaultLocker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 激活分布式锁
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({LockImportBeanDefinitionRegistrar.class, LockConf.class, LockConf.DefaultRedisLockerConf.class})
public @interface EnableDistributedLock {

    // Default rank 20001, carried by the annotation for the imported setup to read.
    int order() default 20001;

    Class<? extends Locker> locker() default DefaultLocker.class;

    // The default DefaultFailCompensate keeps polling until it gets the lock or the timeout
    // passes.
    Class<? extends FailCompensate> compensate() default DefaultFailCompensate.class;

}
