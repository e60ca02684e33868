/*
 * Internal read-only HTTP endpoints under feign/log that look up stored operation logs by id, by
 * time range, by account or by type. Each method passes its parameters unchanged to
 * OperateLogService. The returned DTO or list comes back wrapped in a success Result.
 */
package com.valdanix.jiangshan.logger.rpc;

import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.dto.response.OperateLogResponseDTO;
import com.valdanix.jiangshan.logger.api.rpc.LogSearchFeignClient;
import com.valdanix.jiangshan.logger.service.OperateLogService;

import io.swagger.annotations.Api;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("feign/log")
@Api(tags="日志事件-内部接口")
public class LogSearchApiImpl implements LogSearchFeignClient {
    private static final Logger log = LoggerFactory.getLogger(LogSearchApiImpl.class);
    @Resource
    private OperateLogService operateLogService;

    @Override
    @GetMapping("selectById")
    public Result<OperateLogResponseDTO> selectById(@RequestParam("id") Long id) {
        return Result.newSuccess(operateLogService.selectById(id));
    }

    @Override
    @GetMapping("selectListByTime")
    public Result<List<OperateLogResponseDTO>> selectListByTime(@RequestParam("sTime") LocalDateTime sTime,@RequestParam("eTime") LocalDateTime eTime) {
        return Result.newSuccess(operateLogService.selectListByTime(sTime,eTime));
    }

    @Override
    @GetMapping("selectListByAccount")
    public Result<List<OperateLogResponseDTO>> selectListByAccount(@RequestParam("account") String account) {
        return Result.newSuccess(operateLogService.selectListByAccount(account));
    }

    @Override
    @GetMapping("selectListByType")
    public Result<List<OperateLogResponseDTO>> selectListByType(@RequestParam("type") Integer type) {
        return Result.newSuccess(operateLogService.selectListByType(type));
    }
}
