/*
 * Handles events reported by the current user: a paged list limited to that user, and revoking an
 * event. The paged list gets the logged-in user from SecurityUtils and passes that user's id to
 * EventService. Revocation sends the validated request to EventLinkService.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.RevokeEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.event.EventDTO;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.EventLinkService;
import com.valdanix.jiangshan.basicinfo.application.service.EventService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.exception.UnifiedException;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/event/mine")
@Api(tags = "我上报的")
public class MineEventController {

    @Resource
    private EventLinkService eventLinkService;
    @Resource
    private EventService eventService;

    @ApiOperation("分页")
    @GetMapping("/page")
    @OperationLog(type = "我上报的", action = "分页")
    public Result<Page<EventDTO>> page(EventRequest request) {
        // A request with no logged-in user is rejected with NOT_LOG_IN before any service call.
        // This also keeps the getId call below from running on a null user.
        if (SecurityUtils.getUserDetails() == null) {
            throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN);
        }
        // The user id is converted with longValue to match the service's long parameter, so the
        // page holds only that user's events.
        return Result.newSuccess(eventService.minePage(request, SecurityUtils.getUserDetails().getId().longValue()));
    }

    @PostMapping("revokeEvent")
    @ApiOperation("撤销")
    @OperationLog(type = "我上报的", action = "撤销")
    public Result<Boolean> revokeEvent(@RequestBody @Valid RevokeEventDTO request) {
        // The body must pass the Valid constraint checks on RevokeEventDTO before the revocation
        // goes to EventLinkService. Its boolean result is returned unchanged.
        return Result.newSuccess(eventLinkService.revokeEvent(request));
    }
}
