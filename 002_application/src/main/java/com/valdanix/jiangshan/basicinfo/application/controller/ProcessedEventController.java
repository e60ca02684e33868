/*
 * Paged query of processed events for the logged-in user. The endpoint first requires that
 * SecurityUtils reports user details. It then passes the bound EventRequest and that user's id to
 * EventService.processedPage, and returns the page inside a success Result.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.event.EventDTO;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.EventService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.exception.UnifiedException;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 已办事件
 **/
@RestController
@RequestMapping("/event/processed")
@Api(tags = "已办事件")
public class ProcessedEventController {

    @Resource
    private EventService eventService;


    @ApiOperation(value = "分页")
    @GetMapping("/page")
    @OperationLog(type = "已办事件", action = "分页")
    public Result<Page<EventDTO>> page(EventRequest request) {
        // The null check must come before the later getId call, or an anonymous request would
        // raise a NullPointerException instead of the NOT_LOG_IN error.
        if(SecurityUtils.getUserDetails() == null){
            throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN);
        }
        // The user details are fetched a second time here, and their id is passed next to the
        // query-bound request.
        return Result.newSuccess(eventService.processedPage(request, SecurityUtils.getUserDetails().getId()));
    }
}
