/*
 * Thrown when waiting for a lock outlasts its timeout; callers can catch it as LockException.
 */
package com.valdanix.jiangshan.common.lock;

/**
 * 锁超时
 *
 */
public class LockTimeoutException extends LockException {

    public LockTimeoutException(String message) {
        super(message);
    }

}
