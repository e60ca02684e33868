/*
 * Serves a single paged listing of warnings at /warning/page, binding the query string into a
 * WarningRequest and returning the MyBatis-Plus Page built by WarningService inside a success
 * Result.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.warning.WarningRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.warning.WarningDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WarningService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 预警
 */
@RestController
@RequestMapping("/warning")
@Api(tags = "预警列表")
public class WarningController {
    @Resource
    private WarningService warningService;


    @ApiOperation("分页")
    @GetMapping("/page")
    @OperationLog(type = "预警列表",action = "分页")
    public Result<Page<WarningDTO>> page(WarningRequest request) {
        // request has no annotation, so Spring fills its fields from query parameters by name, and
        // any field not sent keeps its default.
        return Result.newSuccess(warningService.warningPage(request));
    }

}
