package com.valdanix.jiangshan.common.lock;

import com.valdanix.jiangshan.common.lock.core.FailCompensate;
import com.valdanix.jiangshan.common.lock.core.KeyInfo;
import com.valdanix.jiangshan.common.lock.core.LockHolder;
import com.valdanix.jiangshan.common.lock.core.Locker;

import javax.annotation.Resource;

/**
 * 锁操作类，对用户提供便捷操作
 *
 */
public class LockHelper {

    @Resource
    private LockHolder lockHolder;

    /**
     * 锁内执行方法
     * @param lockKey
     * @param executeFunc
     * @param <T>
     * @return
     */
    public <T> T safeExecute(String lockKey, SafeExecuteFunc<T> executeFunc) {
        // These defaults match @Lock: expireTime 30, timeout 10000 ms, mode 0, and blockTime 100
        // added by the next overload.
        return safeExecute(lockKey, 30, 10000, 0, executeFunc);
    }

    /**
     * 锁内执行方法，执行后解锁(需要指定锁和补偿类型）
     * @param lockKey
     * @param expireTime    过期时间
     * @param timeout       超时时间（毫秒）
     * @param mode          锁模式
     * @param executeFunc
     * @param <T>
     * @return
     */
    public <T> T safeExecute(String lockKey, int expireTime, int timeout, int mode, int blockTime,
                             Class<? extends Locker> lockerClass,
                             Class<? extends FailCompensate> compensateClass,
                             SafeExecuteFunc<T> executeFunc) {
        // Called outside the try, so a failed lock throws before executeFunc runs and nothing is
        // unlocked.
        KeyInfo keyInfo = lockHolder.lock(lockKey, expireTime, timeout, mode, blockTime, lockerClass, compensateClass);

        try {
            T rs = executeFunc.execute();
            return rs;

        } finally {
            if(keyInfo != null) {
                lockHolder.unLock(keyInfo);
            }
        }
    }

    /**
     * 锁内执行方法，执行后解锁
     * @param lockKey
     * @param expireTime    过期时间
     * @param timeout       超时时间（毫秒）
     * @param mode          锁模式
     * @param executeFunc
     * @param <T>
     * @return
     */
    public <T> T safeExecute(String lockKey, int expireTime, int timeout, int mode, SafeExecuteFunc<T> executeFunc) {
        return safeExecute(lockKey, expireTime, timeout, mode, 100, executeFunc);
    }

    /**
     * 锁内执行方法，执行后解锁
     * @param lockKey
     * @param expireTime    过期时间
     * @param timeout       超时时间（毫秒）
     * @param mode          锁模式
     * @param executeFunc
     * @param <T>
     * @return
     */
    public <T> T safeExecute(String lockKey, int expireTime, int timeout, int mode, int blockTime,
                             SafeExecuteFunc<T> executeFunc) {
        // Locker.class and FailCompensate.class are the same values @Lock has when no locker or
        // compensate is set.
        return safeExecute(lockKey, expireTime, timeout, mode, blockTime, Locker.class, FailCompensate.class, executeFunc);
    }

    /**
     * 锁内执行方法，执行后解锁
     * @param lockKey
     * @param expireTime    过期时间
     * @param timeout       超时时间（毫秒）
     * @param executeFunc
     * @param <T>
     * @return
     */
    public <T> T safeExecute(String lockKey, int expireTime, int timeout, SafeExecuteFunc<T> executeFunc) {
        // Defaults mode to 0, and the next overload sets blockTime to 100.
        return safeExecute(lockKey, expireTime, timeout, 0, executeFunc);
    }

    @FunctionalInterface
    public static interface SafeExecuteFunc<R> {
        R execute();
    }

    /**
     * getLockHolder
     * @return
     */
    public LockHolder getLockHolder() {
        return lockHolder;
    }

    /**
     * setLockHolder
     * @param lockHolder
     */
    public void setLockHolder(LockHolder lockHolder) {
        this.lockHolder = lockHolder;
    }

}
