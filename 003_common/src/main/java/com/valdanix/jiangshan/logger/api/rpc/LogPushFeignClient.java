package com.valdanix.jiangshan.logger.api.rpc;

import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.dto.MessageDataDTO;
import com.valdanix.jiangshan.logger.api.dto.request.OperateLogRequestDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 记录操作日志
 */
@FeignClient(name = "logger", contextId = "logPushFeignClient", path = "/feign/logPush")
public interface LogPushFeignClient {

    /**
     * 直接保存
     */
    @PostMapping("/saveLog")
    Result<OperateLogRequestDTO> saveLog(@RequestBody OperateLogRequestDTO operateLogRequestDTO);

    /**
     * 经消息队列保存
     */
    @PostMapping("/push")
    Result<MessageDataDTO> push(@RequestBody OperateLogRequestDTO request);
}
