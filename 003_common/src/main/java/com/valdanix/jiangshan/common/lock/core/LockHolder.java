/*
 * Acquires and releases locks per thread through LockerManager, making repeated locking of the
 * same key on the same locker reentrant. Two thread-locals carry the state: the set of (key,
 * locker) pairs this thread holds, and the innermost KeyInfo. Each new KeyInfo links to the
 * previous one so that unLock can restore it.
 */
package com.valdanix.jiangshan.common.lock.core;

import com.valdanix.jiangshan.common.lock.Lock;
import com.valdanix.jiangshan.common.lock.LockException;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Resource;

public class LockHolder {
    /**
     * lock keys held by the current thread
     */
    private static ThreadLocal<Set<LockMeta>> existKeys = new ThreadLocal<>();
    /**
     * current lock keyInfo
     */
    private static ThreadLocal<KeyInfo> currentKeyInfo = new ThreadLocal<>();

    @Resource
    private LockerManager lockerManager;

    public static boolean existKey(LockMeta meta) {
        Set<LockMeta> keys = LockHolder.existKeys.get();
        if (keys == null) {
            keys = new HashSet<>();
            existKeys.set(keys);
        }
        return keys.contains(meta);
    }

    public static KeyInfo currentKeyInfo() {
        return currentKeyInfo.get();
    }

    public static void restoreCurrentKeyInfo(KeyInfo keyInfo) {
        currentKeyInfo.set(keyInfo);
    }

    /**
     * lock a key
     * @param key lock key
     */
    public KeyInfo lock(String key, int expireTime, int timeout, int mode,int blockTime, Class<? extends Locker> lockerClass, Class<? extends FailCompensate> compensateClass) {
        Locker locker = lockerManager.getLocker(lockerClass);
        if (locker == null) {
            throw new LockException(lockerClass.getName() + " locker is not exist");
        }
        LockMeta meta = new LockMeta(key, locker.getName());
        // isNewKey is false when this thread already holds the same key on the same locker. Such a
        // nested call skips getLock, and its unLock skips release, so only the outermost unLock
        // frees the lock. existKey also creates this thread's set, which the add after a
        // successful acquire relies on.
        KeyInfo info = new KeyInfo(key, expireTime, timeout, !existKey(meta), locker.getName(), mode, blockTime, currentKeyInfo());
        if (info.isNewKey()) {
            boolean flag = locker.getLock(info);
            if (!flag) {
                // A FailCompensate is resolved only after getLock returns false; it gets the same
                // KeyInfo and locker, and its result decides success.
                FailCompensate compensate = lockerManager.getCompensate(compensateClass);
                if (compensate == null) {
                    throw new LockException(compensateClass.getName() + " compensate is not exist");
                }
                flag = compensate.compensate(info, locker);
            }
            if (!flag) {
                throw new LockException("get lock fail");
            }
            existKeys.get().add(meta);
        }
        restoreCurrentKeyInfo(info);
        return info;
    }

    public KeyInfo lock(String key, Lock lock) {
        return lock(key, lock.expireTime(), lock.timeout(), lock.mode(), lock.blockTime(), lock.locker(), lock.compensate());
    }

    /**
     * Defaults blockTime to 100; passing the Locker and FailCompensate interfaces makes
     * LockerManager pick its configured defaults.
     */
    public KeyInfo lock(String key, int expireTime, int timeout, int mode) {
        return lock(key, expireTime, timeout, mode, 100, Locker.class, FailCompensate.class);
    }

    public KeyInfo lock(String key, int expireTime, int timeout, int mode, int blockTime) {
        return lock(key, expireTime, timeout, mode, blockTime, Locker.class, FailCompensate.class);
    }

    public void unLock(KeyInfo info) {
        // Restoring the parent KeyInfo first means that releasing locks in reverse order of
        // acquisition keeps currentKeyInfo at the innermost held lock.
        restoreCurrentKeyInfo(info.getOldKeyInfo());
        if (info.isNewKey()) {
            try {
                lockerManager.getLocker(info.getLocker()).releaseLock(info);
            } finally {
                // Runs in finally so the pair leaves this thread's set even if releaseLock throws.
                LockMeta meta = new LockMeta(info.getKey(), info.getLocker());
                existKeys.get().remove(meta);
            }
        }
    }

    public void unLock() {
        KeyInfo keyInfo = currentKeyInfo();
        if (keyInfo != null) {
            unLock(keyInfo);
        }
    }
}
