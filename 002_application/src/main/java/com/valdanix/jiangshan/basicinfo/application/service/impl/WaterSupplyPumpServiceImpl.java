/*
 * Serves paged lists, detail views and updates of water supply pump records, reading and writing
 * through the MyBatis-Plus base service this class extends. Listing and detail both copy entity
 * fields into a DTO, pass the stored pics value through dfsHelper, and fill in a station name
 * found by the pump's waterSupplyStationId through the station service. Updates load the existing
 * row first, so they only change rows that already exist, and store the picture list as one
 * comma-joined string.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyPumpReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyPumpSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyPumpDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPump;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterSupplyPumpMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class WaterSupplyPumpServiceImpl extends ServiceImpl<WaterSupplyPumpMapper, WaterSupplyPump> implements WaterSupplyPumpService {

    @Resource
    private DfsHelper dfsHelper;

    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;


    @Override
    public Page<WaterSupplyPumpDTO> pageList(WaterSupplyPumpReq req) {
        // Two pages share the same current and size: the entity page is filled by the query, while
        // the DTO page is the one returned and only receives the total and the converted records.
        Page<WaterSupplyPump> page = new Page<>(req.getCurrent(), req.getSize());
        Page<WaterSupplyPumpDTO> recordPage = new Page<>(req.getCurrent(), req.getSize());
        // Soft-deleted rows are left out; only rows with isDeleted = 0 are listed.
        LambdaQueryWrapper<WaterSupplyPump> lambdaQueryWrapper = new LambdaQueryWrapper<WaterSupplyPump>().eq(WaterSupplyPump::getIsDeleted, 0);

        if (!StringUtils.isEmpty(req.getKeywords())) {
            // Grouping the OR inside and() keeps the isDeleted test outside it, giving isDeleted =
            // 0 AND (code LIKE '%k%' OR name LIKE '%k%'). For keywords "P1", a pump coded "XP12"
            // matches. A null or empty keyword adds no filter.
            lambdaQueryWrapper.and(l -> l.like(WaterSupplyPump::getCode, req.getKeywords()).or().like(WaterSupplyPump::getName, req.getKeywords()));
        }
        this.page(page, lambdaQueryWrapper);

        recordPage.setTotal(page.getTotal());

        // On an empty page, the returned page keeps its default records and only the total is set.
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterSupplyPumpDTO> recordList = new ArrayList<>();
            Map<Long, String> stationMap = new HashMap<>();
            // Every station with a non-null name is loaded once, instead of one lookup per pump.
            // The isNotNull filter also keeps Collectors.toMap from being handed a null value,
            // which it rejects.
            List<WaterSupplyPumpStation> list = waterSupplyPumpStationService.list(new LambdaQueryWrapper<WaterSupplyPumpStation>().isNotNull(WaterSupplyPumpStation::getName));
            if (!CollectionUtils.isEmpty(list)) {
                stationMap.putAll(list.stream().collect(Collectors.toMap(WaterSupplyPumpStation::getId, WaterSupplyPumpStation::getName)));
            }

            page.getRecords().forEach(i -> {
                WaterSupplyPumpDTO waterSupplyPumpDTO = new WaterSupplyPumpDTO();
                // Copies properties with matching names; the station name is set below, and pics
                // is replaced by dfsHelper's result.
                BeanUtils.copyProperties(i, waterSupplyPumpDTO);
                waterSupplyPumpDTO.setPics(dfsHelper.getFiles(i.getPics()));
                // A pump with no station id, or whose station is not in the map, keeps a null
                // station name.
                if (i.getWaterSupplyStationId() != null) {
                    if (stationMap != null && stationMap.get(i.getWaterSupplyStationId()) != null) {
                        waterSupplyPumpDTO.setWaterSupplyStationName(stationMap.get(i.getWaterSupplyStationId()));
                    }
                }
                recordList.add(waterSupplyPumpDTO);
            });
            recordPage.setRecords(recordList);

        }
        return recordPage;
    }


    @Override
    public Boolean updateData(WaterSupplyPumpSaveReq req) {
        WaterSupplyPump waterSupplyPump = this.getById(req.getId());
        if (waterSupplyPump == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        // Copies every same-named property of the request onto the loaded entity, so null request
        // fields overwrite stored values. The picture list is not assignable to the entity's
        // string field, so pics is set explicitly below.
        BeanUtils.copyProperties(req, waterSupplyPump);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            // For pics ["a.jpg", "b.jpg"] the entity gets "a.jpg,b.jpg"; a null or empty list sets
            // pics to null.
            waterSupplyPump.setPics(StringUtils.join(req.getPics(), ","));
        } else {
            waterSupplyPump.setPics(null);
        }

        // Fills createTime and isDeleted when they are null after the copy, so the row is written
        // with a creation time and as not deleted.
        if (waterSupplyPump.getCreateTime() == null) {
            waterSupplyPump.setCreateTime(LocalDateTime.now());
        }
        if (waterSupplyPump.getIsDeleted() == null) {
            waterSupplyPump.setIsDeleted(0);
        }
        // Updates by primary key; the Boolean tells whether a row was affected.
        return this.updateById(waterSupplyPump);
    }

    @Override
    public WaterSupplyPumpDTO detail(Long id) {
        WaterSupplyPumpDTO waterSupplyPumpDTO = new WaterSupplyPumpDTO();
        // An unknown id raises DATA_NOT_EXIST instead of returning an empty DTO.
        WaterSupplyPump waterSupplyPump = this.getById(id);
        if (waterSupplyPump == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(waterSupplyPump, waterSupplyPumpDTO);

        // 补充供水站名称信息
        if (waterSupplyPump.getWaterSupplyStationId() != null) {
            // Loads only this pump's station by id, instead of loading every station as pageList
            // does.
            WaterSupplyPumpStation waterSupplyPumpStation = waterSupplyPumpStationService.getById(waterSupplyPump.getWaterSupplyStationId());
            waterSupplyPumpDTO.setWaterSupplyStationName(waterSupplyPumpStation.getName());
        }
        waterSupplyPumpDTO.setPics(dfsHelper.getFiles(waterSupplyPump.getPics()));

        return waterSupplyPumpDTO;
    }
}
