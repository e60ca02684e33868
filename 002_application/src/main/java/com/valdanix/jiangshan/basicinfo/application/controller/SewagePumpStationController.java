/*
 * Exposes the /sewagePumpStation endpoints that update, read, page, list and query data for sewage
 * pump stations. It has the same shape as the agricultural terminal controller:
 * SewagePumpStationService does all the work, and Result wraps each answer. Every handler carries
 * an OperationLog annotation with the pump-station type label and its own action label.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewagePumpStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationService;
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
@RequestMapping("/sewagePumpStation")
@Api(tags = "污水泵站")
public class SewagePumpStationController {


    @Resource
    private SewagePumpStationService sewagePumpStationService;

    @PostMapping("update")
    @ApiOperation("修改")
    @OperationLog(type = "污水泵站", action = "修改")
    public Result update(@RequestBody @Validated SewagePumpStationSaveReq req) {
        // The body is validated before this call, and the success reply carries no data, whatever
        // update produces.
        sewagePumpStationService.update(req);
        return Result.newSuccess();
    }

    @GetMapping("detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "污水泵站", action = "详情")
    public Result<SewagePumpStationDTO> detail(@PathVariable("id") Long id) {
        // A non-numeric id fails Long binding before SewagePumpStationService.detail is called.
        return Result.newSuccess(sewagePumpStationService.detail(id));
    }

    @GetMapping("page")
    @ApiOperation("分页")
    @OperationLog(type = "污水泵站", action = "分页")
    public Result<Page<SewagePumpStationDTO>> page(SewageReq req) {
        // SewageReq is bound from query parameters. Filtering and paging happen in the service,
        // and the returned Page carries the records plus the current page, size and total.
        return Result.newSuccess(sewagePumpStationService.page(req));
    }

    @GetMapping("list")
    @ApiOperation("查询所有")
    @OperationLog(type = "污水泵站", action = "查询所有")
    public Result<List<SewagePumpStationDTO>> list() {
        // Returns every station in one list with no paging, unlike the page endpoint above.
        return Result.newSuccess(sewagePumpStationService.listAll());
    }

    @GetMapping("data")
    @ApiOperation("数据查询")
    @OperationLog(type = "污水泵站", action = "数据查询")
    public Result<List<SewagePumpStationDataDTO>> data(BaseDataReq req) {
        // BaseDataReq comes from query parameters, and the service returns the matching data rows
        // as a list.
        return Result.newSuccess(sewagePumpStationService.data(req));
    }
}
