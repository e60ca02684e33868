/*
 * Serves indicator item configuration over HTTP by delegating to IndicatorItemService. It offers
 * filtered listing, a combined create-or-update and batch deletion by id. Each result is wrapped
 * in a success Result, and each call is logged through OperationLog.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.IndicatorItemReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.IndicatorItemSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.IndicatorItemDTO;
import com.valdanix.jiangshan.basicinfo.application.service.IndicatorItemService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 指标项表 前端控制器
 *
 */
@RestController
@RequestMapping("/indicatorItem")
@Api(tags = "指标项")
public class IndicatorItemController {

    @Resource
    private IndicatorItemService indicatorItemService;

    @GetMapping("/listIndicatorItem")
    @ApiOperation("获取指标项列表")
    @OperationLog(type = "指标项", action = "获取指标项列表")
    public Result<List<IndicatorItemDTO>> listIndicatorItem(IndicatorItemReq req){
        // The filter is bound from query parameters, and the service decides how IndicatorItemReq
        // narrows the list.
        return Result.newSuccess(indicatorItemService.listIndicatorItem(req));
    }

    @PostMapping("/saveOrModify")
    @ApiOperation("新增或修改")
    @OperationLog(type = "指标项", action = "新增或修改")
    public Result<Boolean> saveOrModify(@RequestBody IndicatorItemSaveReq req){
        // One endpoint serves both insert and update. The body has no validation annotation, so
        // any checks must happen inside saveOrModify.
        return Result.newSuccess(indicatorItemService.saveOrModify(req));
    }

    @PostMapping("/delete")
    @ApiOperation("删除")
    @OperationLog(type = "指标项", action = "删除")
    public Result<Boolean> delete(@RequestBody List<Long> ids){
        // Ids arrive as a JSON array in the body and go to the service's removeByIds in one call.
        // Its boolean result is returned unchanged.
        return Result.newSuccess(indicatorItemService.removeByIds(ids));
    }
}
