/*
 * Offers update, paged list and detail for water-source water-quality stations, each delegating to
 * WaterQualityStationService and wrapping the outcome in a success Result. Changes to a station go
 * through update only.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterQualityStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterQualityStationPageDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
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
 * @Description: 水源地水质站
 */
@RestController
@RequestMapping("/waterQualityStation")
@Api(tags = "水源地水质站")
public class WaterQualityStationController {
    @Resource
    private WaterQualityStationService waterQualityStationService;

    @PostMapping("update")
    @ApiOperation("修改")
    @OperationLog(type = "水源地水质站",action = "修改")
    public Result<Boolean> update(@RequestBody @Validated WaterQualityStationSaveReq req){
        // @Validated checks the JSON body's constraints before the service is called, so an
        // invalid body never reaches update.
        return Result.newSuccess(waterQualityStationService.update(req));
    }

    @GetMapping("page")
    @ApiOperation("列表分页")
    @OperationLog(type = "水源地水质站",action = "列表分页")
    public Result<Page<WaterQualityStationPageDTO>> page(WaterConservationReq req){
        // The list filter is bound from query parameters into a WaterConservationReq, and the
        // service returns a MyBatis-Plus Page.
        return Result.newSuccess(waterQualityStationService.pageList(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "水源地水质站",action = "详情")
    public Result<WaterQualityStationPageDTO> detail(@PathVariable("id")Long id){
        // id comes from the path segment after detail/.
        return Result.newSuccess(waterQualityStationService.detail(id));
    }
}
