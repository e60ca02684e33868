/*
 * Lock on one Redis key whose value acts as the holder's token. Take it with getLock, passing a
 * value unique to the holder and an expiry in seconds, then release it with releaseLock and the
 * same value. If release never happens, the expiry frees the key.
 */
package com.valdanix.jiangshan.common.lock.redis;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

/**
 * redis 取锁、释放锁
 */
public class RedisLockerHelper {

    /**
     * Get, compare and delete run in one Lua script, which Redis executes atomically. A separate
     * get then del could remove a lock that another holder took after this one expired.
     */
    private static final DefaultRedisScript<Long> RELEASE_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end", Long.class);

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 取锁，key 不存在时写入 value 并设置过期秒数
     */
    public boolean getLock(String key, String value, int expireTime) {
        // setIfAbsent can return null, for example inside a pipeline or transaction.
        // Boolean.TRUE.equals treats that as not acquired.
        return Boolean.TRUE.equals(stringRedisTemplate.opsForValue().setIfAbsent(key, value, expireTime, TimeUnit.SECONDS));
    }

    /**
     * 释放锁，仅当 key 的值仍为 value 时删除
     */
    public boolean releaseLock(String key, String value) {
        Long rs = stringRedisTemplate.execute(RELEASE_SCRIPT, Collections.singletonList(key), value);
        // The script returns del's count, 1 when the key was removed, or 0 when the value differs
        // or the key already expired. Only 1 counts as released.
        return rs != null && rs > 0;
    }
}
