/*
 * Reads river records and returns them as RiverDTO copies: either one page, filtered to
 * non-deleted rows with an optional fuzzy name match, or the full list in one call.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.river.RiverReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RiverDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.River;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RiverMapper;
import com.valdanix.jiangshan.basicinfo.application.service.RiverService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class RiverServiceImpl extends ServiceImpl<RiverMapper, River> implements RiverService {

    /**
     * Two pages are kept so that the entity query and the DTO result share the same current and
     * size values. Only the total and the mapped records are carried across. When the query
     * returns no rows, the result page keeps its default empty records.
     */
    @Override
    public Page<RiverDTO> page(RiverReq req) {
        Page<River> page = new Page<>(req.getCurrent(), req.getSize());
        Page<RiverDTO> recordPage = new Page<>(req.getCurrent(), req.getSize());
        LambdaQueryWrapper<River> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(River::getDeleted, false);
        // A null or empty name adds no condition. Otherwise the wrapper's like matches the name
        // anywhere in the column.
        if (!StringUtils.isEmpty(req.getName())) {
            lambdaQueryWrapper.like(River::getName, req.getName());
        }
        page(page, lambdaQueryWrapper);
        recordPage.setTotal(page.getTotal());

        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<RiverDTO> recordList = new ArrayList<>();
            page.getRecords().forEach(i -> {
                RiverDTO riverDTO = new RiverDTO();
                BeanUtils.copyProperties(i, riverDTO);
                recordList.add(riverDTO);
            });
            recordPage.setRecords(recordList);
        }

        return recordPage;
    }

    /**
     * Returns every row that the base list() yields, with no name or deleted filter, copied field
     * by field into DTOs. An empty table gives an empty list, never null.
     */
    @Override
    public List<RiverDTO> riverList() {
        List<RiverDTO> list = new ArrayList<>();
        List<River> riverList = list();
        if (!CollectionUtils.isEmpty(riverList)) {
            riverList.forEach(i -> {
                RiverDTO dto = new RiverDTO();
                BeanUtils.copyProperties(i, dto);
                list.add(dto);
            });
        }
        return list;
    }
}
