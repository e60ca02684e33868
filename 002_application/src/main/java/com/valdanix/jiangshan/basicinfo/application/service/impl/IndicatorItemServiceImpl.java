/*
 * Lists and saves indicator items through MyBatis-Plus. listIndicatorItem filters by a name
 * fragment and maps rows to DTOs with Hutool's BeanUtil. saveOrModify copies a save request onto a
 * new entity and hands it to the inherited saveOrUpdate.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.IndicatorItemReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.IndicatorItemSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.IndicatorItemDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.IndicatorItem;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.IndicatorItemMapper;
import com.valdanix.jiangshan.basicinfo.application.service.IndicatorItemService;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 指标项表 服务实现类
 * </p>
 */
@Service
public class IndicatorItemServiceImpl extends ServiceImpl<IndicatorItemMapper, IndicatorItem> implements IndicatorItemService {

    @Override
    public List<IndicatorItemDTO> listIndicatorItem(IndicatorItemReq req) {
        // A null request or an empty name lists every row. There is no isDeleted filter here, and
        // rows come back in ascending id order.
        LambdaQueryWrapper<IndicatorItem> queryWrapper = Wrappers.lambdaQuery();
        if (req != null && StringUtils.isNotEmpty(req.getName())) {
            queryWrapper.like(IndicatorItem::getName, req.getName());
        }
        queryWrapper.orderByAsc(IndicatorItem::getId);
        return baseMapper.selectList(queryWrapper).stream().map(i -> {
            IndicatorItemDTO dto = new IndicatorItemDTO();
            BeanUtil.copyProperties(i, dto);
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public Boolean saveOrModify(IndicatorItemSaveReq req) {
        IndicatorItem indicatorItem = new IndicatorItem();
        // saveOrUpdate inserts when the copied id is null or matches no row, and updates
        // otherwise, so the request's id alone chooses between creating and editing.
        BeanUtil.copyProperties(req, indicatorItem);
        return saveOrUpdate(indicatorItem);
    }
}
