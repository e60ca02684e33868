/*
 * Serves the GET endpoints under /clearWaterManage that feed the water-governance screens: sewage
 * volumes, rural terminal shares, water quality, pipe-network gauges, pump stations and detail
 * pop-ups. Each handler reads its query parameters (an id, a gauge type, a month filter or a time
 * window) and passes them unchanged to the single injected ClearWaterManageService. It then wraps
 * the service's return value in a success Result. The controller keeps no state beyond that
 * service reference, so the endpoints can be called in any order. Every handler carries a Swagger
 * description and an operation-log tag whose type is 碧水水治理.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.AssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.IndicatorItemDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.MonthQualityListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.ParkDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkFlowDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidometerDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageWaterQualityDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.TownshipSewageTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.WaterQualityMonitoringDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.ChartValDTO;
import com.valdanix.jiangshan.basicinfo.application.service.ClearWaterManageService;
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

/**
* <p>碧水水治理控制器</p>
*/
@RestController
@RequestMapping("/clearWaterManage")
@Api(tags = "碧水水治理")
public class ClearWaterManageController {

    @Resource
    private ClearWaterManageService clearWaterManageService;

    /**
     * Paths in this class have no leading slash, and Spring joins them to the class prefix, so
     * this answers GET /clearWaterManage/daySewageRate.
     */
    @GetMapping("daySewageRate")
    @ApiOperation(value = "当日污水处理量统计")
    @OperationLog(type = "碧水水治理",action = "当日污水处理量统计")
    public Result<Double> daySewageRate() {
        // The service's Double becomes the Result payload with no rounding or scaling here. If the
        // service throws, the exception propagates and no success Result is built.
        return Result.newSuccess(clearWaterManageService.daySewageRate());
    }

    @GetMapping("townshipSewageTerminalRate")
    @ApiOperation(value = "各乡镇农污终端占比分布")
    @OperationLog(type = "碧水水治理",action = "各乡镇农污终端占比分布")
    public Result<List<TownshipSewageTerminalDTO>> townshipSewageTerminalRate() {
        // The per-township list is returned as a whole in the order the service produces it;
        // nothing is sorted, filtered or totalled in this method.
        return Result.newSuccess(clearWaterManageService.townshipSewageTerminalRate());
    }

    @GetMapping("sewageWaterQuality")
    @ApiOperation(value = "实时污水水质")
    @OperationLog(type = "碧水水治理",action = "实时污水水质")
    public Result<List<SewageWaterQualityDTO>> sewageWaterQuality() {
        return Result.newSuccess(clearWaterManageService.sewageWaterQuality());
    }

    @GetMapping("waterQualityRate")
    @ApiOperation(value = "污水处理水质达标率")
    @OperationLog(type = "碧水水治理",action = "污水处理水质达标率")
    public Result<List<ChartValDTO>> waterQualityRate() {
        // Chart points come back as ChartValDTO items that the service has already built, so any
        // change to the chart shape belongs in the service or the DTO, not here.
        return Result.newSuccess(clearWaterManageService.waterQualityRate());
    }

