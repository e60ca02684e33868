/*
 * Static wrappers over RedisLockerHelper for code that cannot inject beans. The Spring-created
 * instance copies its injected helper into a static field. Every lock value gets this JVM's random
 * id and the calling thread id appended. A release made inside an active transaction is held back
 * until that transaction completes.
 */
package com.valdanix.jiangshan.basicinfo.application.utli;

import com.valdanix.jiangshan.common.lock.redis.RedisLockerHelper;

import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 分布式锁（redis），供静态调用
 */
@Component
public class DistributedLock {

    /**
     * Null until Spring builds this component, so static calls made before that throw
     * NullPointerException.
     */
    private static RedisLockerHelper redisLockerHelper;

    private static final String INSTANCE_ID = UUID.randomUUID().toString();

    @Resource
    public void setRedisLockerHelper(RedisLockerHelper redisLockerHelper) {
        DistributedLock.redisLockerHelper = redisLockerHelper;
    }

    /**
     * 取锁，key 不存在时写入 value 并设置过期秒数
     *
     * @return 是否取到锁
     */
    public static boolean getLock(String key, String value, int expireTime) {
        return redisLockerHelper.getLock(key, holderValue(value), expireTime);
    }

    /**
     * 释放锁，仅当 key 的值仍为 value 时删除；在事务中时，等事务结束后再释放
     */
    public static boolean releaseLock(String key, String value) {
        // Computed now, on the calling thread, so a deferred release uses the same thread id that
        // getLock used; e.g. value "order" on thread 42 becomes "order:<instance id>:42".
        String holder = holderValue(value);
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    redisLockerHelper.releaseLock(key, holder);
                }
            });
            return true;
        }
        return redisLockerHelper.releaseLock(key, holder);
    }

    /**
     * 锁的值带上本实例和线程，过期后被别人取得的锁不会被原持有者删掉
     */
    private static String holderValue(String value) {
        return value + ":" + INSTANCE_ID + ":" + Thread.currentThread().getId();
    }
}
