/*
 * REST endpoints under /brochure manage the electronic brochure. They cover paged search, listing
 * by an optional id, batch create-or-update, deletion of items or titles, and moving an entry up
 * or down in the sort order. Each endpoint passes its input straight to BrochureService and wraps
 * the return value in Result.newSuccess, and each is annotated for Swagger and operation logging.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.BrochureReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.BrochureDTO;
import com.valdanix.jiangshan.basicinfo.application.service.BrochureService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.dto.SearchBase;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/brochure")
@Api(tags = "宣传册电子版")
public class BrochureController {

    @Resource
    private BrochureService brochureService;

    @GetMapping("/page")
    @ApiOperation(value = "分页查询")
    @OperationLog(type = "宣传册电子版", action = "分页查询")
    public Result<IPage<BrochureDTO>> page(SearchBase req) {
        return Result.newSuccess(brochureService.pageQuery(req));
    }

    @GetMapping("/listBrochureTitle")
    @ApiOperation(value = "获取到宣传册，当不传title时查询标题列表，当传title时查询文字及图片信息")
    @ApiImplicitParam(name = "id", value = "id", required = false)
    @OperationLog(type = "宣传册电子版", action = "获取到宣传册")
    public Result<List<BrochureDTO>> listBrochureTitle(Long id) {
        return Result.newSuccess(brochureService.listBrochureTitle(id));
    }

    @PostMapping("/modifyBatch")
    @ApiOperation(value = "批量新增或修改")
    @OperationLog(type = "宣传册电子版", action = "批量新增或修改")
    public Result<Boolean> modifyBatch(@RequestBody List<BrochureReq> reqList) {
        return Result.newSuccess(brochureService.modifyBatch(reqList));
    }

    @PostMapping(value = "/delete")
    @ApiOperation(value = "删除")
    @OperationLog(type = "宣传册电子版", action = "删除")
    public Result<Boolean> delete(@RequestBody List<Long> ids) {
        return Result.newSuccess(brochureService.delete(ids));
    }

    @PostMapping(value = "/deleteTitle")
    @ApiOperation(value = "删除标题")
    @OperationLog(type = "宣传册电子版", action = "删除标题")
    public Result<Boolean> deleteTitle(@RequestBody List<Long> ids) {
        return Result.newSuccess(brochureService.deleteTitle(ids));
    }

    @PostMapping("/updatePx")
    @ApiOperation(value = "排序上移或下移")
    @OperationLog(type = "宣传册电子版", action = "排序上移或下移")
    public Result<Boolean> updatePx(@RequestBody BrochureReq req) {
        return Result.newSuccess(brochureService.updatePx(req));
    }

}
