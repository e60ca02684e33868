/*
 * Serves water quality stations stored through MyBatis-Plus. It edits a station, pages stations
 * with their township and water source names, returns one station's detail, and pages monitoring
 * readings read from MongoDB. pageList and data share stationQuery, so both apply the same
 * not-deleted, keyword and township filters. Pictures are kept on the entity as one comma-joined
 * string and passed through dfsHelper.getFiles when read back. data pages in memory: it loads
 * every matching reading, groups them into rows by station and time, then skips and limits.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterQualityStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterQualityStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterQualityStationPageDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.FactorEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BaseField;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterQualityStationMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 水质站 服务实现类
 * </p>
 *
 */
@Service
public class WaterQualityStationServiceImpl extends ServiceImpl<WaterQualityStationMapper, WaterQualityStation> implements WaterQualityStationService {

    @Resource
    private WaterSourceService waterSourceService;

    @Resource
    private TownshipService townshipService;

    @Resource
    private DfsHelper dfsHelper;

    @Resource
    private MongoTemplate mongoTemplate;

    @Override
    public Boolean update(WaterQualityStationSaveReq req) {
        WaterQualityStation dto = new WaterQualityStation();
        BeanUtils.copyProperties(req, dto);
        // A non-empty list is joined with commas, for example ["a","b"] becomes "a,b"; an empty or
        // absent list sets pics to null rather than an empty string.
        if (!CollectionUtils.isEmpty(req.getPics())) {
            dto.setPics(StringUtils.join(req.getPics(), ","));
        } else {
            dto.setPics(null);
        }
        // The row is chosen by the id copied from the request; the result tells whether the update
        // succeeded.
        return updateById(dto);
    }

