/*
 * Exposes read-only GET endpoints under /townshipPlatform that feed a township dashboard: a
 * township picker, map station legends, supply and drainage asset totals, and live readings for
 * water stations, rural sewage terminals, sewage pump levels, rainfall and wind. Every handler
 * except the picker requires a township ID query parameter, passes it straight to
 * TownshipPlatformService and wraps the returned value with Result.newSuccess. The controller
 * holds no state beyond the injected service, and the endpoints can be called in any order.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWaterStationDateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataAvgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownShipMapLocationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownshipAssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownshipSelDTO;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipPlatformService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 镇街平台
 */
@RestController
@RequestMapping("/townshipPlatform")
@Api(tags = "镇街平台")
public class TownshipPlatformController {
    @Resource
    private TownshipPlatformService townshipPlatformService;

    /**
     * Lists townships for a selection box; it takes no filter, so the whole list comes from the
     * service.
     */
    @GetMapping("townshipSel")
    @ApiOperation("乡镇下拉框")
    @OperationLog(type = "镇街平台",action = "乡镇下拉框")
    public Result<List<TownshipSelDTO>> townshipSel(){
        return Result.newSuccess(townshipPlatformService.townshipSel());
    }


    @GetMapping("stationLegend")
    @ApiOperation("站点图例")
    @ApiImplicitParams({
            // The codes in types pick station kinds: 2 supply pump station, 4 single-village water
            // station, 6 water-saving enterprise, 8 rain gauge, 9 sewage pump station, 10 rural
            // sewage terminal, 11 flow meter, 12 level gauge. Spring binds repeated or
            // comma-separated values, so types=2,9 arrives as [2, 9]; when it is omitted it
            // arrives as null.
            @ApiImplicitParam(name = "types", value = "2:供水泵站,4:单村水站,6:节水企业,8:雨量站,9:污水泵站,10:农污终端;11:流量计;12:液位计;"),
            @ApiImplicitParam(name = "township", value = "镇街ID")
    })
    @OperationLog(type = "镇街平台",action = "站点图例")
    public Result<List<TownShipMapLocationDTO>> stationLegend(@RequestParam(value = "types", required = false) List<Integer> types,
                                                       @RequestParam("township") Long township){
        // township is required, so Spring rejects a request without it before this line; types is
        // forwarded unchanged, including null.
        return Result.newSuccess(townshipPlatformService.stationLegend(types,township));
    }

    @GetMapping("assetManagement")
    @ApiOperation("供排水资产统计")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "township", value = "镇街ID"))
    @OperationLog(type = "镇街平台",action = "供排水资产统计")
    public Result<TownshipAssetManagementDTO> assetManagement(@RequestParam("township") Long township){
        // Returns a single aggregate object for the township rather than a list.
        return Result.newSuccess(townshipPlatformService.assetManagement(township));
    }


    @GetMapping("realWaterStationMonitor")
    @ApiOperation("实时水站监控")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "township", value = "镇街ID"))
    @OperationLog(type = "镇街平台",action = "实时水站监控")
    public Result<List<RealWaterStationDateDTO>> realWaterStationMonitor(@RequestParam("township") Long township){
        // Live water-station readings for the given township, passed through from the service
        // unchanged.
        return Result.newSuccess(townshipPlatformService.realWaterStationMonitor(township));
    }


    @GetMapping("realSewageAgricultureTerminalMonitor")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "township", value = "镇街ID"))
    @ApiOperation("实时农污终端监控")
    @OperationLog(type = "镇街平台",action = "实时农污终端监控")
    public Result<List<SewageAgricultureTerminalDataDTO>> realSewageAgricultureTerminalMonitor(@RequestParam("township") Long township){
        return Result.newSuccess(townshipPlatformService.realSewageAgricultureTerminalMonitor(township));
    }

    @GetMapping("sewagePumpStationData")
    @ApiOperation("污水泵站实时液位感知")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id"),
            @ApiImplicitParam(name = "township", value = "镇街ID")
    })
    @OperationLog(type = "镇街平台",action = "污水泵站实时液位感知")
    public Result<List<SewagePumpStationDataDTO>> sewagePumpStationData(@RequestParam("township") Long township, @RequestParam(value = "id",required = false)Long id){
        // id is optional and reaches the service as null when absent; the arguments go township
        // first, then id, the reverse of the Swagger parameter order.
        return Result.newSuccess(townshipPlatformService.sewagePumpStationData(township,id));
    }

    @GetMapping("autoStationData")
    @ApiImplicitParams(@ApiImplicitParam(name = "township", value = "镇街ID"))
    @ApiOperation("实时雨量")
    @OperationLog(type = "镇街平台",action = "实时雨量")
    public Result<List<AutoStationDataDTO>> autoStationData(@RequestParam("township") Long township){
        // Rainfall readings for the township, taken from the service's autoStationData call.
        return Result.newSuccess(townshipPlatformService.autoStationData(township));
    }

    @GetMapping("autoStationDataAvg")
    @ApiImplicitParams(@ApiImplicitParam(name = "township", value = "镇街ID"))
    @ApiOperation("风力预报")
    @OperationLog(type = "镇街平台",action = "风力预报")
    public Result<List<AutoStationDataAvgDTO>> autoStationDataAvg(@RequestParam("township") Long township){
        // The Swagger label calls this a wind forecast, but the data comes from the service's
        // autoStationDataAvg call with only the township as input.
        return Result.newSuccess(townshipPlatformService.autoStationDataAvg(township));
    }

}
