/*
 * Exposes the event handling time-limit setting over HTTP and stores it through
 * EventTimeLimitService as EventTimeLimit rows. The update endpoint keeps one non-deleted row for
 * the urgent level: it inserts that row on first use and overwrites its two durations on later
 * calls. The read endpoints copy only duration and levelDuration into EventTimeLimitDTO, so the
 * level is not returned. getByLevel is the only read that filters by level and by the deleted
 * flag.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventTimeLimitDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.EventLevelEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventTimeLimit;
import com.valdanix.jiangshan.basicinfo.application.service.EventTimeLimitService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 事件处置时间限制配置 前端控制器
 *
 */
@RestController
@RequestMapping("/eventTimeLimit")
@Api(tags = "事件处置时限配置")
public class EventTimeLimitController {

    @Resource
    private EventTimeLimitService eventTimeLimitService;

    @PostMapping("/update")
    @ApiOperation("修改")
    @OperationLog(type = "事件处置时限配置", action = "修改")
    public Result<Boolean> update(@RequestBody @Validated EventTimeLimitDTO req) {
        // Only the urgent level is targeted. The level comes from EventLevelEnum.URGENT, not from
        // the request, and rows whose isDeleted is not 0 are ignored.
        List<EventTimeLimit> limits = eventTimeLimitService.list(new LambdaQueryWrapper<EventTimeLimit>()
                .eq(EventTimeLimit::getLevel, EventLevelEnum.URGENT.getType())
                .eq(EventTimeLimit::getIsDeleted, 0));
        // No urgent row exists yet, so one is created with the level set. Later calls then find it
        // through the query above.
        if (limits.isEmpty()) {
            EventTimeLimit limit = new EventTimeLimit();
            limit.setLevel(EventLevelEnum.URGENT.getType());
            limit.setDuration(req.getDuration());
            limit.setLevelDuration(req.getLevelDuration());
            eventTimeLimitService.save(limit);
        } else {
            // If several rows match, only the first one returned is updated and the others are
            // left unchanged.
            EventTimeLimit limit = limits.get(0);
            limit.setDuration(req.getDuration());
            limit.setLevelDuration(req.getLevelDuration());
            eventTimeLimitService.updateById(limit);
        }
        // Reports true whatever save or updateById returned.
        return  Result.newSuccess(true);
    }

    @GetMapping("latest")
    @ApiOperation("最新配置")
    @OperationLog(type = "事件处置时限配置", action = "最新配置")
    public Result<EventTimeLimitDTO> latest() {
        // Reads every row with no level or deleted-flag filter, so the answer is whichever row the
        // service returns first. An empty table gives a success result with null data.
        List<EventTimeLimit> limits = eventTimeLimitService.list();
        if (limits.isEmpty()) {
            return Result.newSuccess(null);
        }
        // Every row is mapped to a DTO before the first one is taken, and only duration and
        // levelDuration are copied.
        return Result.newSuccess(limits.stream().map(x -> {
            EventTimeLimitDTO dto = new EventTimeLimitDTO();
            dto.setLevelDuration(x.getLevelDuration());
            dto.setDuration(x.getDuration());
            return dto;
        }).collect(Collectors.toList()).get(0));
    }

    @GetMapping("/list")
    @ApiOperation("列表")
    @OperationLog(type = "事件处置时限配置", action = "列表")
    public Result<List<EventTimeLimitDTO>> list() {
        // Lists all rows without a filter, in the order the service returns them. An empty table
        // gives an empty list, not null.
        List<EventTimeLimit> limits = eventTimeLimitService.list();
        return Result.newSuccess(limits.stream().map(x -> {
            EventTimeLimitDTO dto = new EventTimeLimitDTO();
            dto.setLevelDuration(x.getLevelDuration());
            dto.setDuration(x.getDuration());
            return dto;
        }).collect(Collectors.toList()));
    }

    @GetMapping("/get/{level}")
    @ApiOperation("根据等级查询")
    @OperationLog(type = "事件处置时限配置", action = "根据等级查询")
    public Result<Integer> getByLevel(@PathVariable("level") Integer level) {
        // Filters by the level from the path and by isDeleted equal to 0. A level with no row
        // gives a success result with null data, not an error.
        List<EventTimeLimit> limits = eventTimeLimitService.list(new LambdaQueryWrapper<EventTimeLimit>()
                .eq(EventTimeLimit::getIsDeleted, 0)
                .eq(EventTimeLimit::getLevel, level));
        if (limits.isEmpty()) {
            return Result.newSuccess(null);
        }
        // Only the duration is returned. If a level has more than one row, the first match is
        // used.
        return Result.newSuccess(limits.get(0).getDuration());
    }

}
