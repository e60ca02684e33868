/*
 * Serves GET /alarmReport/page for the alarm report. Query parameters are bound into
 * AlarmReportReq, paging is delegated to AlarmReportService, and the resulting page is wrapped in
 * a success Result; the endpoint is annotated for Swagger and for operation logging.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.alarm.AlarmReportReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.alarm.AlarmReportDTO;
import com.valdanix.jiangshan.basicinfo.application.service.AlarmReportService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/alarmReport")
@Api(tags = "预警报表")
public class AlarmReportController {

    @Resource
    private AlarmReportService alarmReportService;

    @GetMapping("page")
    @ApiOperation("分页")
    @OperationLog(type = "预警报表", action = "分页")
    public Result<Page<AlarmReportDTO>> page(AlarmReportReq req) {
        return Result.newSuccess(alarmReportService.page(req));
    }
}
