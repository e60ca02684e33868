/*
 * Serves the operator-facing log search API: a paged query of stored operation logs and an account
 * list for a filter drop-down. Both calls go straight to OperateLogService, and each result is
 * wrapped in a success Result. Each endpoint carries an OperationLog tag with its own type and
 * action, so searches are tagged as operations themselves.
 */
package com.valdanix.jiangshan.logger.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;
import com.valdanix.jiangshan.logger.api.dto.response.StaffAccountDTO;
import com.valdanix.jiangshan.logger.dao.entity.OperateLog;
import com.valdanix.jiangshan.logger.service.OperateLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDate;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 操作日志查询 前端控制器
 *
 */
@RestController
@RequestMapping("/logSearch")
@Api(tags="日志查询")
public class LogSearchController{

    @Resource
    private OperateLogService operateLogService;

    /**
     * startTime, endTime, size and current are required request parameters, so a request missing
     * any of them fails binding before the service runs. Only staffId may be left out, and it then
     * arrives as null. size and current go to the service unchanged to select the page.
     */
    @ApiOperation("分页")
    @GetMapping("page")
    @ApiImplicitParams({@ApiImplicitParam(name = "startTime", value = "开始日期"),
            @ApiImplicitParam(name = "endTime", value = "结束日期"),
            @ApiImplicitParam(name = "staffId", value = "账户id", required = true)})
    @OperationLog(type = "日志查询", action = "分页")
    public Result<IPage<OperateLog>>  page(@RequestParam("startTime") LocalDate startTime,@RequestParam("endTime") LocalDate endTime,
            @RequestParam(name="staffId",required=false) Long staffId, @RequestParam(name="size") Long size, @RequestParam(name="current") Long current) {
        return Result.newSuccess(operateLogService.page(startTime, endTime, staffId, size, current));
    }

    /**
     * Takes no parameters and returns whatever account list the service builds, for filling the
     * account drop-down.
     */
    @ApiOperation("账号下拉")
    @GetMapping("accountList")
    @OperationLog(type = "日志查询", action = "日志查询")
    public Result<List<StaffAccountDTO>> staffList() {
        return Result.newSuccess(operateLogService.staffList());
    }
}
