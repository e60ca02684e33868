/*
 * Maintains water-culture entries and a video: paged and full listings, create-or-update, batch
 * delete and single detail, plus saving and reading a video. Every handler forwards to
 * WaterCultureService and wraps its result in a success Result, so paging, persistence and the
 * choice between insert and update all happen in the service.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.WaterCultureReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.WaterCultureVideoReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.WaterCultureDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.WaterCultureVideoDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterCultureService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.dto.SearchBase;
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
 * @Description: 水文化
 */
@RestController
@RequestMapping("/waterCulture")
@Api(tags = "水文化")
public class WaterCultureController {
    @Resource
    private WaterCultureService waterCultureService;

    @GetMapping("/page")
    @ApiOperation("分页查询")
    @OperationLog(type = "水文化", action = "分页查询")
    public Result<IPage<WaterCultureDTO>> page(SearchBase req) {
        // The generic SearchBase is bound from query parameters, and the service returns a
        // MyBatis-Plus IPage.
        return Result.newSuccess(waterCultureService.pageQuery(req));
    }

    @GetMapping("/listWaterCulture")
    @ApiOperation("获取水文化列表")
    @OperationLog(type = "水文化", action = "获取水文化列表")
    public Result<List<WaterCultureDTO>> listWaterCulture() {
        // Returns the whole list with no filter or paging, unlike page above.
        return Result.newSuccess(waterCultureService.listWaterCulture());
    }

    @PostMapping("/saveOrModify")
    @ApiOperation("新增或修改")
    @OperationLog(type = "水文化", action = "新增或修改")
    public Result<Boolean> saveOrModify(@RequestBody WaterCultureReq req) {
        return Result.newSuccess(waterCultureService.saveOrModify(req));
    }

    @PostMapping("/delete")
    @ApiOperation("删除")
    @OperationLog(type = "水文化", action = "删除")
    public Result<Boolean> delete(@RequestBody List<Long> ids) {
        // The body must be a JSON array of IDs, e.g. [3, 7]; the whole list goes to removeByIds in
        // one call, and its Boolean result is returned.
        return Result.newSuccess(waterCultureService.removeByIds(ids));
    }

    @GetMapping("/detail/{id}")
    @ApiOperation("获取详情")
    @OperationLog(type = "水文化", action = "获取详情")
    public Result<WaterCultureDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterCultureService.detail(id));
    }

    @PostMapping("/saveVideo")
    @ApiOperation("上传视频")
    @OperationLog(type = "水文化", action = "上传视频")
    public Result<Boolean> saveVideo(@RequestBody WaterCultureVideoReq req) {
        // The video data arrives as a JSON body, not as a multipart upload.
        return Result.newSuccess(waterCultureService.saveVideo(req));
    }

    @GetMapping("/getWaterCultureVideo")
    @ApiOperation("获取视频")
    @OperationLog(type = "水文化", action = "获取视频")
    public Result<WaterCultureVideoDTO> getWaterCultureVideo() {
        // Takes no ID and returns one DTO rather than a list.
        return Result.newSuccess(waterCultureService.getWaterCultureVideo());
    }

}
