/*
 * Serves a paged list of pending events for the logged-in staff member. It reads the staff details
 * from SecurityUtils and collapses the data, app-function and function permissions into two sets
 * of codes. It then calls EventService.pendingPage with those sets, the staff id and the
 * firstOrgId of the first org on the staff record. A missing login or an empty org list stops the
 * request with a UnifiedException before the service is called.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.event.EventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.DataPermissionDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.EventService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.exception.UnifiedException;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("event/pending")
@Api(tags = "待办事件")
public class PendingEventController {

    @Resource
    private EventService eventService;



    @ApiOperation("分页")
    @GetMapping("/page")
    @OperationLog(type = "待办事件", action = "分页")
    public Result<Page<EventDTO>> page(EventRequest request) {
        // A null user means no session; NOT_LOG_IN is thrown here, before any permission or org
        // field is read.
        if( null==SecurityUtils.getUserDetails()){
            throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN) ;
        }
        StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();

        // Both sets start empty, so a user without permissions passes empty sets rather than null
        // to the service.
        Set<String> func = new HashSet<>();
        Set<String> data = new HashSet<>();
        if(null!=staffInfoDTO.getPermissions()){
            if(null!=staffInfoDTO.getPermissions().getDataPermissions()){
                // The data set is replaced with the codes of each DataPermissionDTO; codes that
                // repeat collapse into one entry.
                data=staffInfoDTO.getPermissions().getDataPermissions().stream().map(DataPermissionDTO::getCode).collect(Collectors.toSet());
            }
            // App-function codes and function codes are merged into the single func set, so the
            // service cannot tell which source a code came from.
            if(null!=staffInfoDTO.getPermissions().getAppFunctionPermissions()){
                func.addAll(staffInfoDTO.getPermissions().getAppFunctionPermissions().stream().map(ResourceDTO::getCode).collect(Collectors.toSet()));
            }
            if(null!=staffInfoDTO.getPermissions().getFunctionPermissions()){
                func.addAll(staffInfoDTO.getPermissions().getFunctionPermissions().stream().map(ResourceDTO::getCode).collect(Collectors.toSet()));
            }
        }

        // An empty or null org list throws NO_ORG_ERROR. The check runs after the permission sets
        // are built, and only the first org's firstOrgId is used.
        if(CollectionUtils.isEmpty(staffInfoDTO.getOrgs())){
            throw new UnifiedException(UnifiedExceptionEnum.NO_ORG_ERROR) ;
        }
        return Result.newSuccess(eventService.pendingPage(request, staffInfoDTO.getOrgs().get(0).getFirstOrgId(),
                staffInfoDTO.getId(),func,data));
    }

}
