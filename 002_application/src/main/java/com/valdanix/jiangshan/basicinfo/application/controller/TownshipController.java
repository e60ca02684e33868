/*
 * Returns every township that TownshipService.list yields, each copied into a TownshipDTO, wrapped
 * in a success Result and tagged with OperationLog.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.TownshipDTO;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/township")
@Api(tags = "乡镇")
public class TownshipController {

    @Resource
    private TownshipService townshipService;

    @GetMapping("list")
    @ApiOperation("乡镇列表")
    @OperationLog(type = "乡镇", action = "乡镇列表")
    public Result<List<TownshipDTO>> list() {
        // BeanUtils.copyProperties copies only properties whose names match and whose types fit.
        // An empty table gives an empty list.
        return Result.newSuccess(townshipService.list().stream().map(x -> {
            TownshipDTO dto = new TownshipDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList()));
    }

}
