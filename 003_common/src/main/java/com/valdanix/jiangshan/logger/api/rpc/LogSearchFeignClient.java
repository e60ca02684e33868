/*
 * Feign client for the logger service's /feign/log query endpoints, each answering with a Result.
 * contextId keeps this client's bean apart from other Feign clients declared for the same service
 * name.
 */
package com.valdanix.jiangshan.logger.api.rpc;

import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.dto.response.OperateLogResponseDTO;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 查询操作日志
 */
@FeignClient(name = "logger", contextId = "logSearchFeignClient", path = "/feign/log")
public interface LogSearchFeignClient {

    @GetMapping("/selectById")
    Result<OperateLogResponseDTO> selectById(@RequestParam("id") Long id);

    /**
     * Both bounds travel as ISO date-time query parameters. The service side uses SQL BETWEEN, so
     * a log stamped exactly at sTime or eTime is included.
     */
    @GetMapping("/selectListByTime")
    Result<List<OperateLogResponseDTO>> selectListByTime(@RequestParam("sTime") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime sTime,
                                                         @RequestParam("eTime") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE_TIME) LocalDateTime eTime);

    @GetMapping("/selectListByAccount")
    Result<List<OperateLogResponseDTO>> selectListByAccount(@RequestParam("account") String account);

    /**
     * The type is an Integer here but stored as text. The service converts it with String.valueOf,
     * so 3 matches rows whose type is "3".
     */
    @GetMapping("/selectListByType")
    Result<List<OperateLogResponseDTO>> selectListByType(@RequestParam("type") Integer type);
}
