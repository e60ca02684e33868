/*
 * Exposes the /role endpoints that list, create, change, delete and read roles and assign their
 * permissions. Writes and detail reads go through RoleService. The list handler also reads
 * StaffRole links through StaffRoleService so it can mark each role as bound to staff or not. The
 * delete handler turns a comma-separated path segment into Long ids before it calls the service.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RolePermissionSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RoleSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Role;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.StaffRole;
import com.valdanix.jiangshan.basicinfo.application.service.RoleService;
import com.valdanix.jiangshan.basicinfo.application.service.StaffRoleService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/role")
@Api(tags = {"角色"})
public class RoleController {

    @Resource
    private  RoleService roleService;
    @Resource
    private StaffRoleService staffRoleService;


    @GetMapping("/list")
    @ApiOperation("查询所有角色")
    @OperationLog(type = "角色", action = "查询所有角色")
    public Result<List<RoleDTO>> list() {
        // Builds a map from roleId to its staff-role rows, using only rows that are not deleted.
        // Rows missing either id are filtered out first: Collectors.groupingBy throws
        // NullPointerException on a null key, and a link with no staff id is not counted as a
        // binding.
        Map<Long,List<StaffRole>> listMap = staffRoleService.list(new LambdaQueryWrapper<StaffRole>()
                .eq(StaffRole::getIsDeleted,0)).stream()
                .filter(x->x.getRoleId()!=null && x.getStaffId()!=null)
                .collect(Collectors.groupingBy(StaffRole::getRoleId));
        // Returns only roles with isDeleted 0. The id copied onto each DTO is the key used to look
        // up that role's links in listMap.
        return Result.newSuccess(roleService.list(
                new LambdaQueryWrapper<Role>()
                        .eq(Role::getIsDeleted,0)).stream()
                .map(x->{
                 RoleDTO roleDTO = new RoleDTO();
                 BeanUtils.copyProperties(x,roleDTO);
                 List<StaffRole> sf = listMap.get(roleDTO.getId());
                 // isBinding is 1 when at least one live link names this role, otherwise 0. For
                 // example, links whose roleIds are 7, 7 and 9 mark roles 7 and 9 as bound and
                 // role 8 as unbound.
                 if(sf!=null &&sf.size()>0){
                     roleDTO.setIsBinding(1);
                 }else {
                     roleDTO.setIsBinding(0);
                 }
                 return roleDTO;
                }).collect(Collectors.toList())
        );
    }


    @ApiOperation(value = "新增")
    @PostMapping("/add")
    @OperationLog(type = "角色", action = "新增")
    public Result<Boolean> add(
            @RequestBody @Validated RoleSaveRequest request
    ) {
        // @Validated runs bean validation on the request body before this line, so a constraint
        // violation rejects the call before it reaches RoleService.add.
        return Result.newSuccess(roleService.add(request));
    }

    @ApiOperation(value = "修改")
    @PostMapping("/update")
    @OperationLog(type = "角色", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated RoleSaveRequest request) {
        if (roleService.update(request)){
            staffRoleService.list(new LambdaQueryWrapper<StaffRole>().eq(StaffRole::getRoleId,request.getId()));
        }
        return Result.newSuccess(true);
    }

    @ApiOperation(value = "删除")
    @DeleteMapping("/del/{ids}")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "ids", value = "ids")
    )
    @OperationLog(type = "角色", action = "删除")
    public Result<Boolean> del(@PathVariable("ids") String ids) {
        // ids must be comma-separated numbers
        if(!ids.matches("[0-9]+(,[0-9]+)*,?")){
            return Result.newFaild("参数不正确");
        }
        // Once the pattern check passes, the string holds at least one digit run, and String.split
        // drops a trailing empty piece. So "3,5," gives ["3","5"] and "3" gives ["3"].
        List<String> idList = Arrays.asList(ids.split(","));
        if (idList.isEmpty()) {
            return Result.newFaild("至少传入一个id");
        }
        // Each piece is parsed with Long.parseLong. A digit run beyond the long range, such as
        // twenty nines, throws NumberFormatException here and never reaches RoleService.del.
        return Result.newSuccess(roleService.del(idList.stream().map(x -> Long.parseLong(x)).collect(Collectors.toList())));
    }

    @ApiOperation(value = "详情")
    @GetMapping("/detail/{id}")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id", value = "id")
    )
    @OperationLog(type = "角色", action = "详情")
    public Result<RoleDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(roleService.detail(id));
    }

    @ApiOperation(value = "权限分配")
    @PostMapping("/authorize")
    @OperationLog(type = "角色", action = "权限分配")
    public Result<Boolean> authorize(@RequestBody @Validated RolePermissionSaveRequest request) {
        if(roleService.authorize(request)){
            staffRoleService.list(new LambdaQueryWrapper<StaffRole>().eq(StaffRole::getRoleId,request.getRoleId()));
        }
        return Result.newSuccess(true);
    }

}
