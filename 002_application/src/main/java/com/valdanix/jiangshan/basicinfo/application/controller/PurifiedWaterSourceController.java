/*
 * Exposes the purified-water dashboard as read-only GET endpoints under /purifiedWaterSource. Each
 * endpoint hands straight off to PurifiedWaterSourceService and wraps whatever it returns in
 * Result.newSuccess without inspecting it. The controller keeps no state beyond the injected
 * service, so calls may come in any order. Only the dialog detail, dialog line chart and station
 * legend endpoints take request input, and they forward it unchanged.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.AnnualWaterSupplyDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.AssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.ChartValDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.DialogDetailDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.LineLegendDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.MapLocationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWarningDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWaterStationDateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WarnSectionAnalysisDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterQuantityTotalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSourceQuantityDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.PurifiedWaterSourceService;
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

@RestController
@RequestMapping("/purifiedWaterSource")
@Api(tags = "净水水资源")
public class PurifiedWaterSourceController {

    @Resource
    private PurifiedWaterSourceService purifiedWaterSourceService;


    /**
     * The mapping has no leading slash, and Spring joins it to the class path, giving
     * /purifiedWaterSource/annualWaterSupply. The same joining applies to every mapping in this
     * class.
     */
    @GetMapping("annualWaterSupply")
    @ApiOperation("年度供水量占比分布图")
    @OperationLog(type = "净水水资源", action = "年度供水量占比分布图")
    public Result<AnnualWaterSupplyDTO> annualWaterSupply() {
        // Takes no request input, so any period this chart covers is chosen inside the service.
        return Result.newSuccess(purifiedWaterSourceService.annualWaterSupply());
    }


    @GetMapping("assetManagement")
    @ApiOperation("资产管理")
    @OperationLog(type = "净水水资源", action = "资产管理")
    public Result<AssetManagementDTO> assetManagement() {
        return Result.newSuccess(purifiedWaterSourceService.assetManagement());
    }


    @GetMapping("dayWaterSupply")
    @ApiOperation("当日供水量统计")
    @OperationLog(type = "净水水资源", action = "当日供水量统计")
    public Result<WaterQuantityTotalDTO> dayWaterSupply() {
        // The DTO is passed to Result.newSuccess exactly as the service builds it. No totals are
        // adjusted here.
        return Result.newSuccess(purifiedWaterSourceService.dayWaterSupply());
    }


    @GetMapping("townDayWaterSupply")
    @ApiOperation("各乡镇当日供水量占比分布")
    @OperationLog(type = "净水水资源", action = "各乡镇当日供水量占比分布")
    public Result<List<ChartValDTO>> townDayWaterSupply() {
        // An empty list from the service is still wrapped with Result.newSuccess; nothing here
        // checks the size.
        return Result.newSuccess(purifiedWaterSourceService.townDayWaterSupply());
    }


    @GetMapping("waterSourceQuality")
    @ApiOperation("水源地水质")
    @OperationLog(type = "净水水资源", action = "水源地水质")
    public Result<List<WaterSourceQuantityDTO>> waterSourceQuality() {
        return Result.newSuccess(purifiedWaterSourceService.waterSourceQuality());
    }


    @GetMapping("waterQualityRate")
    @ApiOperation("当日水质达标率")
    @OperationLog(type = "净水水资源", action = "当日水质达标率")
    public Result<List<ChartValDTO>> waterQualityRate() {
        return Result.newSuccess(purifiedWaterSourceService.waterQualityRate());
    }


    @GetMapping("realWaterQuality")
    @ApiOperation("实时供水水质")
    @OperationLog(type = "净水水资源", action = "实时供水水质")
    public Result<List<WaterSourceQuantityDTO>> realWaterQuality() {
        return Result.newSuccess(purifiedWaterSourceService.realWaterQuality());
    }


    /**
     * The scrolling effect named in the Swagger text is not produced here. This method returns the
     * whole list in one response.
     */
    @GetMapping("realWaterStationMonitor")
    @ApiOperation("实时水站监控（滚动效果）")
    @OperationLog(type = "净水水资源", action = "实时水站监控")
    public Result<List<RealWaterStationDateDTO>> realWaterStationMonitor() {
        return Result.newSuccess(purifiedWaterSourceService.realWaterStationMonitor());
    }


    @GetMapping("warnSectionAnalysis")
    @ApiOperation("近7天泵站出水压力集中预警时段分析")
    @OperationLog(type = "净水水资源", action = "近7天泵站出水压力集中预警时段分析")
    public Result<List<WarnSectionAnalysisDTO>> warnSectionAnalysis() {
        return Result.newSuccess(purifiedWaterSourceService.warnSectionAnalysis());
    }


    @GetMapping("realWaterSupplyPumpMonitor")
    @ApiOperation("实时供水泵站监控")
    @OperationLog(type = "净水水资源", action = "实时供水泵站监控")
    public Result<List<WaterSupplyStationDataDTO>> realWaterSupplyPumpMonitor() {
        return Result.newSuccess(purifiedWaterSourceService.realWaterSupplyPumpMonitor());
    }


    @GetMapping("pumpStationPressureWarn")
    @ApiOperation("月度泵站出水压力预警Top 10")
    @OperationLog(type = "净水水资源", action = "月度泵站出水压力预警Top 10")
    public Result<List<ChartValDTO>> pumpStationPressureWarn() {
        return Result.newSuccess(purifiedWaterSourceService.pumpStationPressureWarn());
    }


    @GetMapping("outletStationWarning")
    @ApiOperation("供水泵站当日出水压力预警")
    @OperationLog(type = "净水水资源", action = "供水泵站当日出水压力预警")
    public Result<List<RealWarningDataDTO>> outletStationWarning() {
        return Result.newSuccess(purifiedWaterSourceService.outletStationWarning());
    }


    @GetMapping("dialogDetail")
    @ApiOperation("弹窗")
    @ApiImplicitParams({
            // The type codes are only documented, not checked here, so any Integer reaches the
            // service together with id.
            @ApiImplicitParam(name = "type", value = "1:水源地,2:供水泵站,3:供水厂,4:供水站,5:消防栓,6:节水企业,7:水源地水质站"),
            @ApiImplicitParam(name = "id", value = "id"),
    })
    @OperationLog(type = "净水水资源", action = "弹窗")
    public Result<DialogDetailDTO> dialogDetail(@RequestParam("type") Integer type,
                                                @RequestParam("id") Long id) {
        // Both parameters are required by @RequestParam. A missing or non-numeric value makes
        // Spring reject the request before this method runs.
        return Result.newSuccess(purifiedWaterSourceService.dialogDetail(type, id));
    }


    @GetMapping("dialogLine")
    @ApiOperation("弹窗-折线图")
    @ApiImplicitParams({
            // Only codes 2, 3 and 4 are documented for the line chart, a narrower set than the
            // seven codes of dialogDetail. This method does not enforce that set.
            @ApiImplicitParam(name = "type", value = "2:供水泵站,3:供水厂,4:供水站"),
            @ApiImplicitParam(name = "id", value = "id"),
            @ApiImplicitParam(name = "startTime", value = "开始时间 yyyy-MM-dd 00:00:00"),
            @ApiImplicitParam(name = "endTime", value = "结束时间 yyyy-MM-dd 23:59:59"),
    })
    @OperationLog(type = "净水水资源", action = "弹窗-折线图")
    public Result<List<LineLegendDTO>> dialogLine(@RequestParam("type") Integer type,
                                                  @RequestParam("id") Long id,
                                                  @RequestParam("startTime") String startTime,
                                                  @RequestParam("endTime") String endTime) {
        // startTime and endTime are forwarded as raw strings. Nothing here parses them against the
        // documented start-of-day and end-of-day formats, or checks that start comes before end.
        return Result.newSuccess(purifiedWaterSourceService.dialogLine(type, id, startTime, endTime));
    }


    @GetMapping("waterQuantityDeclineRate")
    @ApiOperation("万元GDP用水量下降率")
    @OperationLog(type = "净水水资源", action = "万元GDP用水量下降率")
    public Result<Double> waterQuantityDeclineRate() {
        // Returns a bare Double rather than a DTO, wrapped exactly as the service computes it.
        return Result.newSuccess(purifiedWaterSourceService.waterQuantityDeclineRate());
    }


    @GetMapping("stationLegend")
    @ApiOperation("站点图例")
    @ApiImplicitParams({
            // Uses the same site-type codes as dialogDetail, but takes a list so that several
            // kinds of site can be requested at once.
            @ApiImplicitParam(name = "types", value = "1:水源地,2:供水泵站,3:供水厂,4:供水站,5:消防栓,6:节水企业,7:水源地水质站"),
    })
    @OperationLog(type = "净水水资源", action = "站点图例")
    public Result<List<MapLocationDTO>> stationLegend(@RequestParam(value = "types", required = false) List<Integer> types) {
        // types is optional, so when it is omitted the service receives null. Spring fills the
        // list from repeated parameters (types=1&types=2) or from one comma-separated value
        // (types=1,2).
        return Result.newSuccess(purifiedWaterSourceService.stationLegend(types));
    }
}
