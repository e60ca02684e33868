/*
 * Declares a Feign client for the basicinfo service's staff endpoints. Each method issues a GET
 * with the token as a query parameter, and StaffCallback answers in its place when a call fails.
 */
package com.valdanix.jiangshan.basicinfo.api.rpc;

import com.valdanix.jiangshan.basicinfo.api.rpc.callback.StaffCallback;
import com.valdanix.jiangshan.common.api.Result;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The fallback takes effect only when Feign's circuit-breaker support is enabled.
 */
@FeignClient(name = "basicinfo", fallback = StaffCallback.class)
public interface StaffFeignApi {
    /**
     * 根据token获取对应用户的信息
     * @param token
     * @return
     */
    @GetMapping("/feign/staff/getStaffInfo")
    Result<List<String>> getStaffInfo(@RequestParam("token") String token);

    /**
     * 获取所有的资源列表
     * @param token
     * @return
     */
    @GetMapping("/feign/staff/getAllResource")
    Result<List<String>> getAllResource(@RequestParam("token") String token);
}
