/*
 * Serves read-only dashboard data under /smoothWaterDischarge: river and reservoir asset
 * summaries, automatic station readings, yearly rainfall statistics, satellite imagery records and
 * rain station details. Each handler forwards its request parameters unchanged to
 * SmoothWaterDischargeService and wraps the result in Result.newSuccess. Every endpoint is also
 * tagged with OperationLog under one shared type and its own action label. The controller keeps no
 * state of its own beyond the injected service.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataAvgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainRateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.ReservoirAssetManagementListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RiverAssetManagementListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.SatelliteDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.SmoothWaterDischargeService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/smoothWaterDischarge")
@Api(tags = "畅水水排放")
public class SmoothWaterDischargeController {
    @Resource
    private SmoothWaterDischargeService smoothWaterDischargeService;

    /**
     * The mapping path has no leading slash, but Spring joins it to the class prefix, so it
     * answers at /smoothWaterDischarge/riverAssetManagement.
     */
    @GetMapping("riverAssetManagement")
    @ApiOperation("河道资产统计")
    @OperationLog(type = "畅水水排放", action = "河道资产统计")
    public Result<RiverAssetManagementListDTO> riverAssetManagement() {
        return Result.newSuccess(smoothWaterDischargeService.riverAssetManagement());
    }

    /**
     * Takes no parameters and returns the list that the service's autoStationDataAvg method
     * builds.
     */
    @GetMapping("autoStationDataAvg")
    @ApiOperation("风力预报")
    @OperationLog(type = "畅水水排放", action = "风力预报")
    public Result<List<AutoStationDataAvgDTO>> autoStationDataAvg() {
        return Result.newSuccess(smoothWaterDischargeService.autoStationDataAvg());
    }

    @GetMapping("autoStationData")
    @ApiOperation("实时雨量")
    @OperationLog(type = "畅水水排放", action = "实时雨量")
    public Result<List<AutoStationDataDTO>> autoStationData() {
        return Result.newSuccess(smoothWaterDischargeService.autoStationData());
    }

    @GetMapping("reservoirAssetManagement")
    @ApiOperation("水库资产一览")
    @OperationLog(type = "畅水水排放", action = "水库资产一览")
    public Result<ReservoirAssetManagementListDTO> reservoirAssetManagement() {
        return Result.newSuccess(smoothWaterDischargeService.reservoirAssetManagement());
    }

    @GetMapping("rainRate")
    @ApiOperation("雨量统计分析")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "year", value = "年")
    })
    @OperationLog(type = "畅水水排放", action = "雨量统计分析")
    public Result<List<RainRateDTO>> rainRate(@RequestParam("year") Integer year) {
        return Result.newSuccess(smoothWaterDischargeService.rainRate(year));
    }

    /**
     * Both startTime and endTime are required request parameters. They are passed through as
     * given, and this method does not check that startTime comes before endTime.
     */
    @GetMapping("satelliteDataList")
    @ApiOperation("卫星云图")
    @OperationLog(type = "畅水水排放", action = "卫星云图")
    public Result<List<SatelliteDataDTO>> satelliteDataList(@RequestParam("startTime") LocalDateTime startTime, @RequestParam("endTime") LocalDateTime endTime) {
        return Result.newSuccess(smoothWaterDischargeService.satelliteDataList(startTime, endTime));
    }

    /**
     * Takes a single station id and returns that one station's details for a popup view.
     */
    @GetMapping("rainStationDialog")
    @ApiOperation("雨量站弹窗")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id")
    })
    @OperationLog(type = "畅水水排放", action = "雨量站弹窗")
    public Result<RainStationDTO> rainStationDialog(@RequestParam("id") Long id) {
        return Result.newSuccess(smoothWaterDischargeService.rainStationDialog(id));
    }

    /**
     * Takes the station id together with a time range, all three required, and hands them to the
     * service in that order.
     */
    @GetMapping("rainStationDataList")
    @ApiOperation("雨量站实时监测")
    @OperationLog(type = "畅水水排放", action = "雨量站实时监测")
    public Result<List<RainStationDataDTO>> rainStationDataList(@RequestParam("id") Long id, @RequestParam("startTime") LocalDateTime startTime, @RequestParam("endTime") LocalDateTime endTime) {
        return Result.newSuccess(smoothWaterDischargeService.rainStationDataList(id, startTime, endTime));
    }
}
