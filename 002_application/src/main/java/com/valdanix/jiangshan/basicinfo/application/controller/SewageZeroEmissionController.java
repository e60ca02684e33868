/*
 * Serves create, read, update, delete and query endpoints for sewage zero-emission records under
 * /sewageZeroEmission. Each handler passes its bound request straight to SewageZeroEmissionService
 * and wraps whatever the service returns in Result.newSuccess, so any error the service raises is
 * left for outer handling. Every endpoint is tagged with OperationLog under the same type and its
 * own action label.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageZeroEmissionReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageZeroEmissionSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageZeroEmissionDTO;
import com.valdanix.jiangshan.basicinfo.application.service.SewageZeroEmissionService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/sewageZeroEmission")
@Api(tags = "污水零排")
public class SewageZeroEmissionController {

    @Resource
    private SewageZeroEmissionService sewageZeroEmissionService;

    @GetMapping("/page")
    @ApiOperation(value = "分页查询")
    @OperationLog(type = "污水零排", action = "分页查询")
    public Result<IPage<SewageZeroEmissionDTO>> page(SewageZeroEmissionReq req) {
        return Result.newSuccess(sewageZeroEmissionService.pageQuery(req));
    }

    /**
     * Takes the same request type as page but returns a plain list from the service rather than a
     * page.
     */
    @GetMapping("/listSewageZeroEmission")
    @ApiOperation(value = "获取指标项列表")
    @OperationLog(type = "污水零排", action = "获取指标项列表")
    public Result<List<SewageZeroEmissionDTO>> listSewageZeroEmission(SewageZeroEmissionReq req) {
        return Result.newSuccess(sewageZeroEmissionService.listSewageZeroEmission(req));
    }

    /**
     * One endpoint covers both insert and update; the service decides which from the JSON body.
     */
    @PostMapping("/saveOrModify")
    @ApiOperation(value = "新增或修改")
    @OperationLog(type = "污水零排", action = "新增或修改")
    public Result<Boolean> saveOrModify(@RequestBody SewageZeroEmissionSaveReq req) {
        return Result.newSuccess(sewageZeroEmissionService.saveOrModify(req));
    }

    /**
     * The body is a JSON array of record ids, for example [3, 7].
     */
    @PostMapping("/delete")
    @ApiOperation(value = "删除")
    @OperationLog(type = "污水零排", action = "删除")
    public Result<Boolean> delete(@RequestBody List<Long> ids) {
        return Result.newSuccess(sewageZeroEmissionService.removeByIds(ids));
    }

    /**
     * The id comes from the path, so /detail/5 asks the service for record 5.
     */
    @GetMapping("/detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "污水零排", action = "详情")
    public Result<SewageZeroEmissionDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(sewageZeroEmissionService.detail(id));
    }
}
