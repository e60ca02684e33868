/*
 * Thin HTTP layer over HydrantService for fire hydrant records, offering paged listing, update,
 * detail by id and a data query. Each handler passes its request straight to the service and wraps
 * the return value in a success Result. Filtering, lookup and any checks beyond the annotations
 * therefore live in the service. OperationLog records each call under the hydrant type with its
 * action label.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.HydrantReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.HydrantSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.HydrantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.HydrantDataDTO;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hydrant")
@Api(tags = "消防栓")
public class HydrantController {

    @Resource
    private HydrantService hydrantService;

    @GetMapping("page")
    @ApiOperation("列表分页")
    @OperationLog(type = "消防栓", action = "列表分页")
    public Result<Page<HydrantDTO>> page(HydrantReq req) {
        // HydrantReq has no RequestBody annotation, so it is bound from query parameters. The
        // service builds the returned Page.
        return Result.newSuccess(this.hydrantService.pageList(req));
    }

    @PostMapping("update")
    @ApiOperation("修改")
    @OperationLog(type = "消防栓", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated HydrantSaveReq req) {
        // Validated checks the body against HydrantSaveReq's constraints before the service runs.
        // A body that fails is rejected by Spring and never reaches updateData.
        return Result.newSuccess(this.hydrantService.updateData(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "消防栓", action = "详情")
    public Result<HydrantDTO> detail(@PathVariable("id") Long id) {
        // The id comes from the path. Whatever the service returns for an unknown id is passed
        // through unchanged inside the Result.
        return Result.newSuccess(this.hydrantService.detail(id));
    }

    @GetMapping("data")
    @ApiOperation("数据查询")
    @OperationLog(type = "消防栓", action = "数据查询")
    public Result<List<HydrantDataDTO>> data(BaseDataReq req) {
        // BaseDataReq is bound from query parameters, and the service's list is returned as it is.
        return Result.newSuccess(this.hydrantService.data(req));
    }
}
