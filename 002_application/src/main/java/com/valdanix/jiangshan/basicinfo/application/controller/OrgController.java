/*
 * Exposes the /org REST endpoints for organizations and returns each answer wrapped in
 * Result.newSuccess, or Result.newFaild on bad input. Tree, add, update, delete, detail, staff
 * trees and sync calls pass straight to OrgService. listByType, getDeptByType and getMaintainOrg
 * build their MyBatis-Plus queries here instead. Those queries keep only rows with isDeleted 0 and
 * match an org type by looking for ":" + code + ":" inside the type column, so a row can carry
 * several colon-bracketed type codes. Each endpoint is recorded through its OperationLog
 * annotation.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgSelDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgUserSel;
import com.valdanix.jiangshan.basicinfo.api.enums.OrgTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.PostTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgSync;
import com.valdanix.jiangshan.basicinfo.application.service.OrgService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/org")
@Api(tags = "组织机构")
public class OrgController {

    @Resource
    private OrgService orgService;

    @Resource
    private OrgStaffService orgStaffService;

    @ApiOperation("组织机构树")
    @GetMapping("/tree")
    @OperationLog(type = "组织机构", action = "组织机构树")
    public Result<List<OrgDTO>> tree() {
        return Result.newSuccess(orgService.tree());
    }

    @ApiOperation("新增组织")
    @PostMapping("/add")
    @OperationLog(type = "组织机构", action = "新增组织")
    public Result<Boolean> add(@RequestBody @Validated OrgSaveRequest request) {
        return Result.newSuccess(orgService.add(request));
    }

    @ApiOperation("修改组织机构")
    @PostMapping("/update")
    @OperationLog(type = "组织机构", action = "修改组织机构")
    public Result<Boolean> update(@RequestBody @Validated OrgSaveRequest request) {
        return Result.newSuccess(orgService.update(request));
    }

    @ApiOperation("删除组织机构")
    @DeleteMapping("/del/{ids}")
    @ApiImplicitParams(value = @ApiImplicitParam(name = "ids", value = "多个用,分割"))
    @OperationLog(type = "组织机构", action = "删除组织机构")
    public Result<Boolean> del(@PathVariable("ids") String ids) {
        // Accepts runs of digits joined by commas, with one optional trailing comma: "3,15,"
        // passes, while "3,,4", "a1" and an empty segment are rejected before anything is parsed.
        if (!ids.matches("[0-9]+(,[0-9]+)*,?")) {
            return Result.newFaild("参数不正确");
        }
        // String.split drops trailing empty strings, so "3,15," becomes ["3","15"]. A digit run
        // longer than the long range still passes the pattern, and Long.parseLong then throws
        // NumberFormatException.
        List<String> idList = Arrays.asList(ids.split(","));
        if (idList.isEmpty()) {
            return Result.newFaild("至少传入一个id");
        }
        return Result.newSuccess(orgService.del(idList.stream().map(x -> Long.parseLong(x)).collect(Collectors.toList())));
    }

    @ApiOperation("组织机构详情")
    @GetMapping("/detail/{id}")
    @ApiImplicitParams(value = @ApiImplicitParam(name = "id", value = "组织机构id"))
    @OperationLog(type = "组织机构", action = "组织机构详情")
    public Result<OrgDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(orgService.detail(id));
    }

    @GetMapping("/listByType")
    @ApiOperation("根据类型查机构（一级机构）")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "type", value = "组织机构类型 类型 4管理单位，5养护单位,6建设单位 7监理单位"),
    })
    @OperationLog(type = "组织机构", action = "根据类型查机构")
    public Result<List<OrgDTO>> listByType(Integer type) {

        LambdaQueryWrapper<Org> lambdaQueryWrapper = new LambdaQueryWrapper<Org>()
                .eq(Org::getIsDeleted, 0);

        // With no type given, the query returns every undeleted org that has any type and a sign
        // of 1. Otherwise it uses a substring match, so type 5 becomes LIKE '%:5:%'.
        if (null == type) {
            lambdaQueryWrapper.isNotNull(Org::getType)
            .eq(Org::getSign, 1);
        } else {
            lambdaQueryWrapper.like(Org::getType,
                    ":" + type + ":");
        }

        // BeanUtils copies only the properties whose names and types match between Org and OrgDTO;
        // the others stay at their defaults.
        return Result.newSuccess(
                orgService.list(lambdaQueryWrapper).stream().map(x -> {
                    OrgDTO orgDTO = new OrgDTO();
                    BeanUtils.copyProperties(x, orgDTO);
                    return orgDTO;
                }).collect(Collectors.toList()));
    }

    @ApiOperation("根据养护单位查询对应的监理单位")
    @GetMapping("/querySupervisionOrg")
    @OperationLog(type = "组织机构", action = "根据养护单位查询对应的监理单位")
    public Result<OrgInfoDTO> querySupervisionOrg(@RequestParam("orgId") Long orgId) {
        return Result.newSuccess(orgService.querySupervisionOrg(orgId));
    }

    @ApiOperation("查询管理单位下的人员")
    @GetMapping("/managerUserTree")
    @OperationLog(type = "组织机构", action = "查询管理单位下的人员")
    public Result<List<OrgUserSel>> managerUserTree()
    {
        return Result.newSuccess(orgService.managerUserTree());
    }


    @ApiOperation("获取二级的组织部门")
    @GetMapping("/getDeptByType")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "type", value = "组织机构类型 类型 4管理单位，5养护单位,6建设单位 7监理单位")
    })
    @OperationLog(type = "组织机构", action = "获取二级的组织部门")
    public Result<List<OrgInfoDTO>> getDeptByType(@RequestParam("type") Integer type)
    {
        List<OrgInfoDTO> list = new ArrayList<>();
        LambdaQueryWrapper<Org> firstLambda = new LambdaQueryWrapper<>();
        // Step one finds the first-level orgs of the requested type. If there are none, the method
        // returns an empty list and runs no second query.
        firstLambda.like(Org::getType, ":" + type + ":");
        firstLambda.eq(Org::getIsDeleted, 0);
        List<Org> firstOrg = orgService.list(firstLambda);
        if (CollectionUtils.isEmpty(firstOrg)) {
            return Result.newSuccess(list);
        }
        LambdaQueryWrapper<Org> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(Org::getIsDeleted, 0);
        // The ids are Long values, so the joined text holds only digits and commas, for example
        // "12,40", and can be put directly into the SQL IN list below.
        String ids = StringUtils.join(firstOrg.stream().map(e -> e.getId()).collect(Collectors.toList()), ",");
        // second-level orgs: path depth 3 whose direct parent is one of the first-level orgs
        lambdaQueryWrapper.last(" and LENGTH(PARENT_ID_PATH) - LENGTH( REPLACE (PARENT_ID_PATH, '/', '')) = 3 and SUBSTRING_INDEX(SUBSTRING_INDEX(PARENT_ID_PATH,'/',-2),'/',1) in (" + ids + ")");
        // last() appends raw SQL to the generated WHERE clause. Counting the slashes picks paths
        // with exactly three of them, and the nested SUBSTRING_INDEX takes the next-to-last
        // segment. For "/1/12/", -2 gives "12/" and then 1 gives "12".
        List<Org> oL = orgService.list(lambdaQueryWrapper);

        if (CollectionUtils.isEmpty(oL)) {
            return Result.newSuccess(list);
        }
        // Only the id and the name are carried into the result; no other Org field reaches the
        // caller.
        list = oL.stream().map(x -> {
            OrgInfoDTO d = new OrgInfoDTO();
            d.setOrgId(x.getId());
            d.setOrgName(x.getName());
            return d;
        }).collect(Collectors.toList());
        return Result.newSuccess(list);
    }

    @GetMapping("/getMaintainOrg")
    @ApiOperation("查询养护单位下拉框")
    @OperationLog(type = "组织机构", action = "查询养护单位下拉框")
    public Result<List<OrgSelDTO>> getMaintainOrg(){
        List<OrgSelDTO> list = new ArrayList<>();
        // Selects undeleted orgs whose type string contains the maintenance code.
        LambdaQueryWrapper<Org> lambdaQueryWrapper = new LambdaQueryWrapper<Org>()
                .eq(Org::getIsDeleted, 0)
                .like(Org::getType,
                        ":" + OrgTypeEnum.ORG_MAINTENANCE.getType() + ":");
        List<Org> firstOrg = orgService.list(lambdaQueryWrapper);
        // Each maintenance org costs two more queries: one for the org itself plus every org whose
        // parentIdPath contains "/id/", and one for the staff in that set.
        firstOrg.forEach(item -> {
            OrgSelDTO orgDTO = new OrgSelDTO();
            orgDTO.setOrgId(item.getId());
            orgDTO.setOrgName(item.getName());
            orgDTO.setOrderField(item.getOrderField());
            List<Org> childList = orgService.list(new LambdaQueryWrapper<Org>()
                    .eq(Org::getId, item.getId()).or().like(Org::getParentIdPath, "/" + item.getId() + "/"));
            if(!CollectionUtils.isEmpty(childList)){
                // Takes staff with the maintenance post type in any of those orgs, sorted by
                // descending id.
                List<OrgStaff> userList = orgStaffService.list(new LambdaQueryWrapper<OrgStaff>()
                        .eq(OrgStaff::getPostType, PostTypeEnum.MAINTENANCE.getType())
                        .in(OrgStaff::getOrgId, childList.stream().map(e -> e.getId()).collect(Collectors.toList()))
                        .orderByDesc(OrgStaff::getId));
                // Only the first row, the staff member with the highest id, becomes the org's
                // listed user. With no such staff, userId and userName stay unset.
                if(!CollectionUtils.isEmpty(userList)){
                    orgDTO.setUserId(userList.get(0).getId());
                    orgDTO.setUserName(userList.get(0).getName());
                }
            }
            list.add(orgDTO);
        });
        if(CollectionUtils.isEmpty(list)){
            return Result.newSuccess(list);
        }
        // Sorts by orderField ascending with null values last, then by orgId. For example,
        // orderFields 2, null, 1 come out as 1, 2, null.
        list.sort(Comparator.comparing(OrgSelDTO::getOrderField, Comparator.nullsLast(Long::compareTo))
                .thenComparing(OrgSelDTO::getOrgId));
        return Result.newSuccess(list);
    }

    @GetMapping("/syncOrgAndUserInfo")
    @ApiOperation("手动更新浙征订组织架构和人员信息")
    @OperationLog(type = "组织机构", action = "手动更新浙征订组织架构和人员信息")
    public Result syncOrgAndUserInfo()
    {
        // Success is returned only after the service call comes back. Any exception from it
        // propagates instead of producing a Result.
        orgService.syncOrgAndUserInfo();
        return Result.newSuccess();
    }

    @GetMapping("/getSyncTime")
    @ApiOperation("获取同步时间")
    @OperationLog(type = "组织机构", action = "获取同步时间")
    public Result<OrgSync> getSyncTime()
    {
        return Result.newSuccess(orgService.getSyncTime());
    }

    @GetMapping("/getOrgAndStaffTree")
    @ApiOperation("获取组织架构下的人员的树结构")
    @OperationLog(type = "组织机构", action = "获取组织架构下的人员的树结构")
    public Result<List<OrgDTO>> getOrgAndStaffTree(){
        return Result.newSuccess(orgService.getOrgAndStaffTree());
    }

}
