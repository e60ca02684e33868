/*
 * Implements shared and exclusive locks as one record per key in Redis, stored under the info
 * prefix plus the key with a time-to-live in seconds. Mode 0 is exclusive; any other mode is
 * shared, with holders counted in userNum. getLock and releaseLock each carry an @Lock annotation
 * that names DefaultLocker and a per-key change key built from keyInfo.key in the #{name.field}
 * form.
 */
package com.valdanix.jiangshan.common.lock.redis;

import com.valdanix.jiangshan.common.lock.DefaultFailCompensate;
import com.valdanix.jiangshan.common.lock.Lock;
import com.valdanix.jiangshan.common.lock.core.KeyInfo;
import com.valdanix.jiangshan.common.lock.core.Locker;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;

public class RedisSharedLocker implements Locker {
    @Resource
    private RedisTemplate redisTemplate;

    private final static String INFO_KEY_PREFIX = "redisShareLockInfo-";
    private final static String CHANGE_INFO_KEY_PREFIX = "changeRedisShareLockeInfoKey-";

    @Override
    @Lock(value = CHANGE_INFO_KEY_PREFIX + "#{keyInfo.key}", locker = DefaultLocker.class, blockTime = 20, compensate = DefaultFailCompensate.class, expireTime = 30)
    public boolean getLock(KeyInfo keyInfo) {
        RedisInfo ri = redisKeyInfo(INFO_KEY_PREFIX + keyInfo.getKey());
        // An existing record is refused if either the request or the record is exclusive. Two
        // shared requests with different nonzero modes still join the same record.
        if (ri != null) {
            //不允许再次获取
            if (keyInfo.getMode() == 0 || ri.getMode() == 0) {
                return false;
            }
            ri.setUserNum(ri.getUserNum() == null ? 1 : ri.getUserNum() + 1);
            //更新校验时间
            Long newValidTime = System.currentTimeMillis() + keyInfo.getExpireTime() * 1000;
            // newValidTime uses expireTime * 1000 in int arithmetic, which is exact up to
            // 2,147,483 seconds. Example: a record valid for 10 more seconds and a request with
            // expireTime 30 give now+30000, which is later, so expireTime becomes 30. Otherwise
            // the stored expireTime is kept, and either way the write restarts the TTL at it.
            if (ri.getValidTime() < newValidTime) {
                ri.setValidTime(newValidTime);
                ri.setExpireTime(keyInfo.getExpireTime());
            }
            redisTemplate.opsForValue().set(INFO_KEY_PREFIX + keyInfo.getKey(), ri, ri.getExpireTime(), TimeUnit.SECONDS);
        } else {
            RedisInfo info = new RedisInfo();
            info.setUserNum(1);
            info.setExpireTime(keyInfo.getExpireTime());
            info.setMode(keyInfo.getMode());
            info.setValidTime(System.currentTimeMillis() + keyInfo.getExpireTime() * 1000);
            redisTemplate.opsForValue().set(INFO_KEY_PREFIX + keyInfo.getKey(), info, info.getExpireTime(), TimeUnit.SECONDS);
        }
        return true;
    }

    @Override
    @Lock(value = CHANGE_INFO_KEY_PREFIX + "#{keyInfo.key}", locker = DefaultLocker.class, blockTime = 20, compensate = DefaultFailCompensate.class, expireTime = 30)
    public boolean releaseLock(KeyInfo keyInfo) {
        RedisInfo ri = redisKeyInfo(INFO_KEY_PREFIX + keyInfo.getKey());
        // A missing record, for example one whose TTL has run out, counts as released.
        if (ri == null) {
            return true;
        }
        // Integer equals is compared against the boxed int mode, so a caller with a different mode
        // cannot release the record.
        if (!ri.getMode().equals(keyInfo.getMode())) {
            return false;
        }
        if (ri.getMode() == 0) {
            return redisTemplate.delete(INFO_KEY_PREFIX + keyInfo.getKey());
        } else {
            // The last shared holder deletes the record; any other holder decrements the count and
            // rewrites it, which also restarts the TTL.
            if (ri.getUserNum() <= 1) {
                return redisTemplate.delete(INFO_KEY_PREFIX + keyInfo.getKey());
            } else {
                ri.setUserNum(ri.getUserNum() - 1);
                redisTemplate.opsForValue().set(INFO_KEY_PREFIX + keyInfo.getKey(), ri, ri.getExpireTime(), TimeUnit.SECONDS);
                return true;
            }
        }
    }

    @Override
    public String getName() {
        return "redisSharedLocker";
    }

    private RedisInfo redisKeyInfo(String key) {
        return (RedisInfo) redisTemplate.opsForValue().get(key);
    }

    /**
     * Record stored in Redis: validTime is absolute epoch milliseconds, and expireTime is in
     * seconds and sets the TTL on every write.
     */
    public static class RedisInfo implements Serializable {
        private static final long serialVersionUID = -3096662843976884346L;
        private Integer userNum;
        private Integer expireTime;
        private Long validTime;
        private Integer mode;

        public Integer getMode() {
            return mode;
        }

        public void setMode(Integer mode) {
            this.mode = mode;
        }

        public Integer getExpireTime() {
            return expireTime;
        }

        public Integer getUserNum() {
            return userNum;
        }

        public Long getValidTime() {
            return validTime;
        }

        public void setExpireTime(Integer expireTime) {
            this.expireTime = expireTime;
        }

        public void setUserNum(Integer userNum) {
            this.userNum = userNum;
        }

        public void setValidTime(Long validTime) {
            this.validTime = validTime;
        }
    }
}
