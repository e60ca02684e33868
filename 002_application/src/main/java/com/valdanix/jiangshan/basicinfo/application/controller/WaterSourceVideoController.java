/*
 * Provides read-only endpoints for water-source video records: a paged query, a detail lookup by
 * id and an unpaged list. Each one delegates to WaterSourceVideoService and wraps the result in a
 * success Result. Nothing here writes data, and the controller validates no request.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceVideoReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterSourceVideoPageDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceVideoService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 水源地视频数据
 */
@RestController
@RequestMapping("/waterSourceVideo")
@Api(tags = "水源地视频数据")
public class WaterSourceVideoController {

    @Resource
    private WaterSourceVideoService waterSourceVideoService;

    @GetMapping("page")
    @ApiOperation(value = "列表分页")
    @OperationLog(type = "水源地视频数据", action = "列表分页")
    public Result<Page<WaterSourceVideoPageDTO>> page(WaterSourceVideoReq req) {
        return Result.newSuccess(waterSourceVideoService.pageList(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation(value = "详情")
    @OperationLog(type = "水源地视频数据", action = "详情")
    public Result<WaterSourceVideoPageDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterSourceVideoService.detail(id));
    }

    @GetMapping("list")
    @ApiOperation(value = "查询所有")
    @OperationLog(type = "水源地视频数据", action = "查询所有")
    public Result<List<WaterSourceVideoPageDTO>> list() {
        return Result.newSuccess(waterSourceVideoService.listAll());
    }
}
