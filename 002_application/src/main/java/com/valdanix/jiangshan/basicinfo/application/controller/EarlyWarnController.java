/*
 * Exposes the early-warning HTTP API: threshold paging, detail and update, dropdown lookups, the
 * alarm center list and alarm removal, frequency analysis, chart data search with Excel export,
 * real-time pipe-network monitoring and alarm recipient setup. Each handler forwards its bound
 * request to the one injected EarlyWarnService. Every handler except the export wraps the
 * service's return in Result.newSuccess. GET handlers bind query parameters onto request objects,
 * and POST handlers read a JSON body. The controller keeps no state of its own beyond the injected
 * service.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmCenterSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmFrequencySearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmReceiveSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.DataSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.EarlyWarnThresholdSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.EarlyWarnThresholdSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmCenterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmFrequencyDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.CommonChart;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.EarlyWarnThresholdDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.PiperNetWorkRealTimeDTO;
import com.valdanix.jiangshan.basicinfo.application.service.EarlyWarnService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/earlyWarn")
@Api(tags = "预警相关接口")
public class EarlyWarnController {


    @Resource
    private EarlyWarnService earlyWarnService;

    @ApiOperation("分页查询预警阈值")
    @GetMapping("/page")
    @OperationLog(type = "预警相关接口", action = "分页查询预警阈值")
    public Result<IPage<EarlyWarnThresholdDTO>> page(EarlyWarnThresholdSearchRequest req) {
        return Result.newSuccess(earlyWarnService.pageQuery(req));
    }

    @ApiOperation("获取预警阈值详情信息")
    @GetMapping("/detail")
    @OperationLog(type = "预警相关接口", action = "获取预警阈值详情信息")
    public Result<EarlyWarnThresholdDTO> detail(EarlyWarnThresholdSearchRequest req) {
        return Result.newSuccess(earlyWarnService.detail(req));
    }

    @ApiOperation("预警阈值更新")
    @PostMapping("/modify")
    @OperationLog(type = "预警相关接口", action = "预警阈值更新")
    public Result<Boolean> modify(@RequestBody EarlyWarnThresholdSaveRequest req) {
        // @RequestBody means the threshold arrives as JSON rather than as query parameters; the
        // Boolean returned is the service's own answer.
        return Result.newSuccess(earlyWarnService.modify(req));
    }


    @ApiOperation("通过类型获取下拉选，多种设备可以用逗号分开")
    @GetMapping("/getDropDownByTypes")
    @OperationLog(type = "预警相关接口", action = "通过类型获取下拉选")
    public Result<List<String>> getDropDownByTypes(String types) {
        return Result.newSuccess(earlyWarnService.getDropDownByTypes(types));
    }

    @ApiOperation("警情中心预警列表")
    @GetMapping("/alarmPage")
    @OperationLog(type = "预警相关接口", action = "警情中心预警列表")
    public Result<IPage<AlarmCenterDTO>> alarmPage(AlarmCenterSearchRequest req) {
        // This endpoint and piperNetWorkRealTimePage share AlarmCenterSearchRequest, but here the
        // client's isAlarm value goes to the service unchanged.
        return Result.newSuccess(earlyWarnService.alarmPage(req));
    }


    @ApiOperation("解除预警")
    @PostMapping("/removeAlarm/{id}")
    @OperationLog(type = "预警相关接口", action = "解除预警")
    public Result<Boolean> removeAlarm(@PathVariable("id") Long id) {
        return Result.newSuccess(earlyWarnService.removeAlarm(id));
    }

    @ApiOperation("类型频次分析")
    @GetMapping("/getAlarmFrequency")
    @OperationLog(type = "预警相关接口", action = "类型频次分析")
    public Result<List<AlarmFrequencyDTO>> getAlarmFrequency(AlarmFrequencySearchRequest req) {
        return Result.newSuccess(earlyWarnService.getAlarmFrequency(req));
    }


    @ApiOperation("数据查询")
    @GetMapping("/dataSearch")
    @OperationLog(type = "预警相关接口", action = "数据查询")
    public Result<CommonChart<String, Double>> dataSearch(DataSearchRequest req) {
        return Result.newSuccess(earlyWarnService.dataSearch(req));
    }


    @ApiOperation("数据查询Excel导出")
    @GetMapping("/exportData")
    @OperationLog(type = "预警相关接口", action = "数据查询Excel导出")
    public void exportData(DataSearchRequest req, HttpServletResponse res) {
        earlyWarnService.exportData(req, res);
    }


    @ApiOperation("管网实时监测")
    @GetMapping("/piperNetWorkRealTimePage")
    @OperationLog(type = "预警相关接口", action = "管网实时监测")
    public Result<IPage<PiperNetWorkRealTimeDTO>> piperNetWorkRealTimePage(AlarmCenterSearchRequest req) {
        // Forces isAlarm to true before delegating, overriding whatever the client sent, so this
        // endpoint always queries the service with that flag set.
        req.setIsAlarm(true);
        return Result.newSuccess(earlyWarnService.piperNetWorkRealTimePage(req));
    }


    @ApiOperation("设置预警接收人")
    @PostMapping("/saveOrModifyAlarmReceive")
    @OperationLog(type = "预警相关接口", action = "设置预警接收人")
    public Result<Boolean> saveOrModifyAlarmReceive(@RequestBody AlarmReceiveSaveRequest req) {
        // The recipient settings come as a JSON body, and one route serves both saving and
        // modifying; the Boolean is the service's result.
        return Result.newSuccess(earlyWarnService.saveOrModifyAlarmReceive(req));
    }

}
