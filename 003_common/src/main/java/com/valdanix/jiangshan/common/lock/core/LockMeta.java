/*
 * Pairs a lock key with a locker name; LockHolder keeps these in a per-thread set, so equals and
 * hashCode over both fields decide whether a thread already holds a lock.
 */
package com.valdanix.jiangshan.common.lock.core;

import java.util.Objects;

public class LockMeta {
    private final String lockKey;
    private final String lockerName;

    public LockMeta(String lockKey, String lockerName) {
        this.lockerName = lockerName;
        this.lockKey = lockKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LockMeta lockMeta = (LockMeta) o;
        // Objects.equals lets either field be null without throwing.
        return Objects.equals(lockKey, lockMeta.lockKey) &&
                Objects.equals(lockerName, lockMeta.lockerName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lockKey, lockerName);
    }

    public String getLockKey() {
        return lockKey;
    }

    public String getLockerName() {
        return lockerName;
    }
}
