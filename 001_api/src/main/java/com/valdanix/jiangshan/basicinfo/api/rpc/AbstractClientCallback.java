/*
 * Holds one shared failed Result that Feign fallback subclasses return when a call trips the
 * breaker.
 */
package com.valdanix.jiangshan.basicinfo.api.rpc;

import com.valdanix.jiangshan.common.api.Result;

/**
 * rpc调用异常回调提示信息
 */
public abstract  class AbstractClientCallback {
    public static final Result callbackResult = Result.newFaild(String.format("接口调用失败 %s", "触发熔断"));

}
