/*
 * Exposes the water supply pump endpoints for paged listing, validated update and detail by id.
 * Each forwards its bound input to WaterSupplyPumpService and wraps the result in a success
 * Result. Unlike the station and plant controllers, this one has no data-query endpoint.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyPumpReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyPumpSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyPumpDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 供水泵  信息
 */
@RestController
@RequestMapping("/waterSupplyPump")
@Api(tags = "供水泵")
public class WaterSupplyPumpController {

    @Resource
    private WaterSupplyPumpService  waterSupplyPumpService;

    @GetMapping("page")
    @ApiOperation(value = "列表分页")
    @OperationLog(type = "供水泵", action = "列表分页")
    public Result<Page<WaterSupplyPumpDTO>> page(WaterSupplyPumpReq req) {
        return Result.newSuccess(waterSupplyPumpService.pageList(req));
    }

    @PostMapping("update")
    @ApiOperation(value = "修改")
    @OperationLog(type = "供水泵", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated WaterSupplyPumpSaveReq req) {
        return Result.newSuccess(waterSupplyPumpService.updateData(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "供水泵", action = "详情")
    public Result<WaterSupplyPumpDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterSupplyPumpService.detail(id));
    }
}
