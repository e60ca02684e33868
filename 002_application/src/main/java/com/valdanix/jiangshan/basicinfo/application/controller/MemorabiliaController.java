/*
 * Manages memorabilia entries over HTTP through MemorabiliaService, covering paged and full
 * listing, create-or-update, batch delete and single detail. Each handler forwards to the service
 * and wraps the return value in a success Result. OperationLog records each call under the
 * memorabilia type.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.MemorabiliaReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.MemorabiliaDTO;
import com.valdanix.jiangshan.basicinfo.application.service.MemorabiliaService;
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

@RestController
@RequestMapping("/memorabilia")
@Api(tags = "大事记")
public class MemorabiliaController {

    @Resource
    private MemorabiliaService memorabiliaService;


    @GetMapping("/page")
    @ApiOperation("分页查询")
    @OperationLog(type = "大事记", action = "分页查询")
    public Result<IPage<MemorabiliaDTO>> page(SearchBase req) {
        // Paging and search fields come from the shared SearchBase, bound from query parameters.
        // The service returns the page as an IPage of DTOs.
        return Result.newSuccess(memorabiliaService.pageQuery(req));
    }

    @GetMapping("/listMemorabilia")
    @ApiOperation("获取大事记列表")
    @OperationLog(type = "大事记", action = "获取大事记列表")
    public Result<List<MemorabiliaDTO>> listMemorabilia(){
        // Returns the whole list; it takes no filter or paging parameters.
        return Result.newSuccess(memorabiliaService.listMemorabilia());
    }

    @PostMapping("/saveOrModify")
    @ApiOperation("新增或修改")
    @OperationLog(type = "大事记", action = "新增或修改")
    public Result<Boolean> saveOrModify(@RequestBody MemorabiliaReq req){
        // Create and update share this endpoint. The body has no validation annotation, so the
        // service receives it exactly as sent.
        return Result.newSuccess(memorabiliaService.saveOrModify(req));
    }

    @PostMapping("/delete")
    @ApiOperation("删除")
    @OperationLog(type = "大事记", action = "删除")
    public Result<Boolean> delete(@RequestBody List<Long> ids){
        // Ids arrive as a JSON array, removal goes through the service's removeByIds, and its
        // boolean is returned.
        return Result.newSuccess(memorabiliaService.removeByIds(ids));
    }

    @GetMapping("/detail/{id}")
    @ApiOperation("获取详情")
    @OperationLog(type = "大事记", action = "获取详情")
    public Result<MemorabiliaDTO> detail(@PathVariable("id") Long id) {
        // The id is read from the path, and the service's detail result is returned as it is.
        return Result.newSuccess(memorabiliaService.detail(id));
    }

}
