/*
 * Receives the to-do actions of the event workflow: dispatch or handling by the water-control
 * office, disposal by a maintenance unit, confirmation by the reporter and by the office, a
 * dropdown of disposal units, and editing of event details. Every handler delegates to the single
 * injected EventLinkService and wraps its result in Result.newSuccess. No check of which step an
 * event has reached happens in this controller. Each POST body is validated with @Valid before
 * delegation.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.request.event.DispatchEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.DisposeEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventUpdDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.ReporterConfirmDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.RiverConfirmDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgSelDTO;
import com.valdanix.jiangshan.basicinfo.application.service.EventLinkService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/eventLink")
@Api(tags = "待办事件")
public class EventLinkController {

  @Resource
  private EventLinkService eventLinkService;

  @PostMapping("dispatchEvent")
  @ApiOperation("治水办派发/治水办处置")
  @OperationLog(type = "待办事件",action = "治水办派发/治水办处置")
  public Result<Boolean> dispatchEvent(@Valid @RequestBody DispatchEventDTO request) {
    return Result.newSuccess(eventLinkService.dispatchEvent(request));
  }

  @PostMapping("disposeEvent")
  @ApiOperation("养护单位处置")
  @OperationLog(type = "待办事件",action = "养护单位处置")
  public Result<Boolean> disposeEvent(@Valid @RequestBody DisposeEventDTO request) {
    // The maintenance unit's disposal has its own DTO and route, separate from the office's
    // dispatch above.
    return Result.newSuccess(eventLinkService.disposeEvent(request));
  }

  @PostMapping("reporterConfirm")
  @ApiOperation("上报人确认")
  @OperationLog(type = "待办事件",action = "上报人确认")
  public Result<Boolean> reporterConfirm(@Valid @RequestBody ReporterConfirmDTO request) {
    // The reporter's confirmation and the office's confirmation below use separate routes and
    // DTOs, so each party's input is validated against its own constraints.
    return Result.newSuccess(eventLinkService.reporterConfirm(request));
  }


  @PostMapping("riverConfirm")
  @ApiOperation("治水办确认")
  @OperationLog(type = "待办事件",action = "治水办确认")
  public Result<Boolean> riverConfirm(@Valid @RequestBody RiverConfirmDTO request) {
    return Result.newSuccess(eventLinkService.riverConfirm(request));
  }


  @GetMapping("disposeUnit")
  @ApiOperation("处置单位下拉框")
  @OperationLog(type = "待办事件",action = "处置单位下拉框")
  public Result<List<OrgSelDTO>> disposeUnit() {
    // Takes no parameters, so every caller gets the same list of disposal units that the service
    // returns.
    return Result.newSuccess(eventLinkService.disposeUnit());
  }

  @PostMapping("updEventInfo")
  @ApiOperation("修改事件信息")
  @OperationLog(type = "待办事件",action = "修改事件信息")
  public Result<Boolean> updEventInfo(@Valid @RequestBody EventUpdDTO request) {
    // Editing event details sits outside the confirmation steps and is validated through
    // EventUpdDTO before the service applies it.
    return Result.newSuccess(eventLinkService.updEventInfo(request));
  }

}
