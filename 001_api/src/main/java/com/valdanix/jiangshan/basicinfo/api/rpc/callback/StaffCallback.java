/*
 * Fallback for StaffFeignApi: both methods ignore the token and return one shared failed Result.
 */
package com.valdanix.jiangshan.basicinfo.api.rpc.callback;

import com.valdanix.jiangshan.basicinfo.api.rpc.StaffFeignApi;
import com.valdanix.jiangshan.common.api.Result;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class StaffCallback implements  StaffFeignApi {


    /**
     * Built once and shared by both methods; it carries the same message as
     * AbstractClientCallback's result, although this class does not extend it.
     */
    final static Result defaultResult = Result.newFaild(String.format("接口调用失败 %s", "触发熔断"));
    @Override
    public Result<List<String>> getStaffInfo(String token) {
        return defaultResult;
    }

    @Override
    public Result<List<String>> getAllResource(String token) {
        return defaultResult;
    }
}
