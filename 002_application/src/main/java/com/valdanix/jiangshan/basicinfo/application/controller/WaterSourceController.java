/*
 * Serves the water-source endpoints: paged listing, update, detail by id and a dropdown list.
 * Paged listing, update and detail each hand their bound input straight to WaterSourceService and
 * wrap the return value in a success Result. The dropdown instead loads the entity list through
 * the service's list method and reduces each entity to an id and name pair inside the controller.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterSourcePageDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.SelDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 水源地
 */
@RestController
@RequestMapping("/waterSource")
@Api(tags = "水源地")
public class WaterSourceController {

    @Resource
    private WaterSourceService  waterSourceService;

    @GetMapping("page")
    @ApiOperation(value = "列表分页")
    @OperationLog(type = "水源地", action = "列表分页")
    public Result<Page<WaterSourcePageDTO>> page(WaterSourceReq req) {
        return Result.newSuccess(waterSourceService.pageList(req));
    }

    @PostMapping("update")
    @ApiOperation(value = "修改")
    @OperationLog(type = "水源地", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated WaterSourceSaveReq req) {
        return Result.newSuccess(waterSourceService.updateData(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "水源地", action = "详情")
    public Result<WaterSourcePageDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterSourceService.detail(id));
    }

    @GetMapping("waterSourceSel")
    @ApiOperation(value = "水源地下拉框")
    @OperationLog(type = "水源地", action = "水源地下拉框")
    public Result<List<SelDTO>> waterSourceSel() {
        // Starting from an empty list means the response is an empty array, never null, when there
        // are no rows.
        List<SelDTO> selList =new ArrayList<>();
        List<WaterSource> waterSourceList = waterSourceService.list();
        // CollectionUtils.isEmpty is true for both null and empty lists, so either case skips the
        // mapping.
        if (!CollectionUtils.isEmpty(waterSourceList)){
            // Only id and name are copied, one SelDTO per entity in the list's order; two rows
            // give two entries in the same order.
            waterSourceList.forEach(i->{
                SelDTO sel =new SelDTO();
                sel.setId(i.getId());
                sel.setName(i.getName());
                selList.add(sel);
            });
        }
        return Result.newSuccess(selList);
    }
}
