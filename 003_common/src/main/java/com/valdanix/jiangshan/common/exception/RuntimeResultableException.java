/*
 * Base for unchecked exceptions that convert into a failed Result carrying only their message;
 * subclasses just pass that message up.
 */
package com.valdanix.jiangshan.common.exception;

import com.valdanix.jiangshan.common.api.Result;

/**
 * 可封装为 Result 的异常
 *
 */
@SuppressWarnings({ "serial"})
public abstract class RuntimeResultableException extends RuntimeException implements Resultable {

    protected RuntimeResultableException(String msg) {
        super(msg);
    }

    @Override
    public Result<?> result() {
        return Result.newFaild(getMessage());
    }

}