    @Override
    public Page<WaterQualityStationPageDTO> pageList(WaterConservationReq req) {
        // Both pages take the same current and size; the first is filled by the query, and the
        // second carries the converted DTOs with the total copied across.
        Page<WaterQualityStation> page = new Page(req.getCurrent(), req.getSize());
        Page<WaterQualityStationPageDTO> recordPage = new Page(req.getCurrent(), req.getSize());
        //分页查询
        this.page(page, stationQuery(req));
        recordPage.setTotal(page.getTotal());
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterQualityStationPageDTO> recordList = new ArrayList<>();
            // All water sources and townships are loaded once per call and looked up in maps, so
            // rows on the page need no per-row queries; Collectors.toMap throws if two rows share
            // an id.
            List<WaterSource> waterSourceList = waterSourceService.list();
            Map<Long, WaterSource> waterSourceMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(waterSourceList)) {
                waterSourceMap.putAll(waterSourceList.stream().collect(Collectors.toMap(WaterSource::getId, Function.identity())));
            }
            Map<Long, Township> townshipMap = new HashMap<>();
            List<Township> townshipList = townshipService.list();
            if (!CollectionUtils.isEmpty(townshipList)) {
                townshipMap.putAll(townshipList.stream().collect(Collectors.toMap(Township::getId, Function.identity())));
            }
            page.getRecords().forEach(i -> {
                WaterQualityStationPageDTO waterQualityStationPageDTO = new WaterQualityStationPageDTO();
                BeanUtils.copyProperties(i, waterQualityStationPageDTO);
                waterQualityStationPageDTO.setPics(dfsHelper.getFiles(i.getPics()));
                // The township name stays unset when the station has no township id or that id is
                // not in the loaded list; water source names follow the same rule below.
                if (i.getTownship() != null && townshipMap != null && townshipMap.get(i.getTownship()) != null) {
                    waterQualityStationPageDTO.setTownshipName(townshipMap.get(i.getTownship()).getName());
                }
                if (i.getWaterSourceId() != null && waterSourceMap != null && waterSourceMap.get(i.getWaterSourceId()) != null) {
                    waterQualityStationPageDTO.setWaterSourceName(waterSourceMap.get(i.getWaterSourceId()).getName());
                }
                recordList.add(waterQualityStationPageDTO);
            });
            recordPage.setRecords(recordList);
        }
        return recordPage;
    }

    @Override
    public WaterQualityStationPageDTO detail(Long id) {
        // Unlike pageList, names are fetched one by one with getById for only this station.
        WaterQualityStationPageDTO dto = new WaterQualityStationPageDTO();
        WaterQualityStation waterQualityStation=getById(id);
        if (waterQualityStation == null) {
            //提示数据不存在
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(waterQualityStation, dto);
        dto.setPics(dfsHelper.getFiles(waterQualityStation.getPics()));
        if (dto.getWaterSourceId() != null) {
            WaterSource station = waterSourceService.getById(dto.getWaterSourceId());
            dto.setWaterSourceName(station.getName());
        }
        if (dto.getTownship() != null) {
            Township township = townshipService.getById(dto.getTownship());
            dto.setTownshipName(township.getName());
        }
        return dto;
    }

    @Override
    public Page<WaterQualityStationDataDTO> data(WaterConservationReq req) {
        Page<WaterQualityStationDataDTO> recordPage = new Page<>(req.getCurrent(), req.getSize());
        // All matching stations are loaded, not one page, keyed by code; if two stations share a
        // code, the first one listed is kept.
        Map<String, WaterQualityStation> stationMap = list(stationQuery(req)).stream()
                .collect(Collectors.toMap(WaterQualityStation::getCode, Function.identity(), (a, b) -> a));
        if (stationMap.isEmpty()) {
            return recordPage;
        }
        //这些水质站总磷、总氮、COD、氨氮的数据按时间倒序，同一站同一时间为一行
        Query query = new Query(Criteria.where(BaseField.DEVICE_CODE).in(stationMap.keySet()).and(BaseField.FACTOR_CODE)
                .in(FactorEnum.ZL.getCode(), FactorEnum.TN.getCode(), FactorEnum.COD.getCode(), FactorEnum.NH.getCode()))
                .with(Sort.by(Sort.Direction.DESC, BaseField.DATA_TIME, BaseField.DEVICE_CODE));
        // Readings are grouped by the key "deviceCode,dataTime". The LinkedHashMap keeps the
        // query's order, newest time first and then by device code. For example, the ZL and COD
        // readings of station S1 at time t form one row keyed "S1,t".
        Map<String, List<WaterQualityData>> rows = mongoTemplate.find(query, WaterQualityData.class, WaterQualityData.COLLECTION).stream()
                .collect(Collectors.groupingBy(d -> d.getDeviceCode() + "," + d.getDataTime(), LinkedHashMap::new, Collectors.toList()));
        // The total counts grouped rows (station and time pairs), not individual readings.
        recordPage.setTotal(rows.size());
        //同一水源地只查一次
        Map<Long, WaterSource> waterSourceMap = new HashMap<>();
        // offset() is (current-1)*size. For example, current 2 and size 10 skip the first 10 rows
        // and take up to the next 10.
        recordPage.setRecords(rows.values().stream().skip(recordPage.offset()).limit(recordPage.getSize()).map(datas -> {
            // Every reading in a group shares the device code and time, so the first entry
            // supplies both. The station is always found because the query only asked for codes in
            // stationMap.
            WaterQualityStation station = stationMap.get(datas.get(0).getDeviceCode());
            WaterQualityStationDataDTO dto = new WaterQualityStationDataDTO();
            dto.setWaterQualityStationCode(station.getCode());
            dto.setWaterQualityStationName(station.getName());
            dto.setDataTime(datas.get(0).getDataTime());
            //因子编号即返回信息的字段名
            BeanWrapperImpl factors = new BeanWrapperImpl(dto);
            // Each factor code is used as a property name on the DTO. A code with no matching
            // writable property makes setPropertyValue throw, and a factor missing from the group
            // leaves its field unset.
            datas.forEach(d -> factors.setPropertyValue(d.getFactorCode(), d.getFactorVal()));
            // When getById returns null, computeIfAbsent stores nothing, so the lookup repeats for
            // later rows and the source fields stay unset.
            WaterSource waterSource = station.getWaterSourceId() == null ? null
                    : waterSourceMap.computeIfAbsent(station.getWaterSourceId(), waterSourceService::getById);
            if (waterSource != null) {
                dto.setWaterSourceCode(waterSource.getCode());
                dto.setWaterSourceName(waterSource.getName());
            }
            return dto;
        }).collect(Collectors.toList()));
        return recordPage;
    }

    /**
     * 未删除、编码或名称含关键字、在所选乡镇的水质站
     */
    private LambdaQueryWrapper<WaterQualityStation> stationQuery(WaterConservationReq req) {
        // Keeps only rows whose isDeleted is 0.
        LambdaQueryWrapper<WaterQualityStation> lambdaQueryWrapper = new LambdaQueryWrapper<WaterQualityStation>()
                .eq(WaterQualityStation::getIsDeleted, 0);

        if (!StringUtils.isEmpty(req.getKeywords())) {
            // The code-or-name match is wrapped in its own and(...) group, so the OR cannot bypass
            // the isDeleted and township conditions.
            lambdaQueryWrapper.and(l -> l.like(WaterQualityStation::getCode, req.getKeywords()).or().like(WaterQualityStation::getName, req.getKeywords()));
        }
        if (req.getTownship() != null) {
            // Without a township in the request, stations from every township are returned.
            lambdaQueryWrapper.eq(WaterQualityStation::getTownship, req.getTownship());
        }
        return lambdaQueryWrapper;
    }
}
