package com.valdanix.jiangshan.common.lock.core;

import java.util.Objects;

/**
 * Immutable record of one lock acquisition. oldKeyInfo links to the enclosing lock on the same
 * thread so that unlocking can restore it.
 */
public class KeyInfo {
    /**
     * lock key
     */
    private final String key;
    /**
     * whether the key is new
     */
    private final boolean isNewKey;
    /**
     * the expire time of lock
     * <b>the unit of this property is second,do not set a big value,it may have a dead lock</b>
     */
    private final int expireTime;
    /**
     * timeout of getting the lock
     */
    private final int timeout;
    /**
     * name of the locker
     */
    private final String locker;
    /**
     * old keyInfo, it is null if current keyInfo is first locked
     */
    private final KeyInfo oldKeyInfo;
    /**
     * lock mode, 0 is exclusive
     */
    private final int mode;
    /**
     * the time period of blocking while waiting for the lock
     */
    private final int blockTime;
    public KeyInfo(String key, int expireTime, int timeout, boolean isNewKey, String locker, int mode, int blockTime, KeyInfo oldKeyInfo) {
        this.isNewKey = isNewKey;
        this.key = key;
        this.timeout = timeout;
        this.expireTime = expireTime;
        this.oldKeyInfo = oldKeyInfo;
        this.blockTime = blockTime;
        this.locker = locker;
        this.mode = mode;
    }

    public KeyInfo getOldKeyInfo() {
        return oldKeyInfo;
    }

    public String getKey() {
        return key;
    }

    public boolean isNewKey() {
        return isNewKey;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getBlockTime() {
        return blockTime;
    }

    public String getLocker() {
        return locker;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyInfo keyInfo = (KeyInfo) o;
        // Equality uses only key and locker name. Two acquisitions of one key with one locker
        // compare equal even when mode, times or nesting differ.
        return key.equals(keyInfo.key) &&
                locker.equals(keyInfo.locker);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, locker);
    }
}
