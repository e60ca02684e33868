/*
 * Unchecked exception for failures while taking a lock, such as an interrupted wait.
 */
package com.valdanix.jiangshan.common.lock;

/**
 * 锁异常
 *
 */
public class LockException extends RuntimeException {

    public LockException(String message) {
        super(message);
    }

}
