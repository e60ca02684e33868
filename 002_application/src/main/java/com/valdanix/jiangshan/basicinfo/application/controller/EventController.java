/*
 * Handles the event center: a paged list scoped to the caller's organisation, deletion by
 * comma-separated ids, lookup by id and event reporting. The paging handler is the only one that
 * reads the logged-in user from SecurityUtils. The other handlers pass their input straight to
 * EventService and wrap the answer in Result.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventSaveDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.event.EventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.EventService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.exception.UnifiedException;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/event")
@Api(tags = "事件中心")
public class EventController {

  @Resource
  private EventService eventService;

  @ApiOperation("分页")
  @GetMapping("/page")
  @OperationLog(type = "事件中心",action = "分页")
  public Result<Page<EventDTO>> page(EventRequest request) {
    // Two guards run in order: missing user details throws NOT_LOG_IN, and a user with a null or
    // empty org list throws NO_ORG_ERROR; either one stops the request before the service is
    // called.
    if(SecurityUtils.getUserDetails() == null){
      throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN);
    }
    StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();
    if(staffInfoDTO.getOrgs() == null || staffInfoDTO.getOrgs().isEmpty()){
      throw new UnifiedException(UnifiedExceptionEnum.NO_ORG_ERROR);
    }
    // Only the first org scopes the page; with orgs [A, B], A's firstOrgId and firstOrgType are
    // passed and B is ignored.
    return Result.newSuccess(eventService.centerPage(request,staffInfoDTO.getOrgs().get(0).getFirstOrgId(),staffInfoDTO.getOrgs().get(0).getFirstOrgType()));
  }

  @DeleteMapping("/del/{ids}")
  @ApiOperation("删除")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "ids", value = "多个id用,隔开"),
  })
  @OperationLog(type = "事件中心",action = "删除")
  public Result<Boolean> del(@PathVariable("ids") String ids) {
    // String.split drops trailing empty pieces, so "3,5," gives ["3","5"] and "," gives an empty
    // list, which returns the failure message below.
    List<String> idList = Arrays.asList(ids.split(","));
    if (idList.isEmpty()) {
      return Result.newFaild("至少传入一个id");
    }
    // Each piece goes through Long.parseLong, so "3,5" becomes [3, 5]; an empty middle piece, as
    // in "3,,5", or any non-number throws NumberFormatException instead of returning a Result.
    return Result.newSuccess(
        eventService.del(idList.stream().map(x -> Long.parseLong(x)).collect(Collectors.toList())));
  }

  @GetMapping("/detail/{id}")
  @ApiOperation("根据id查询")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "id", value = "事件id"),
  })
  @OperationLog(type = "事件中心",action = "根据id查询")
  public Result<EventDTO> detail(@PathVariable("id") Long id) {
    return Result.newSuccess(eventService.detail(id));
  }

  @PostMapping("eventReport")
  @ApiOperation("事件上报")
  @OperationLog(type = "事件中心",action = "事件上报")
  public Result<Boolean> eventReport(@Valid @RequestBody EventSaveDTO request) {
    return Result.newSuccess(eventService.eventReport(request));
  }

}
