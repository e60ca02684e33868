/*
 * Maintains the function-permission resources. It offers a full tree for the maintenance page,
 * add, update, bulk delete, detail and direct children. It also offers a filtered tree used when
 * assigning permissions. All handlers delegate to ResourceService. Only del does work of its own,
 * validating and parsing its comma-separated id list first.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.request.role.ResourceSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.ResourceTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.service.ResourceService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/resource")
@Api(tags = "功能权限")
public class ResourceController {

    @Resource
    private ResourceService resourceService;

    @GetMapping("/tree")
    @ApiOperation("功能权限树(维护页面使用)")
    @OperationLog(type = "功能权限", action = "功能权限树")
    public Result<List<ResourceDTO>> tree() {
        // All five arguments are null here. authorizeTree below fixes four of them instead. What
        // each position filters is defined by ResourceService.tree.
        return Result.newSuccess(resourceService.tree(null, null, null, null, null));
    }


    @ApiOperation("新增")
    @PostMapping("/add")
    @OperationLog(type = "功能权限", action = "新增")
    public Result<Boolean> add(@RequestBody @Validated ResourceSaveRequest request) {
        return Result.newSuccess(resourceService.add(request));
    }


    @ApiOperation("修改")
    @PostMapping("/update")
    @OperationLog(type = "功能权限", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated ResourceSaveRequest request) {
        return Result.newSuccess(resourceService.update(request));
    }


    @ApiOperation("删除")
    @DeleteMapping("/del/{ids}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "id 多个,分割"),
    })
    @OperationLog(type = "功能权限", action = "删除")
    public Result<Boolean> del(@PathVariable("ids") String ids) {
        // Accepts digits separated by single commas, optionally ending in one comma. For example,
        // "3,14," passes, while "3,,4", "-1", " 3" and "" are rejected with a failure result. So
        // the parsing below only ever sees runs of digits.
        if (!ids.matches("[0-9]+(,[0-9]+)*,?")) {
            return Result.newFaild("参数不正确");
        }
        // String.split drops trailing empty strings, so "3,14," yields ["3", "14"] and not a third
        // empty element.
        List<String> split = Arrays.asList(ids.split(","));
        if (split.isEmpty()) {
            return Result.newFaild("至少传入一个id");
        }
        // Each piece becomes a Long. A run of digits larger than Long.MAX_VALUE still matches the
        // pattern, and parseLong then throws NumberFormatException. Duplicate ids are kept as
        // given.
        return Result.newSuccess(resourceService.del(split.stream().map(x -> Long.parseLong(x)).collect(Collectors.toList())));
    }


    @ApiOperation("详情")
    @GetMapping("/detail/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "菜单id"),
    })
    @OperationLog(type = "功能权限", action = "详情")
    public Result<ResourceDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(resourceService.detail(id));
    }


    @ApiOperation("查询下级")
    @GetMapping("/getChildren/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id"),
    })
    @OperationLog(type = "功能权限", action = "查询下级")
    public Result<List<ResourceDTO>> children(@PathVariable("id") Long id) {
        return Result.newSuccess(resourceService.children(id));
    }

    @GetMapping("/authorize/tree")
    @ApiOperation("功能权限树(权限分配使用)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "authType", value = "权限类型1web 2app"),
    })
    @OperationLog(type = "功能权限", action = "功能权限树")
    public Result<List<ResourceDTO>> authorizeTree(@NotNull Integer authType) {
        // This list becomes the last tree argument and holds only the type code of child-function
        // resources.
        List<Integer> excludeType = new ArrayList<>();
        excludeType.add(ResourceTypeEnum.RESOURCE_CHILD_FUNCTION.getType());
        // Unlike tree(), this call fixes the first and third arguments to 1 and 0 and passes the
        // caller's authType (1 web, 2 app) with the list built above. authType has no
        // @RequestParam, so it is bound from the query parameter of the same name.
        return Result.newSuccess(resourceService.tree(1, null, 0, authType, excludeType));
    }
}
