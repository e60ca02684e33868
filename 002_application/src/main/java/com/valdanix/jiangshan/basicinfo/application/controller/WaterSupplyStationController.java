/*
 * Serves the pump-station endpoints under /waterSupplyStation: paged listing, validated update,
 * detail by id, a data query and a dropdown. Listing, update, detail and data query forward their
 * bound input to WaterSupplyPumpStationService and wrap the result in a success Result. The
 * dropdown takes the entity list returned by the service's list method and reduces each entity to
 * an id and name in the controller.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyStationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.SelDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyPageDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 供水站
 */
@RestController
@RequestMapping("/waterSupplyStation")
@Api(tags = "供水泵站")
public class WaterSupplyStationController {

    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;

    @GetMapping("page")
    @ApiOperation(value = "列表分页")
    @OperationLog(type = "供水泵站", action = "列表分页")
    public Result<Page<WaterSupplyPageDTO>> page(WaterSupplyStationReq req) {
        return Result.newSuccess(waterSupplyPumpStationService.pageList(req));
    }

    @PostMapping("update")
    @ApiOperation(value = "修改")
    @OperationLog(type = "供水泵站", action = "修改")
    public Result<Boolean> update(@RequestBody @Valid WaterSupplyStationSaveReq req) {
        return Result.newSuccess(waterSupplyPumpStationService.updateData(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "供水泵站", action = "详情")
    public Result<WaterSupplyPageDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterSupplyPumpStationService.detail(id));
    }

    @GetMapping("data")
    @ApiOperation(value = "数据查询")
    @OperationLog(type = "供水泵站", action = "数据查询")
    public Result<List<WaterSupplyStationDataDTO>> data(BaseDataReq req) {
        return Result.newSuccess(waterSupplyPumpStationService.data(req));
    }

    @GetMapping("pumpStationSel")
    @ApiOperation(value = "下拉框")
    @OperationLog(type = "供水泵站", action = "下拉框")
    public Result<List<SelDTO>> pumpStationSel() {
        // Begins empty so the response holds an empty array, not null, when there are no stations.
        List<SelDTO> selList= new ArrayList<>();
        List<WaterSupplyPumpStation> list =waterSupplyPumpStationService.list();
        // isEmpty covers both a null and an empty list, skipping the mapping in either case.
        if (!CollectionUtils.isEmpty(list)){
            // Each station becomes one SelDTO holding only its id and name, kept in list order;
            // three stations give three entries.
            list.forEach(i->{
                SelDTO sel =new SelDTO();
                sel.setId(i.getId());
                sel.setName(i.getName());
                selList.add(sel);
            });
        }
        return Result.newSuccess(selList);
    }
}
