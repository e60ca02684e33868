/*
 * Handles water quality monitoring records: paged search by date and river, lookup by id, single
 * save, and bulk import of a parsed Excel sheet. Both saving and importing derive the
 * permanganate, ammonia nitrogen and phosphorus levels from the measured values through
 * WaterQualityEnum, so each stored level matches its stored number whenever a value is present.
 * Import treats date plus river name as the key and reuses a matching row. All rows are written in
 * one batch, only after every row has been converted.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.afterturn.easypoi.excel.entity.result.ExcelImportResult;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringImpDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterQuality.WaterQualityMonitoringDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.WaterQualityEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityMonitoring;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterQualityMonitoringMapper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityMonitoringService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.List;
import java.util.Objects;

import org.apache.commons.compress.utils.Lists;
import org.springframework.stereotype.Service;

@Service
public class WaterQualityMonitoringServiceImpl extends ServiceImpl<WaterQualityMonitoringMapper, WaterQualityMonitoring> implements WaterQualityMonitoringService {

    @Override
    public IPage<WaterQualityMonitoringDTO> pageQuery(WaterQualityMonitoringReq req) {
        IPage<WaterQualityMonitoringDTO> pageResult = new Page<>();
        List<WaterQualityMonitoringDTO> data = Lists.newArrayList();
        LambdaQueryWrapper<WaterQualityMonitoring> queryWrapper = Wrappers.lambdaQuery();
        // Each filter is added only when its value is non-null, so an empty request pages through
        // all rows; no ordering is applied.
        if (Objects.nonNull(req.getDate())) {
            queryWrapper.eq(WaterQualityMonitoring::getDate, req.getDate());
        }
        if (Objects.nonNull(req.getRiverName())) {
            // River name is an exact match, not a like search.
            queryWrapper.eq(WaterQualityMonitoring::getRiverName, req.getRiverName());
        }
        IPage<WaterQualityMonitoring> page = new Page<>(req.getCurrent(), req.getSize());
        IPage<WaterQualityMonitoring> waterQualityMonitoringPage = baseMapper.selectPage(page, queryWrapper);
        // Paging metadata is copied from the entity page because the records are rebuilt as DTOs
        // below.
        pageResult.setTotal(waterQualityMonitoringPage.getTotal());
        pageResult.setSize(waterQualityMonitoringPage.getSize());
        pageResult.setPages(waterQualityMonitoringPage.getPages());
        pageResult.setCurrent(waterQualityMonitoringPage.getCurrent());

        List<WaterQualityMonitoring> records = waterQualityMonitoringPage.getRecords();
        records.forEach(waterQualityMonitoring -> {
            WaterQualityMonitoringDTO waterQualityMonitoringDTO = new WaterQualityMonitoringDTO();
            // Every property with a matching name is copied; no field is excluded or derived.
            BeanUtil.copyProperties(waterQualityMonitoring,waterQualityMonitoringDTO);
            data.add(waterQualityMonitoringDTO);
        });
        pageResult.setRecords(data);
        return pageResult;
    }

    @Override
    public WaterQualityMonitoringDTO detail(Long id) {
        WaterQualityMonitoringDTO dto = new WaterQualityMonitoringDTO();
        WaterQualityMonitoring waterQualityMonitoring = baseMapper.selectById(id);
        BeanUtil.copyProperties(waterQualityMonitoring,dto);
        return dto;
    }

    @Override
    public Boolean saveOrModify(WaterQualityMonitoringSaveReq req) {
        // A fresh entity is built from the request, so whether saveOrUpdate inserts or updates
        // depends on whether the request supplied an id.
        WaterQualityMonitoring waterQualityMonitoring = new WaterQualityMonitoring();
        BeanUtil.copyProperties(req,waterQualityMonitoring);
        // Levels are computed from the entity's value after the copy, which equals the request's
        // value; a null measurement skips its level computation.
        if (Objects.nonNull(req.getPermanganate())) {
            waterQualityMonitoring.setPermanganateLevel(WaterQualityEnum.getPermanganateLevel(waterQualityMonitoring.getPermanganate()));
        }
        if (Objects.nonNull(req.getAmmoniaNitrogen())) {
            waterQualityMonitoring.setAmmoniaNitrogenLevel(WaterQualityEnum.getAmmoniaNitrogenLevel(waterQualityMonitoring.getAmmoniaNitrogen()));
        }
        if (Objects.nonNull(req.getPhosphorus())) {
            waterQualityMonitoring.setPhosphorusLevel(WaterQualityEnum.getPhosphorusLevel(waterQualityMonitoring.getPhosphorus()));
        }
        return this.saveOrUpdate(waterQualityMonitoring);
    }

    @Override
    public void importWaterQualityMonitoring(ExcelImportResult<WaterQualityMonitoringImpDTO> result) {
        // Only the first failed row is reported, and the import stops before anything is written.
        if (result.isVerifyFail()) {
            WaterQualityMonitoringImpDTO waterQualityMonitoringImpDTO = result.getFailList().get(0);
            // The parser's row number is shifted by one for the message, so a failure with rowNum
            // 4 reads as 第5行 followed by that row's error text.
            throw new UnifiedException("第" + (waterQualityMonitoringImpDTO.getRowNum() + 1) + "行" + waterQualityMonitoringImpDTO.getErrorMsg());
        }
        List<WaterQualityMonitoringImpDTO> data = result.getList();
        List<WaterQualityMonitoring> list = Lists.newArrayList();
        data.forEach(waterQualityMonitoringImpDTO -> {
            // Date and river name pick the existing row to reuse. selectOne fails when more than
            // one row matches, so that pair is expected to be unique.
            WaterQualityMonitoring waterQualityMonitoring = baseMapper.selectOne(Wrappers.lambdaQuery(WaterQualityMonitoring.class)
                    .eq(WaterQualityMonitoring::getDate,waterQualityMonitoringImpDTO.getDate())
                    .eq(WaterQualityMonitoring::getRiverName,waterQualityMonitoringImpDTO.getRiverName()));
            if (Objects.isNull(waterQualityMonitoring)) {
                waterQualityMonitoring = new WaterQualityMonitoring();
            }
            // Import values are copied onto the found or new entity; saveOrUpdateBatch later
            // inserts or updates each one according to its id.
            BeanUtil.copyProperties(waterQualityMonitoringImpDTO,waterQualityMonitoring);
            //处理指标数据，只取第一行
            if (CollectionUtil.isNotEmpty(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList())) {
                //把指标的这三个值放到总的里面去
                waterQualityMonitoring.setPermanganate(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getPermanganate());
                waterQualityMonitoring.setAmmoniaNitrogen(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getAmmoniaNitrogen());
                waterQualityMonitoring.setPhosphorus(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getPhosphorus());
                //指标对应的等级
                if (Objects.nonNull(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getPermanganate())) {
                    waterQualityMonitoring.setPermanganateLevel(WaterQualityEnum.getPermanganateLevel(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getPermanganate()));
                }
                if (Objects.nonNull(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getAmmoniaNitrogen())) {
                    waterQualityMonitoring.setAmmoniaNitrogenLevel(WaterQualityEnum.getAmmoniaNitrogenLevel(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getAmmoniaNitrogen()));
                }
                if (Objects.nonNull(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getPhosphorus())) {
                    waterQualityMonitoring.setPhosphorusLevel(WaterQualityEnum.getPhosphorusLevel(waterQualityMonitoringImpDTO.getMonitoringIndicatorDTOList().get(0).getPhosphorus()));
                }
            }
            // Rows are only collected here; nothing is saved until the loop finishes.
            list.add(waterQualityMonitoring);
        });
        // One batch call saves every converted row, so an exception earlier in the loop leaves the
        // table unchanged.
        this.saveOrUpdateBatch(list);
    }
}
