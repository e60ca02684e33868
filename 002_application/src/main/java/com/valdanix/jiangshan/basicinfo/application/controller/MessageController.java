/*
 * Serves messages over HTTP through MessageService, with a query that takes an id from the request
 * parameters and a batch mark-as-read call. OperationLog records both calls.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.request.message.MessageDTO;
import com.valdanix.jiangshan.basicinfo.application.service.MessageService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/message")
@Api(tags = "消息相关接口")
public class MessageController {

    @Resource
    private MessageService messageService;

    @ApiOperation("查询")
    @GetMapping("/listMessage")
    @OperationLog(type = "消息相关接口", action = "查询")
    public Result<List<MessageDTO>> listMessage(Long id){
        // id is a plain query parameter, so it is null when absent; listMessage decides how to
        // handle that.
        return Result.newSuccess(messageService.listMessage(id));
    }

    @ApiOperation("已读")
    @PostMapping("/read")
    @OperationLog(type = "消息相关接口", action = "已读")
    public Result<Boolean> read(@RequestBody List<Long> ids){
        // The ids to mark as read arrive as a JSON array body and are passed to read in one call.
        return Result.newSuccess(messageService.read(ids));
    }
}
