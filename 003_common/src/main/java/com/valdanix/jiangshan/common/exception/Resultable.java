package com.valdanix.jiangshan.common.exception;

import com.valdanix.jiangshan.common.api.Result;

/**
 * 可以封装为 Result 的异常
 *
 */
public interface Resultable {

    /**
     * 封装为 Result
     * @return
     */
    Result<?> result();

}
