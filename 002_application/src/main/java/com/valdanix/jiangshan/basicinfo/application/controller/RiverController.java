/*
 * Serves river records over GET under /river, either paged through a RiverReq filter or as a full
 * unpaged list. Both handlers delegate to RiverService and wrap its result in Result.newSuccess,
 * keeping no state of their own.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.river.RiverReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RiverDTO;
import com.valdanix.jiangshan.basicinfo.application.service.RiverService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/river")
@Api(tags = "河道")
public class RiverController {

    @Resource
    private RiverService riverService;

    @GetMapping("page")
    @ApiOperation("列表分页")
    @OperationLog(type = "河道", action = "列表分页")
    public Result<Page<RiverDTO>> page(RiverReq req) {
        return Result.newSuccess(riverService.page(req));
    }

    @GetMapping("riverList")
    @ApiOperation("列表")
    @OperationLog(type = "河道", action = "列表")
    public Result<List<RiverDTO>> riverList() {
        return Result.newSuccess(riverService.riverList());
    }
}
