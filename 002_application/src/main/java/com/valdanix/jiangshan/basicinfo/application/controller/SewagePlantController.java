/*
 * Exposes the /sewagePlant endpoints that update a plant's extension attributes, read one plant,
 * list all plants and query their measurement data. Each handler delegates to SewagePlantService
 * and wraps the result in Result. Unlike the pump-station and terminal controllers, this one has
 * no paging endpoint, and its update body is SewageExtensionAttrSaveReq.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageExtensionAttrSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePlantService;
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
@RequestMapping("/sewagePlant")
@Api(tags = "污水厂")
public class SewagePlantController {
    @Resource
    private SewagePlantService sewagePlantService;

    @PostMapping("update")
    @ApiOperation("修改")
    @OperationLog(type = "污水厂", action = "修改")
    public Result update(@RequestBody @Validated SewageExtensionAttrSaveReq req) {
        // The request body has already passed @Validated checks by this point, and the reply is an
        // empty success whatever the service returns.
        sewagePlantService.update(req);
        return Result.newSuccess();
    }

    @GetMapping("detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "污水厂", action = "详情")
    public Result<SewagePlantDTO> detail(@PathVariable("id") Long id) {
        // The path segment is bound to a Long, so a non-numeric id is rejected during binding
        // before SewagePlantService.detail runs.
        return Result.newSuccess(sewagePlantService.detail(id));
    }

    @GetMapping("list")
    @ApiOperation("查询所有的污水厂")
    @OperationLog(type = "污水厂", action = "查询所有的污水厂")
    public Result<List<SewagePlantDTO>> list() {
        // listAllPlants returns the full set with no paging, so the response grows with the number
        // of plants.
        return Result.newSuccess(sewagePlantService.listAllPlants());
    }

    @GetMapping("data")
    @ApiOperation("数据查询")
    @OperationLog(type = "污水厂", action = "数据查询")
    public Result<List<SewagePlantDataDTO>> data(BaseDataReq req) {
        // Without @RequestBody, BaseDataReq is filled from the GET query parameters.
        return Result.newSuccess(sewagePlantService.data(req));
    }
}
