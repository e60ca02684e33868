/*
 * Exposes one paged GET endpoint that binds query parameters into a WaterConservationReq, passes
 * it to the water-quality station service's data method and wraps the returned page in a success
 * Result.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterQualityStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 水量数据相关
 */
@RestController
@RequestMapping("/waterQuantityData")
@Api(tags = "水质数据")
public class WaterQuantityDataController {

    @Resource
    private WaterQualityStationService waterQualityStationService;

    @GetMapping("page")
    @ApiOperation(value = "列表分页")
    @OperationLog(type = "水质数据", action = "列表分页")
    public Result<Page<WaterQualityStationDataDTO>> page(WaterConservationReq req) {
        return Result.newSuccess(waterQualityStationService.data(req));
    }

}
