/*
 * Routes the water supply plant endpoints (paged listing, update, detail by id and a data query)
 * to WaterSupplyFactoryService and wraps each return value in a success Result. Apart from
 * Spring's binding and bean validation, the controller does no mapping or checking of its own, so
 * behaviour changes belong in the service.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyFactoryReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyFactorySaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyFactorDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyFactoryPageDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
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

/**
 * @Description 供水厂
 */
@RestController
@RequestMapping("/waterSupplyFactory")
@Api(tags = "供水厂")
public class WaterSupplyFactoryController {

    @Resource
    private WaterSupplyFactoryService waterSupplyFactoryService;

    @GetMapping("page")
    @ApiOperation(value = "列表分页")
    @OperationLog(type = "供水厂", action = "列表分页")
    public Result<Page<WaterSupplyFactoryPageDTO>> page(WaterSupplyFactoryReq req) {
        return Result.newSuccess(waterSupplyFactoryService.pageList(req));
    }

    @PostMapping("update")
    @ApiOperation(value = "修改")
    @OperationLog(type = "供水厂", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated WaterSupplyFactorySaveReq req) {
        return Result.newSuccess(waterSupplyFactoryService.updateData(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "供水厂", action = "详情")
    public Result<WaterSupplyFactoryPageDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterSupplyFactoryService.detail(id));
    }

    @GetMapping("data")
    @ApiOperation(value = "数据查询")
    @OperationLog(type = "供水厂", action = "数据查询")
    public Result<List<WaterSupplyFactorDataDTO>> data(BaseDataReq req) {
        return Result.newSuccess(waterSupplyFactoryService.data(req));
    }
}
