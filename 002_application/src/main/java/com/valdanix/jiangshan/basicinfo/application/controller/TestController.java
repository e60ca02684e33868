/*
 * Manual trigger endpoints under /test. Four of them run a scheduled job's method at once, on the
 * request thread, and the geoTest endpoint calls TownshipHelper with fixed arguments.
 * ChangeMirrorStatus sets IS_CHANGE on every TableConf row. It then rebuilds the static
 * InitTableConf.tableList from the database, so other code that reads that list sees the new flag.
 * Each handler returns true, or "true", whenever the call it makes completes without throwing.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.response.TableInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.conf.InitTableConf;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.TableConf;
import com.valdanix.jiangshan.basicinfo.application.helper.TownshipHelper;
import com.valdanix.jiangshan.basicinfo.application.job.FlowmeterAlarmQuartz;
import com.valdanix.jiangshan.basicinfo.application.job.LiquidAlarmQuartz;
import com.valdanix.jiangshan.basicinfo.application.job.SatelliteDataQuartz;
import com.valdanix.jiangshan.basicinfo.application.job.WaterSupplyQuantityTotalQuartz;
import com.valdanix.jiangshan.basicinfo.application.service.TableConfService;
import com.valdanix.jiangshan.basicinfo.application.service.TestService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
@Api(tags = "测试")
public class TestController {
    @Resource
    private TableConfService tableConfService;
    @Resource
    private WaterSupplyQuantityTotalQuartz waterSupplyQuantityTotalQuartz;

    @Resource
    private SatelliteDataQuartz satelliteDataQuartz;

    @Resource
    private FlowmeterAlarmQuartz flowmeterAlarmQuartz;

    @Resource
    private LiquidAlarmQuartz liquidAlarmQuartz;
    @Resource
    private TestService testService;
    @Resource
    private TownshipHelper townshipHelper;

    @GetMapping("/ChangeMirrorStatus")
    @ApiOperation("切换状态")
    public Boolean ChangeMirrorStatus(@RequestParam("isChange") Integer isChange) {
        // Prints the cached list as it stood before the change, so it can be compared with the
        // refreshed state.
        System.out.println("修改前配置" + InitTableConf.tableList);
        // The wrapper sets a column but adds no condition, so the update applies to every row in
        // the table.
        UpdateWrapper<TableConf> update = new UpdateWrapper<>();
        update.set("IS_CHANGE", isChange);
        tableConfService.update(update);
        // Reloads all rows after the update, so the cache is rebuilt from what the database now
        // holds.
        List<TableConf> list = tableConfService.list();
        List<TableInfoDTO> dtoList = new ArrayList<>();
        // If the table is empty, dtoList stays empty and the cache is cleared rather than left as
        // it was.
        if (!CollectionUtils.isEmpty(list)) {
            list.forEach(i -> {
                TableInfoDTO infoDTO = new TableInfoDTO();
                BeanUtils.copyProperties(i, infoDTO);
                dtoList.add(infoDTO);
            });
        }
        // Swaps in a whole new list instead of changing the old one in place, so code already
        // holding the old list keeps it unchanged.
        InitTableConf.tableList = dtoList;
        return true;
    }

    @GetMapping("/waterQuantityTotalQuartzTest")
    @ApiOperation("测试定时任务-历史供水总量统计定时任务")
    public Boolean waterQuantityTotalQuartzTest(@RequestParam("localDate") LocalDate localDate) {
        // Runs the supply-total job for the date the caller chooses rather than the date the
        // scheduler would use.
        waterSupplyQuantityTotalQuartz.waterQuantityTotal(localDate);
        return true;
    }

    @GetMapping("/satelliteDataQuartzTest")
    @ApiOperation("测试定时任务-卫星云图数据定时拉取")
    public Boolean satelliteDataQuartzTest() {
        satelliteDataQuartz.saveData();
        return true;
    }

    @GetMapping("/getFlowmeterAlarmRecords")
    @ApiOperation("测试定时任务-流量计报警实时获取")
    public Boolean getFlowmeterAlarmRecords() {
        flowmeterAlarmQuartz.getFlowmeterRecords();
        return true;
    }

    @GetMapping("/getLiquidAlarmRecords")
    @ApiOperation("测试定时任务-液位计报警实时获取")
    public Boolean getLiquidAlarmRecords() {
        liquidAlarmQuartz.getLiquidRecords();
        return true;
    }

    @GetMapping("/geoTest")
    @ApiOperation("测试geoserver获取乡镇")
    public String geoTest() {
        // The outputFormat=json entry is passed through to the helper with the layer name and the
        // coordinates.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("outputFormat", "json");
        // Uses a fixed layer name and a fixed longitude/latitude pair. The helper's return value
        // is not used, and the endpoint returns the literal string "true".
        townshipHelper.TownshipHelper("jiangshan_quhua", "116.704375", "40.068167", paramMap);
        return "true";
    }




}
