/*
 * Indicator endpoints under /pipeNetworkIndicator: a full list, a combined save-or-modify, and a
 * detail lookup by path id. Each one forwards to PipeNetworkIndicatorService and wraps the result
 * in a success Result, and each carries an OperationLog tag with the indicator type.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeNetworkIndicatorSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkIndicatorDTO;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkIndicatorService;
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

@RestController
@RequestMapping("/pipeNetworkIndicator")
@Api(tags = "管网指标")
public class PipeNetworkIndicatorController {

    @Resource
    private PipeNetworkIndicatorService pipeNetworkIndicatorService;

    @GetMapping("/listPipeNetworkIndicator")
    @ApiOperation(value = "获取管网指列表")
    @OperationLog(type = "管网指标", action = "获取管网指列表")
    public Result<List<PipeNetworkIndicatorDTO>> listPipeNetworkIndicator(){
        // The method has no parameters, so the service decides the whole content of the returned
        // list.
        return Result.newSuccess(pipeNetworkIndicatorService.listPipeNetworkIndicator());
    }

    @PostMapping("/saveOrModify")
    @ApiOperation(value = "保存或修改")
    @OperationLog(type = "管网指标", action = "保存或修改")
    public Result<Boolean> saveOrModify( @RequestBody PipeNetworkIndicatorSaveReq req){
        // The service's Boolean is returned as the payload, so a false value still arrives inside
        // a success Result.
        return Result.newSuccess(pipeNetworkIndicatorService.saveOrModify(req));
    }

    @GetMapping("/detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "管网指标", action = "详情")
    public Result<PipeNetworkIndicatorDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(pipeNetworkIndicatorService.detail(id));
    }
}
