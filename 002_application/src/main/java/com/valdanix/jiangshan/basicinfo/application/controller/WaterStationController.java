/*
 * Handles the single-village water station endpoints: paged listing, validated update, detail by
 * id and a data query. Each method passes its bound input to WaterStationService unchanged and
 * wraps the return value in a success Result. Filtering, paging and the shape of the data rows are
 * therefore all decided in the service.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterStationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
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
 * @Description 单村水站 信息
 */
@RestController
@RequestMapping("/waterStation")
@Api(tags = "单村水站")
public class WaterStationController {

    @Resource
    private WaterStationService  waterStationService;

    @GetMapping("page")
    @ApiOperation(value = "列表分页")
    @OperationLog(type = "单村水站", action = "列表分页")
    public Result<Page<WaterStationDTO>> page(WaterStationReq req) {
        return Result.newSuccess(waterStationService.pageList(req));
    }

    @PostMapping("update")
    @ApiOperation(value = "修改")
    @OperationLog(type = "单村水站", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated WaterStationSaveReq req) {
        return Result.newSuccess(waterStationService.updateData(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "单村水站", action = "详情")
    public Result<WaterStationDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterStationService.detail(id));
    }

    @GetMapping("data")
    @ApiOperation(value = "数据查询")
    @OperationLog(type = "单村水站", action = "数据查询")
    public Result<List<WaterStationDataDTO>> data(BaseDataReq req) {
        return Result.newSuccess(waterStationService.data(req));
    }
}
