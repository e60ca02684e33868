/*
 * Serves GET /dataPermission/tree, which returns every data-permission entry from
 * DataPermissionService as a list wrapped in a success Result. The controller holds only the
 * injected service and takes no request parameters.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.role.DataPermissionDTO;
import com.valdanix.jiangshan.basicinfo.application.service.DataPermissionService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* <p>数据权限</p>
*/
@RestController
@RequestMapping("/dataPermission")
@Api(tags = "数据权限")
public class DataPermissionController {

    @Resource
    private DataPermissionService dataPermissionService;

    /**
     * This path has a leading slash, unlike the other controllers' mappings, but Spring resolves
     * both forms to the same URL.
     */
    @GetMapping("/tree")
    @ApiOperation(value = "查询所有数据权限")
    @OperationLog(type = "数据权限",action = "查询所有数据权限")
    public Result<List<DataPermissionDTO>> tree(){
        // Any nesting in the tree is built by the service; this method only wraps the list it
        // receives.
        return Result.newSuccess(dataPermissionService.tree());
    }
}
