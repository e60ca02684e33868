/*
 * Exposes two /park endpoints that pass straight to ParkService: one lists parks as ParkDTO, and
 * one creates or updates a park from a ParkReq. Each result is wrapped in Result.newSuccess, and
 * each call is recorded through OperationLog.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.ParkReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.ParkDTO;
import com.valdanix.jiangshan.basicinfo.application.service.ParkService;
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

@RestController
@RequestMapping("/park")
@Api(tags = "园区")
public class ParkController {

    @Resource
    private ParkService parkService;

    @GetMapping("/listPark")
    @ApiOperation("获取园区列表")
    @OperationLog(type = "园区", action = "获取园区列表")
    public Result<List<ParkDTO>> listPark(){
        return Result.newSuccess(parkService.listPark());
    }

    @PostMapping("/saveOrModify")
    @ApiOperation("新增或修改")
    @OperationLog(type = "园区", action = "新增或修改")
    public Result<Boolean> saveOrModify(@RequestBody ParkReq request){
        // The request body is bound from JSON with no @Validated, so no bean validation runs on
        // ParkReq before it reaches the service.
        return Result.newSuccess(parkService.saveOrModify(request));
    }

}
