/*
 * Unchecked exception for a forbidden operation; result() turns its message into a failed Result.
 */
package com.valdanix.jiangshan.common.exception;

/**
 * 非法操作
 *
 */
@SuppressWarnings({ "serial"})
public class IllegalAccessOperationException extends RuntimeResultableException {

    public IllegalAccessOperationException(String msg) {
        super(msg);
    }

}
