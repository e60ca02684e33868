/*
 * Supplies the fallback bean for HikVideoFeignApi: each method ignores its arguments and returns a
 * failed Result with the same fixed message, so callers receive a failure value in place of data.
 */
package com.valdanix.jiangshan.hikvideo.api.rpc.callback;

import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.hikvideo.api.dto.response.OnlineStatus;
import com.valdanix.jiangshan.hikvideo.api.dto.response.VideoResource;
import com.valdanix.jiangshan.hikvideo.api.rpc.HikVideoFeignApi;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Fallback used when calls to the hikvideo service fail.
 */
@Component
public class HikVideoCallback implements HikVideoFeignApi {

    @Override
    public Result<List<VideoResource>> getAllVideo(Integer pageNo, Integer pageSize, String userTreeCode) {
        // The message is a constant formatted into a constant, so it never varies with the paging
        // values or tree code.
        return Result.newFaild(String.format("接口调用失败 %s", "触发熔断"));
    }

    @Override
    public Result<List<OnlineStatus>> getOnlineStatus(Integer pageNo, Integer pageSize) {
        return Result.newFaild(String.format("接口调用失败 %s", "触发熔断"));
    }

}
