/*
 * Looks up the staff ids linked to a device code by delegating to MessageReceiveService, and logs
 * each lookup through OperationLog.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.application.service.MessageReceiveService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/messageReceive")
@Api(tags = "消息接收者相关接口")
public class MessageReceiveController {

    @Resource
    private MessageReceiveService messageReceiveService;

    @ApiOperation("通过设备code获取人员id")
    @GetMapping("/getStaffByCode")
    @OperationLog(type = "消息接收者相关接口", action = "通过设备code获取人员id")
    public Result<List<Long>> getStaffByCode(String code){
        // code is bound from the query string and is null if omitted. The list of staff ids comes
        // straight from the service.
        return Result.newSuccess(messageReceiveService.getStaffByCode(code));
    }
}
