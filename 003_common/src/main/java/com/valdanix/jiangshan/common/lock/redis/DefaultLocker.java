/*
 * Exclusive locker that delegates to RedisLockerHelper, identifying the holder by a random
 * per-instance id joined with the current thread id.
 */
package com.valdanix.jiangshan.common.lock.redis;

import com.valdanix.jiangshan.common.lock.core.KeyInfo;
import com.valdanix.jiangshan.common.lock.core.Locker;

import javax.annotation.Resource;
import java.util.UUID;

public class DefaultLocker implements Locker {
    @Resource
    private RedisLockerHelper redisLockerHelper;

    private final String instanceId = UUID.randomUUID().toString();

    /**
     * For instance id u and thread 7 this gives u:7, so release must run on the acquiring thread
     * to pass the same value.
     */
    private String holderValue() {
        return instanceId + ":" + Thread.currentThread().getId();
    }

    @Override
    public boolean getLock(KeyInfo keyInfo) {
        return redisLockerHelper.getLock(keyInfo.getKey(), holderValue(), keyInfo.getExpireTime());
    }

    @Override
    public boolean releaseLock(KeyInfo keyInfo) {
        return redisLockerHelper.releaseLock(keyInfo.getKey(), holderValue());
    }

    @Override
    public String getName() {
        return "redisLocker";
    }
}
