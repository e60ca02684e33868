/*
 * Serves two dropdown lists for water-saving industrial enterprise information, both read from the
 * same EnterpriseInfo table and told apart only by its type column. Each handler filters rows by
 * the type code of one EnterpriseInfoEnum constant and copies each row's id and name into a SelDTO
 * option. Both use the generic list method of EnterpriseInfoService with a lambda query wrapper.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.SelDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.EnterpriseInfoEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EnterpriseInfo;
import com.valdanix.jiangshan.basicinfo.application.service.EnterpriseInfoService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/enterpriseInfo")
@Api(tags = "节水型工业企业信息")
public class EnterpriseInfoController {

    @Resource
    private EnterpriseInfoService enterpriseInfoService;


    @GetMapping("townshipSel")
    @ApiOperation("所属乡镇 街道 园区下拉框")
    @OperationLog(type="节水型工业企业信息",action="所属乡镇 街道 园区下拉框")
    public Result<List<SelDTO>> townshipSel() {
        // Only rows whose type equals the TOWNSHIP constant's code are selected, and no ordering
        // is added, so options keep the order the query returns.
        List<EnterpriseInfo> list = enterpriseInfoService.list(new LambdaQueryWrapper<EnterpriseInfo>()
                .eq(EnterpriseInfo::getType,EnterpriseInfoEnum.TOWNSHIP.getType()));
        List<SelDTO> selList = new ArrayList<>();
        // A null or empty result leaves selList empty rather than null, so the client always
        // receives an array, possibly with zero entries.
        if(!CollectionUtils.isEmpty(list)){
            list.forEach(i->{
                SelDTO sel = new SelDTO();
                sel.setId(i.getId());
                sel.setName(i.getName());
                selList.add(sel);
            });
        }
        return Result.newSuccess(selList);
    }


    @GetMapping("enterpriseTypeSel")
    @ApiOperation("企业类型下拉框")
    @OperationLog(type="节水型工业企业信息",action="企业类型下拉框")
    public Result<List<SelDTO>> enterpriseTypeSel() {
        // Same mapping as townshipSel, but filtered on the TYPE constant's code; for example, two
        // matching rows give two SelDTO entries, each carrying that row's id and name.
        List<EnterpriseInfo> list = enterpriseInfoService.list(new LambdaQueryWrapper<EnterpriseInfo>()
                .eq(EnterpriseInfo::getType,EnterpriseInfoEnum.TYPE.getType()));
        List<SelDTO> selList = new ArrayList<>();
        if(!CollectionUtils.isEmpty(list)){
            list.forEach(i->{
                SelDTO sel = new SelDTO();
                sel.setId(i.getId());
                sel.setName(i.getName());
                selList.add(sel);
            });
        }
        return Result.newSuccess(selList);
    }

}
