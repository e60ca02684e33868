/*
 * Serves two GET endpoints under /cockpit for the cockpit screen: a supply-volume line chart and
 * supply water quality. Each handler forwards directly to the injected CockpitService and wraps
 * the resulting list in a success Result, with no parameters and no local state.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit.LineChartDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit.WaterSupplyQualityDTO;
import com.valdanix.jiangshan.basicinfo.application.service.CockpitService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* <p>驾驶舱</p>
*/
@RestController
@RequestMapping("/cockpit")
@Api(tags = "驾驶舱")
public class CockpitController {

    @Resource
    private CockpitService cockpitService;

    @GetMapping("waterSupplyQualityLine")
    @ApiOperation(value = "供水量态势感知")
    @OperationLog(type = "驾驶舱",action = "供水量态势感知")
    public Result<List<LineChartDTO>> waterSupplyQualityLine(){
        return Result.newSuccess(cockpitService.waterSupplyQualityLine());
    }

    @GetMapping("waterSupplyQuality")
    @ApiOperation(value = "供水水质")
    @OperationLog(type = "驾驶舱",action = "供水水质")
    public Result<List<WaterSupplyQualityDTO>> waterSupplyQuality(){
        // The quality list is returned exactly as the service builds it, under the operation-log
        // type 驾驶舱.
        return Result.newSuccess(cockpitService.waterSupplyQuality());
    }
}
