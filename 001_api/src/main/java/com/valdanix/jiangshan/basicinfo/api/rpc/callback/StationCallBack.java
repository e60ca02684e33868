/*
 * Fallback for StationFeignApi that ignores the requested types and returns the failed Result
 * inherited from AbstractClientCallback.
 */
package com.valdanix.jiangshan.basicinfo.api.rpc.callback;

import com.valdanix.jiangshan.basicinfo.api.dto.response.StationInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.rpc.AbstractClientCallback;
import com.valdanix.jiangshan.basicinfo.api.rpc.StationFeignApi;
import com.valdanix.jiangshan.common.api.Result;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so Feign can resolve it as the fallback.
 */
@Component
public class StationCallBack extends AbstractClientCallback implements StationFeignApi{


    @Override
    public Result<List<StationInfoDTO>> getStationByTypes(List<Integer> types) {
        return callbackResult;
    }
}