    @GetMapping("waterQualityMonitoringList")
    @ApiOperation(value = "河道水质态势感知")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "monthQuality",value = "月份水质")
    })
    @OperationLog(type = "碧水水治理",action = "河道水质态势感知")
    public Result<List<WaterQualityMonitoringDTO>> waterQualityMonitoringList(@RequestParam(value = "monthQuality",required = false) String monthQuality) {
        // monthQuality is declared required=false, so a request without it still reaches this
        // line. The service then receives null and must handle the unfiltered case.
        return Result.newSuccess(clearWaterManageService.waterQualityMonitoringList(monthQuality));
    }

    @GetMapping("waterManage")
    @ApiOperation(value = "水环境治理成果")
    @OperationLog(type = "碧水水治理",action = "水环境治理成果")
    public Result< List<MonthQualityListDTO>> waterManage(){
        // This is the only handler here that writes a space inside the generic type; it has no
        // effect on the returned list of month-quality rows.
        return Result.newSuccess(clearWaterManageService.waterManage());
    }

    @GetMapping("parkList")
    @ApiOperation(value = "园区列表")
    @OperationLog(type = "碧水水治理",action = "园区列表")
    public Result<List<ParkDTO>> parkList(){
        // This park list takes no parameters. Its ParkDTO comes from the sewage DTO package, not
        // the clearWaterManage one used by most handlers here.
        return Result.newSuccess(clearWaterManageService.parkList());
    }

    @GetMapping("waterManageIndicatorItem")
    @ApiOperation(value = "污水零直排建设成果")
    @OperationLog(type = "碧水水治理",action = "污水零直排建设成果")
    public Result<List<IndicatorItemDTO>> waterManageIndicatorItem(@RequestParam("id") Long id){
        // id is a required Long. If the parameter is missing or not numeric, Spring's binding
        // rejects the request before this line runs, so the service never sees a null id from this
        // endpoint.
        return Result.newSuccess(clearWaterManageService.waterManageIndicatorItem(id));
    }

    @GetMapping("pipeNetworkData")
    @ApiOperation(value = "污水零直排综合分析")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "type",value = "1:液位计,2:流量计"),
            @ApiImplicitParam(name = "id",value = "id")
    })
    @OperationLog(type = "碧水水治理",action = "污水零直排综合分析")
    public Result<List<PipeNetworkDataDTO>> pipeNetworkData(@RequestParam("type") Integer type,@RequestParam("id") Long id){
        // The Swagger note defines type 1 as liquid-level meters and 2 as flowmeters. The Integer
        // is forwarded as is: for example, GET /clearWaterManage/pipeNetworkData?type=2&id=5 calls
        // pipeNetworkData(2, 5L).
        return Result.newSuccess(clearWaterManageService.pipeNetworkData(type,id));
    }

    @GetMapping("assetManagement")
    @ApiOperation(value = "资产管理")
    @OperationLog(type = "碧水水治理",action = "资产管理")
    public Result<AssetManagementDTO> assetManagement(){
        // This returns a single aggregate AssetManagementDTO rather than a list, and the request
        // takes no parameters.
        return Result.newSuccess(clearWaterManageService.assetManagement());
    }

    @GetMapping("sewagePlantDaySewage")
    @ApiOperation(value = "污水处理量趋势分析")
    @OperationLog(type = "碧水水治理",action = "污水处理量趋势分析")
    public Result<List<SewagePlantDataDTO>> sewagePlantDaySewage(){
        // This delegates the daily sewage trend with no date range supplied by the caller; any
        // window applied is the service's choice.
        return Result.newSuccess(clearWaterManageService.sewagePlantDaySewage());
    }

    @GetMapping("sewagePumpStationData")
    @ApiOperation(value = "污水泵站实时液位感知")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id",value = "id")
    })
    @OperationLog(type = "碧水水治理",action = "污水泵站实时液位感知")
    public Result<List<SewagePumpStationDataDTO>> sewagePumpStationData(@RequestParam("id") Long id){
        // This takes only the station id but returns the same DTO type as
        // sewagePumpStationDataList, which also takes a start and end time.
        return Result.newSuccess(clearWaterManageService.sewagePumpStationData(id));
    }

    @GetMapping("realSewageAgricultureTerminalMonitor")
    @ApiOperation(value = "实时农污终端监控")
    @OperationLog(type = "碧水水治理",action = "实时农污终端监控")
    public Result<List<SewageAgricultureTerminalDataDTO>> realSewageAgricultureTerminalMonitor(){
        // The rural terminal monitor list takes no parameters and returns data DTOs, while the
        // terminal pop-up below returns the terminal DTO itself.
        return Result.newSuccess(clearWaterManageService.realSewageAgricultureTerminalMonitor());
    }

    @GetMapping("sewagePlantDialog")
    @ApiOperation(value = "污水厂弹窗")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id",value = "id")
    })
    @OperationLog(type = "碧水水治理",action = "污水厂弹窗")
    public Result<SewagePlantDTO> sewagePlantDialog(@RequestParam("id") Long id){
        // This pop-up handler and the others below each map one required id to one DTO rather than
        // a list. Whatever the service returns, null included, is wrapped as the payload.
        return Result.newSuccess(clearWaterManageService.sewagePlantDialog(id));
    }

    @GetMapping("sewageAgricultureTerminalDialog")
    @ApiOperation(value = "农污终端弹窗")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id",value = "id")
    })
    @OperationLog(type = "碧水水治理",action = "农污终端弹窗")
    public Result<SewageAgricultureTerminalDTO> sewageAgricultureTerminalDialog(@RequestParam("id") Long id){
        // The id binds as a required Long exactly as in sewagePlantDialog. Only the service method
        // and the DTO type differ.
        return Result.newSuccess(clearWaterManageService.sewageAgricultureTerminalDialog(id));
    }

    @GetMapping("sewagePumpStationDialog")
    @ApiOperation(value = "污水泵站弹窗")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id",value = "id")
    })
    @OperationLog(type = "碧水水治理",action = "污水泵站弹窗")
    public Result<SewagePumpStationDTO> sewagePumpStationDialog(@RequestParam("id") Long id){
        // This pop-up pairs with sewagePumpStationData and sewagePumpStationDataList, which return
        // time-series rows for the same id.
        return Result.newSuccess(clearWaterManageService.sewagePumpStationDialog(id));
    }

    @GetMapping("sewagePumpStationDataList")
    @ApiOperation(value = "污水泵站实时监测")
    @OperationLog(type = "碧水水治理",action = "污水泵站实时监测")
    public Result<List<SewagePumpStationDataDTO>> sewagePumpStationDataList(@RequestParam("id") Long id,
                                                                            @RequestParam("startTime") LocalDateTime startTime,
                                                                            @RequestParam("endTime") LocalDateTime endTime){
        // startTime and endTime are both required and must convert to LocalDateTime, or binding
        // fails before this line. This method applies no ordering check between them.
        return Result.newSuccess(clearWaterManageService.sewagePumpStationDataList(id,startTime,endTime));
    }

    @GetMapping("pipeNetworkFlowmeterDialog")
    @ApiOperation(value = "污水流量计弹窗")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id",value = "id")
    })
    @OperationLog(type = "碧水水治理",action = "污水流量计弹窗")
    public Result<PipeNetworkFlowmeterDTO> pipeNetworkFlowmeterDialog(@RequestParam("id") Long id){
        // The pop-up returns the same PipeNetworkFlowmeterDTO type that pipeNetworkFlowRealList
        // returns as list elements.
        return Result.newSuccess(clearWaterManageService.pipeNetworkFlowmeterDialog(id));
    }

    @GetMapping("pipeNetworkFlowDataList")
    @ApiOperation(value = "污水流量计实时监测")
    @OperationLog(type = "碧水水治理",action = "污水流量计实时监测")
    public Result<List<PipeNetworkFlowDataDTO>> pipeNetworkFlowDataList(@RequestParam("id") Long id,
                                                                        @RequestParam("startTime") LocalDateTime startTime,
                                                                        @RequestParam("endTime") LocalDateTime endTime){
        // This follows the same id plus time-window pattern as the pump station list; the three
        // values are forwarded in the order id, startTime, endTime.
        return Result.newSuccess(clearWaterManageService.pipeNetworkFlowDataList(id,startTime,endTime));
    }

    @GetMapping("pipeNetworkLiquidometerDialog")
    @ApiOperation(value = "污水液位计弹窗")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id",value = "id")
    })
    @OperationLog(type = "碧水水治理",action = "污水液位计弹窗")
    public Result<PipeNetworkLiquidometerDTO> pipeNetworkLiquidometerDialog(@RequestParam("id") Long id){
        // The liquidometer pop-up returns the same DTO type as the elements of
        // pipeNetworkLiquidRealList.
        return Result.newSuccess(clearWaterManageService.pipeNetworkLiquidometerDialog(id));
    }

    @GetMapping("pipeNetworkLiquidDataList")
    @ApiOperation(value = "污水液位计实时监测")
    @OperationLog(type = "碧水水治理",action = "污水液位计实时监测")
    public Result<List<PipeNetworkLiquidDataDTO>> pipeNetworkLiquidDataList(@RequestParam("id") Long id,
                                                                            @RequestParam("startTime") LocalDateTime startTime,
                                                                            @RequestParam("endTime") LocalDateTime endTime){
        // The window binds and is forwarded the same way as in pipeNetworkFlowDataList, and the
        // rows come back as liquid-level data DTOs.
        return Result.newSuccess(clearWaterManageService.pipeNetworkLiquidDataList(id,startTime,endTime));
    }

    @GetMapping("pipeNetworkFlowRealList")
    @ApiOperation(value = "污水流量计实时列表")
    @OperationLog(type = "碧水水治理",action = "污水流量计实时列表")
    public Result<List<PipeNetworkFlowmeterDTO>> pipeNetworkFlowRealList(){
        // This list takes no id or time window, so it covers whatever set of flowmeters the
        // service returns.
        return Result.newSuccess(clearWaterManageService.pipeNetworkFlowRealList());
    }

    @GetMapping("pipeNetworkLiquidRealList")
    @ApiOperation(value = "污水液位计实时监测")
    @OperationLog(type = "碧水水治理",action = "污水液位计实时监测")
    public Result<List<PipeNetworkLiquidometerDTO>> pipeNetworkLiquidRealList(){
        // This endpoint carries the same Swagger and log action text as pipeNetworkLiquidDataList,
        // although it takes no parameters and returns liquidometer DTOs.
        return Result.newSuccess(clearWaterManageService.pipeNetworkLiquidRealList());
    }

}
