package com.valdanix.jiangshan.basicinfo.application.utli;

import com.valdanix.jiangshan.common.lock.redis.RedisLockerHelper;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 分布式锁（redis），供静态调用
 */
@Component
public class DistributedLock {

    private static RedisLockerHelper redisLockerHelper;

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
        return redisLockerHelper.getLock(key, value, expireTime);
    }

    /**
     * 释放锁，仅当 key 的值仍为 value 时删除
     */
    public static boolean releaseLock(String key, String value) {
        return redisLockerHelper.releaseLock(key, value);
    }
}
