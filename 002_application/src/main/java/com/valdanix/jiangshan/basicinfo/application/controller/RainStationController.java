/*
 * Serves rain-gauge station data over GET under /rainStation: a single station by id, a paged
 * query, a data query, monthly statistics and an unpaged list of all stations. Each handler
 * forwards to RainStationService and wraps the result in Result.newSuccess. The controller keeps
 * no state of its own.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.RainDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.RainfallMonthDTO;
import com.valdanix.jiangshan.basicinfo.application.service.RainStationService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rainStation")
@Api(tags = "雨量站")
public class RainStationController {
    @Resource
    private RainStationService rainStationService;

    @GetMapping("detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "雨量站", action = "详情")
    public Result<RainStationDTO> detail(@PathVariable("id") Long id) {
        // id comes from the path. A segment that cannot convert to Long fails before this method
        // runs.
        return Result.newSuccess(rainStationService.detail(id));
    }

    @GetMapping("page")
    @ApiOperation("分页")
    @OperationLog(type = "雨量站", action = "分页")
    public Result<Page<RainStationDTO>> page(PipeReq req) {
        return Result.newSuccess(rainStationService.page(req));
    }

    @GetMapping("data")
    @ApiOperation("数据查询")
    @OperationLog(type = "雨量站", action = "数据查询")
    public Result<List<RainDataDTO>> data(BaseDataReq req) {
        return Result.newSuccess(rainStationService.data(req));
    }

    @GetMapping("monthData")
    @ApiOperation("月统计数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "year", value = "年"),
            @ApiImplicitParam(name = "month", value = "月")
    })
    @OperationLog(type = "雨量站", action = "月统计数据")
    public Result<List<RainfallMonthDTO>> monthData(Integer year, Integer month) {
        return Result.newSuccess(rainStationService.monthData(year, month));
    }

    @GetMapping("list")
    @ApiOperation("查询所有")
    @OperationLog(type = "雨量站", action = "查询所有")
    public Result<List<RainStationDTO>> list() {
        // Unlike page, this returns every station without paging, through listAll.
        return Result.newSuccess(rainStationService.listAll());
    }
}
