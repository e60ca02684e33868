/*
 * Manages water conservation enterprise records through MyBatis-Plus: it saves a new record or
 * overwrites an existing one, runs a paged search, looks up a single record and deletes one.
 * Picture lists arrive as collections and are stored as one comma-joined string; on the way out
 * that string is passed to dfsHelper.getFiles. Both read paths load every EnterpriseInfo row into
 * a map keyed by id. They use that map to turn the stored township and type ids into display
 * names, so both fields are expected to hold EnterpriseInfo ids.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationEnSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterConservationPageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EnterpriseInfo;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterConservationEnterprise;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterConservationEnterpriseMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.EnterpriseInfoService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterConservationEnterpriseService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class WaterConservationEnterpriseServiceImpl extends ServiceImpl<WaterConservationEnterpriseMapper, WaterConservationEnterprise> implements WaterConservationEnterpriseService {

    @Resource
    private DfsHelper dfsHelper;

    @Resource
    private EnterpriseInfoService enterpriseInfoService;

    @Override
    public Boolean saveAndModify(WaterConservationEnSaveReq req) {
        WaterConservationEnterprise dto = new WaterConservationEnterprise();
        boolean flag = false;
        // A null id means create; any other id updates the row loaded by that id.
        if (req.getId() == null) {
            // The join runs before copyProperties. The request's collection-typed pics is not
            // assignable to the entity's string field, so Spring's copy skips it and the joined
            // value stays. For example, two entries x and y are stored as "x,y". An empty or null
            // list leaves pics unset.
            if (!CollectionUtils.isEmpty(req.getPics())) {
                //拼接
                dto.setPics(StringUtils.join(req.getPics(), ","));
            }
            BeanUtils.copyProperties(req, dto);
            flag = save(dto);
        } else {
            dto = getById(req.getId());
            // Here the copy comes first and pics is set afterward, so an empty list on update
            // clears the stored pictures instead of keeping the old ones.
            BeanUtils.copyProperties(req, dto);
            if (!CollectionUtils.isEmpty(req.getPics())) {
                //拼接
                dto.setPics(StringUtils.join(req.getPics(), ","));
            } else {
                dto.setPics(null);
            }
            flag = updateById(dto);
        }
        // Returns what save or updateById reported, unchanged.
        return flag;
    }

    @Override
    public Page<WaterConservationPageDTO> pageList(WaterConservationReq req) {
        // Two pages share the request's current and size: the query fills the first, and the
        // second carries the converted DTOs and the total back to the caller.
        Page<WaterConservationEnterprise> page = new Page(req.getCurrent(), req.getSize());
        Page<WaterConservationPageDTO> recordPage = new Page(req.getCurrent(), req.getSize());
        // Only rows whose isDeleted equals 0 are listed.
        LambdaQueryWrapper<WaterConservationEnterprise> lambdaQueryWrapper = new LambdaQueryWrapper<WaterConservationEnterprise>().eq(WaterConservationEnterprise::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            // Wrapping the two like conditions in and() keeps the OR inside parentheses, so the
            // deleted and township filters still apply to both keyword matches.
            lambdaQueryWrapper.and(l -> l.like(WaterConservationEnterprise::getCode, req.getKeywords()).or().like(WaterConservationEnterprise::getName, req.getKeywords()));
        }
        if (req.getTownship() != null) {
            lambdaQueryWrapper.eq(WaterConservationEnterprise::getTownship, req.getTownship());
        }
        // page() fills the records and total into page in place.
        page(page, lambdaQueryWrapper);
        recordPage.setTotal(page.getTotal());
        // With no records, recordPage returns only the total and its default empty records.
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterConservationPageDTO> recordList = new ArrayList<>();
            // All EnterpriseInfo rows are loaded once per page request, not once per record; toMap
            // expects their ids to be distinct.
            List<EnterpriseInfo> enterpriseInfoList = enterpriseInfoService.list();
            Map<Long, EnterpriseInfo> enterpriseInfoMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(enterpriseInfoList)) {
                enterpriseInfoMap.putAll(enterpriseInfoList.stream().collect(Collectors.toMap(EnterpriseInfo::getId, Function.identity())));
            }
            page.getRecords().forEach(i -> {
                WaterConservationPageDTO waterConservationPageDTO = new WaterConservationPageDTO();
                BeanUtils.copyProperties(i, waterConservationPageDTO);
                waterConservationPageDTO.setPics(dfsHelper.getFiles(i.getPics()));
                // Township and type are looked up in the same id map; a null id or an unknown
                // entry leaves the name null.
                if (i.getTownship() != null && enterpriseInfoMap != null && enterpriseInfoMap.get(i.getTownship()) != null) {
                    waterConservationPageDTO.setTownshipName(enterpriseInfoMap.get(i.getTownship()).getName());
                }
                if (i.getType() != null && enterpriseInfoMap != null && enterpriseInfoMap.get(i.getType()) != null) {
                    waterConservationPageDTO.setTypeName(enterpriseInfoMap.get(i.getType()).getName());
                }
                recordList.add(waterConservationPageDTO);
            });
            recordPage.setRecords(recordList);
        }
        return recordPage;
    }

    @Override
    public WaterConservationPageDTO detail(Long id) {
        WaterConservationPageDTO dto = new WaterConservationPageDTO();
        WaterConservationEnterprise waterConservationEnterprise = this.getById(id);
        // A missing id fails with DATA_NOT_EXIST instead of returning an empty DTO.
        if (waterConservationEnterprise == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(waterConservationEnterprise, dto);
        dto.setPics(dfsHelper.getFiles(waterConservationEnterprise.getPics()));
        // The same full EnterpriseInfo load and name lookup as in pageList, applied to one record.
        List<EnterpriseInfo> enterpriseInfoList = enterpriseInfoService.list();
        Map<Long, EnterpriseInfo> enterpriseInfoMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(enterpriseInfoList)) {
            enterpriseInfoMap.putAll(enterpriseInfoList.stream().collect(Collectors.toMap(EnterpriseInfo::getId, Function.identity())));
        }
        if (dto.getTownship() != null && enterpriseInfoMap != null && enterpriseInfoMap.get(dto.getTownship()) != null) {
            dto.setTownshipName(enterpriseInfoMap.get(dto.getTownship()).getName());
        }
        if (dto.getType() != null && enterpriseInfoMap != null && enterpriseInfoMap.get(dto.getType()) != null) {
            dto.setTypeName(enterpriseInfoMap.get(dto.getType()).getName());
        }
        return dto;
    }

    @Override
    public Boolean deleteData(Long id) {
        // Existence is checked first so that a missing id raises DATA_NOT_EXIST; otherwise the
        // result of removeById is returned.
        WaterConservationEnterprise waterConservationEnterprise = this.getById(id);
        if (waterConservationEnterprise == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        return removeById(id);

    }
}
