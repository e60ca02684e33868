/*
 * Declares a Spring Cloud OpenFeign client whose methods become HTTP GET requests to the service
 * named hikvideo, sending paging values as query parameters and returning bodies wrapped in
 * Result, with HikVideoCallback as the fallback.
 */
package com.valdanix.jiangshan.hikvideo.api.rpc;

import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.hikvideo.api.dto.response.OnlineStatus;
import com.valdanix.jiangshan.hikvideo.api.dto.response.VideoResource;
import com.valdanix.jiangshan.hikvideo.api.rpc.callback.HikVideoCallback;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "hikvideo",
        fallback = HikVideoCallback.class
)
public interface HikVideoFeignApi {

    /**
     * The Java parameter userTreeCode is sent under the query name treeCode, so the server sees
     * treeCode, not userTreeCode.
     */
    @GetMapping("/feign/hikvideo/getAllVideo")
    Result<List<VideoResource>> getAllVideo(@RequestParam("pageNo") Integer pageNo, @RequestParam("pageSize") Integer pageSize,
                                            @RequestParam("treeCode") String userTreeCode);

    /**
     * Unlike getAllVideo, only the page position is sent here, with no tree code.
     */
    @GetMapping("/feign/hikvideo/getOnlineStatus")
    Result<List<OnlineStatus>> getOnlineStatus(@RequestParam("pageNo") Integer pageNo,
                                               @RequestParam("pageSize") Integer pageSize);

}
