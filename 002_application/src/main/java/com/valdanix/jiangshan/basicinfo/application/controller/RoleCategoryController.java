/*
 * Serves the /roleCategory REST endpoints that create, change, delete, read, tree-view and list
 * role categories. Most handlers hand the request to RoleCategoryService and wrap its return value
 * in Result.newSuccess. Only the flat list builds its own query: it keeps rows whose isDeleted is
 * 0 and turns each entity into a RoleCategoryDTO.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RoleCategoryDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleCategoryInfo;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleCategory;
import com.valdanix.jiangshan.basicinfo.application.service.RoleCategoryService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/roleCategory")
@Api(tags = "角色分类信息")
public class RoleCategoryController {

    @Resource
    private RoleCategoryService roleCategoryService;

    @PostMapping("/add")
    @ApiOperation("新增")
    @OperationLog(type = "角色分类信息", action = "新增")
    public Result add(@RequestBody RoleCategoryDTO req) {
        return Result.newSuccess(roleCategoryService.add(req));
    }

    @PostMapping("/update")
    @ApiOperation("修改")
    @OperationLog(type = "角色分类信息", action = "修改")
    public Result update(@RequestBody RoleCategoryDTO req) {
        return Result.newSuccess(roleCategoryService.update(req));
    }

    /**
     * This mapping has no leading slash, but Spring joins it to the class prefix, so the route is
     * still /roleCategory/del/{id}.
     */
    @DeleteMapping("del/{id}")
    @ApiOperation("删除")
    @OperationLog(type = "角色分类信息", action = "删除")
    public Result del(@PathVariable("id") Long id) {
        return Result.newSuccess(roleCategoryService.del(id));
    }

    @GetMapping("/detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "角色分类信息", action = "详情")
    public Result<RoleCategoryDTO> detail(@PathVariable("id") Long id) {
        // The response carries whatever RoleCategoryService.detail returns for the id, wrapped in
        // a success Result.
        return Result.newSuccess(roleCategoryService.detail(id));
    }

    @GetMapping("/tree")
    @ApiOperation("角色树")
    @OperationLog(type = "角色分类信息", action = "角色树")
    public Result<List<RoleCategoryInfo>> tree() {
        // The nesting of the tree is built inside RoleCategoryService.tree; this handler only
        // wraps the list of root nodes.
        return Result.newSuccess(roleCategoryService.tree());
    }

    @GetMapping("/list")
    @ApiOperation("分类列表")
    @OperationLog(type = "角色分类信息", action = "分类列表")
    public Result<List<RoleCategoryDTO>> list() {
        // Queries the entity table directly instead of going through a purpose-built service
        // method. Soft-deleted rows (isDeleted not 0) are dropped, and the rest come back ordered
        // by index ascending, so a category with index 1 comes before one with index 5.
        return Result.newSuccess(roleCategoryService.list(
                new LambdaQueryWrapper<RoleCategory>()
                        .eq(RoleCategory::getIsDeleted, 0)
                        .orderByAsc(RoleCategory::getIndex))
                .stream().map(x->{
                    RoleCategoryDTO dto = new RoleCategoryDTO();
                    // BeanUtils.copyProperties copies only the properties whose names and types
                    // match between RoleCategory and RoleCategoryDTO, and properties found only on
                    // the DTO keep their defaults.
                    BeanUtils.copyProperties(x,dto);
                    return dto;
                }).collect(Collectors.toList()));
    }
}
