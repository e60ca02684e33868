package com.valdanix.jiangshan.common.lock.redis;

import com.valdanix.jiangshan.common.lock.core.KeyInfo;
import com.valdanix.jiangshan.common.lock.core.Locker;

import javax.annotation.Resource;

public class DefaultLocker implements Locker {
    @Resource
    private RedisLockerHelper redisLockerHelper;

    @Override
    public boolean getLock(KeyInfo keyInfo) {
        return redisLockerHelper.getLock(keyInfo.getKey(), "1", keyInfo.getExpireTime());
    }

    @Override
    public boolean releaseLock(KeyInfo keyInfo) {
        return redisLockerHelper.releaseLock(keyInfo.getKey(), "1");
    }

    @Override
    public String getName() {
        return "redisLocker";
    }
}
