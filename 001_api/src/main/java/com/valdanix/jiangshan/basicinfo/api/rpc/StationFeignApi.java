/*
 * Declares a Feign client that asks the basicinfo service for stations of the given types with one
 * GET. The list is sent under the type query parameter, and StationCallBack supplies the failure
 * result.
 */
package com.valdanix.jiangshan.basicinfo.api.rpc;

import com.valdanix.jiangshan.basicinfo.api.dto.response.StationInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.rpc.callback.StationCallBack;
import com.valdanix.jiangshan.common.api.Result;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "basicinfo", fallback = StationCallBack.class)
public interface StationFeignApi {
    /**
     * 根据站点类型获取站点列表
     * @param type
     * @return
     */
    @GetMapping("/feign/station/getStationByTypes")
    Result<List<StationInfoDTO>> getStationByTypes(@RequestParam("type") List<Integer> type);
}
