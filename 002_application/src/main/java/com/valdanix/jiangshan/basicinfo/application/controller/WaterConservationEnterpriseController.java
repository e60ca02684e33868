/*
 * Manages water-saving enterprise records through four endpoints: a combined create-or-update, a
 * paged list, a single-record detail and a delete by primary key. Each handler hands its input to
 * WaterConservationEnterpriseService and wraps the service's return value in a success Result; the
 * controller keeps no state.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationEnSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterConservationPageDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterConservationEnterpriseService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 节水企业
 */
@RestController
@RequestMapping("/waterConservationEnterprise")
@Api(tags = "节水企业")
public class WaterConservationEnterpriseController {
    @Resource
    private WaterConservationEnterpriseService waterConservationEnterpriseService;


    @PostMapping("saveAndModify")
    @ApiOperation("新增或修改")
    @OperationLog(type = "节水企业",action = "新增或修改")
    public Result<Boolean> saveAndModify(@RequestBody @Validated WaterConservationEnSaveReq req){
        // @Validated runs the bean-validation constraints on the JSON body before this line, so a
        // body that breaks them never reaches the service; the service decides whether to insert
        // or update.
        return Result.newSuccess(waterConservationEnterpriseService.saveAndModify(req));
    }

    @GetMapping("page")
    @ApiOperation("列表分页")
    @OperationLog(type = "节水企业",action = "列表分页")
    public Result<Page<WaterConservationPageDTO>> page(WaterConservationReq req){
        // Query parameters bind to WaterConservationReq by field name.
        return Result.newSuccess(waterConservationEnterpriseService.pageList(req));
    }

    @GetMapping("detail/{id}")
    @ApiOperation("详情")
    @OperationLog(type = "节水企业",action = "详情")
    public Result<WaterConservationPageDTO> detail(@PathVariable("id")Long id){
        // id comes from the path, e.g. detail/15 passes 15.
        return Result.newSuccess(waterConservationEnterpriseService.detail(id));
    }

    @DeleteMapping("deleteData")
    @ApiOperation("删除")
    @OperationLog(type = "节水企业",action = "删除")
    public Result<Boolean> deleteData(@RequestParam @NotNull(message = "主键ID不可为空") Long id){
        // @RequestParam makes id required, so a request without it fails in Spring before the
        // service is called; the Boolean from deleteData is returned as is.
        return Result.newSuccess(waterConservationEnterpriseService.deleteData(id));
    }

}
