package com.valdanix.jiangshan.common.lock.core;

/**
 * Fallback that LockHolder calls only after Locker.getLock has returned false.
 */
public interface FailCompensate {
    /**
     * When the normal function of Locker has failed, other compensation operations can be implemented
     * @param keyInfo
     * @param locker current locker
     * @return is true if satisfy the keyInfo requirements ,and is false otherwise
     */
    boolean compensate(KeyInfo keyInfo, Locker locker);
}
