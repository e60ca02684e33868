/*
 * Exposes the /sewageAgricultureTerminal endpoints that update, read, page, list and query
 * measurement data for agricultural sewage terminals. Each handler passes its input to
 * SewageAgricultureTerminalService and wraps the outcome in Result. Every handler carries an
 * OperationLog annotation with the same type label and its own action label. Terminals can be
 * edited here but not created or deleted.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageAgricultureTerminalSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.SewageAgricultureTerminalService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sewageAgricultureTerminal")
@Api(tags = "农污终端")
public class SewageAgricultureTerminalController {
    @Resource
    private SewageAgricultureTerminalService sewageAgricultureTerminalService;

    @PostMapping("update")
    @ApiOperation("修改")
    @OperationLog(type = "农污终端", action = "修改")
    public Result update(@RequestBody @Validated SewageAgricultureTerminalSaveReq req) {
        // The mapped paths lack a leading slash and are joined to the class prefix, giving
        // /sewageAgricultureTerminal/update and so on. The body is validated before this call, and
        // the success reply carries no data, whatever update produces.
        sewageAgricultureTerminalService.update(req);
        return Result.newSuccess();
    }

    @GetMapping("detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "农污终端", action = "详情")
    public Result<SewageAgricultureTerminalDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(sewageAgricultureTerminalService.detail(id));
    }

    @GetMapping("page")
    @ApiOperation("分页")
    @OperationLog(type = "农污终端", action = "分页")
    public Result<Page<SewageAgricultureTerminalDTO>> page(SewageReq req) {
        // SewageReq has no @RequestBody, so Spring fills its fields from the query parameters of
        // the GET request. The MyBatis-Plus Page returned by the service holds the current page's
        // records together with the paging totals.
        return Result.newSuccess(sewageAgricultureTerminalService.page(req));
    }

    @GetMapping("data")
    @ApiOperation("数据查询")
    @OperationLog(type = "农污终端", action = "数据查询")
    public Result<List<SewageAgricultureTerminalDataDTO>> data(BaseDataReq req) {
        // BaseDataReq is also bound from query parameters, and the service returns the matching
        // data rows as a plain list.
        return Result.newSuccess(sewageAgricultureTerminalService.data(req));
    }

    @GetMapping("list")
    @ApiOperation("查询所有")
    @OperationLog(type = "农污终端", action = "查询所有")
    public Result<List<SewageAgricultureTerminalDTO>> list() {
        // listAll returns every terminal without paging, while page serves bounded views of the
        // same records.
        return Result.newSuccess(sewageAgricultureTerminalService.listAll());
    }


}
