/*
 * Unchecked exception for a bad value; result() turns its message into a failed Result.
 */
package com.valdanix.jiangshan.common.exception;

/**
 * 非法值
 *
 */
@SuppressWarnings({ "serial"})
public class IllegalValueException extends RuntimeResultableException {

    public IllegalValueException(String msg) {
        super(msg);
    }

}
