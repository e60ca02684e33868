/*
 * Flowmeter endpoints under /pipeNetworkFlowmeter. Each one hands its input to
 * PipeNetworkFlowmeterService and wraps the returned value in a success Result. The controller
 * keeps no state of its own, so every read and write happens in the injected service. Every
 * endpoint carries an OperationLog tag with the same type and an action named after its operation.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeExtensionAttrSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowmeterService;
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
@RequestMapping("/pipeNetworkFlowmeter")
@Api(tags = "管网流量计")
public class PipeNetworkFlowmeterController {

    @Resource
    private PipeNetworkFlowmeterService pipeNetworkFlowmeterService;

    @PostMapping("update")
    @ApiOperation(value = "修改")
    @OperationLog(type = "管网流量计", action = "修改")
    public Result update(@RequestBody @Validated PipeExtensionAttrSaveReq req) {
        pipeNetworkFlowmeterService.update(req);
        // The call returns no payload, so a success result only tells the caller that update
        // finished without an exception.
        return Result.newSuccess();
    }

    @GetMapping("detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "管网流量计", action = "详情")
    public Result<PipeNetworkFlowmeterDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(pipeNetworkFlowmeterService.detail(id));
    }

    @GetMapping("page")
    @ApiOperation(value = "分页")
    @OperationLog(type = "管网流量计", action = "分页")
    public Result<Page<PipeNetworkFlowmeterDTO>> page(PipeReq req) {
        return Result.newSuccess(pipeNetworkFlowmeterService.page(req));
    }

    @GetMapping("list")
    @ApiOperation(value = "查询所有")
    @OperationLog(type = "管网流量计", action = "查询所有")
    public Result<List<PipeNetworkFlowmeterDTO>> list() {
        return Result.newSuccess(pipeNetworkFlowmeterService.listAll());
    }

    @GetMapping("data")
    @ApiOperation(value = "数据查询")
    @OperationLog(type = "管网流量计", action = "数据查询")
    public Result<List<PipeNetworkFlowDataDTO>> data(BaseDataReq req) {
        return Result.newSuccess(pipeNetworkFlowmeterService.data(req));
    }
}
