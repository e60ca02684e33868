/*
 * Manages water supply pump station records: a paged list filtered by keyword and township, a
 * detail view, an update of an existing row, and a list of readings drawn from MongoDB. Rows in
 * the relational table are read and written through the MyBatis-Plus base service. Township names
 * come from townshipService, and pictures pass through dfsHelper. The data method joins the two
 * stores by station code. It finds the matching non-deleted stations, queries their readings in
 * the collection named by WaterSupplyPumpStationData.COLLECTION, and labels each reading with its
 * station's name.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyStationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyPageDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterSupplyPumpStationMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.helper.ReadingQueryHelper;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.LocalDateTime;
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
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
public class WaterSupplyPumpStationServiceImpl extends ServiceImpl<WaterSupplyPumpStationMapper, WaterSupplyPumpStation> implements WaterSupplyPumpStationService {

    @Resource
    private DfsHelper dfsHelper;

    @Resource
    private TownshipService townshipService;
    @Resource
    private MongoTemplate mongoTemplate;

    @Override
    public Page<WaterSupplyPageDTO> pageList(WaterSupplyStationReq req) {
        Page<WaterSupplyPumpStation> page = new Page<>(req.getCurrent(), req.getSize());
        Page<WaterSupplyPageDTO> recordPage = new Page<>(req.getCurrent(), req.getSize());
        // Only rows with isDeleted = 0 are listed; the keyword group and the township test are
        // ANDed onto this.
        LambdaQueryWrapper<WaterSupplyPumpStation> lambdaQueryWrapper = new LambdaQueryWrapper<WaterSupplyPumpStation>().eq(WaterSupplyPumpStation::getIsDeleted, 0);

        if (!StringUtils.isEmpty(req.getKeywords())) {
            // The OR of code and name matches sits in its own group, so a keyword match never lets
            // deleted rows or other townships through.
            lambdaQueryWrapper.and(l -> l.like(WaterSupplyPumpStation::getCode, req.getKeywords()).or().like(WaterSupplyPumpStation::getName, req.getKeywords()));
        }

        if (req.getTownship() != null) {
            // Township is matched by id, the same id that keys townshipMap below.
            lambdaQueryWrapper.eq(WaterSupplyPumpStation::getTownship, req.getTownship());
        }
        this.page(page, lambdaQueryWrapper);

        recordPage.setTotal(page.getTotal());

        // With no records, only the total is set on the returned page.
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterSupplyPageDTO> recordList = new ArrayList<>();
            Map<Long, Township> townshipMap = new HashMap<>();
            // All townships are loaded once per page and indexed by id, so each record's name is a
            // map lookup rather than a query.
            List<Township> list = townshipService.list();
            if (!CollectionUtils.isEmpty(list)) {
                townshipMap.putAll(list.stream().collect(Collectors.toMap(Township::getId, Function.identity())));
            }

            page.getRecords().forEach(i -> {
                WaterSupplyPageDTO waterSupplyPageDTO = new WaterSupplyPageDTO();
                // pics is overwritten by dfsHelper's result and townshipName is filled from the
                // map; a station with no township, or an unknown one, keeps a null name.
                BeanUtils.copyProperties(i, waterSupplyPageDTO);
                waterSupplyPageDTO.setPics(dfsHelper.getFiles(i.getPics()));
                if (i.getTownship() != null) {
                    if (townshipMap != null && townshipMap.get(i.getTownship()) != null) {
                        waterSupplyPageDTO.setTownshipName(townshipMap.get(i.getTownship()).getName());
                    }
                }
                recordList.add(waterSupplyPageDTO);
            });
            recordPage.setRecords(recordList);

        }
        return recordPage;
    }

    @Override
    public Boolean updateData(WaterSupplyStationSaveReq req) {
        WaterSupplyPumpStation waterSupplyPumpStation = this.getById(req.getId());

        if (waterSupplyPumpStation == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        // Same-named request properties, null ones included, overwrite the loaded entity. The
        // picture list is joined into one comma-separated string, so ["x.png", "y.png"] becomes
        // "x.png,y.png". A null or empty list sets pics to null.
        BeanUtils.copyProperties(req, waterSupplyPumpStation);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            waterSupplyPumpStation.setPics(StringUtils.join(req.getPics(), ","));
        } else {
            waterSupplyPumpStation.setPics(null);
        }

        // createTime and isDeleted get defaults (now and 0) only when they are still null after
        // the copy.
        if (waterSupplyPumpStation.getCreateTime() == null) {
            waterSupplyPumpStation.setCreateTime(LocalDateTime.now());
        }
        if (waterSupplyPumpStation.getIsDeleted() == null) {
            waterSupplyPumpStation.setIsDeleted(0);
        }


        // Updates by primary key; the Boolean tells whether a row was affected.
        return this.updateById(waterSupplyPumpStation);
    }

    @Override
    public WaterSupplyPageDTO detail(Long id) {
        WaterSupplyPageDTO waterSupplyPageDTO = new WaterSupplyPageDTO();
        WaterSupplyPumpStation waterSupplyPumpStation = this.getById(id);
        // An unknown id raises DATA_NOT_EXIST.
        if (waterSupplyPumpStation == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(waterSupplyPumpStation, waterSupplyPageDTO);
        waterSupplyPageDTO.setPics(dfsHelper.getFiles(waterSupplyPumpStation.getPics()));
        // 补充乡镇信息
        if (waterSupplyPageDTO.getTownship() != null) {
            // The township id is read from the DTO, which holds the value copied from the entity.
            Township township = townshipService.getById(waterSupplyPageDTO.getTownship());
            waterSupplyPageDTO.setTownshipName(township.getName());
        }

        return waterSupplyPageDTO;
    }

    @Override
    public List<WaterSupplyStationDataDTO> data(BaseDataReq req) {
        //查询所有供水泵站
        LambdaQueryWrapper<WaterSupplyPumpStation> lambdaQueryWrapper = new LambdaQueryWrapper<WaterSupplyPumpStation>()
                .eq(WaterSupplyPumpStation::getIsDeleted, 0);
        // Uses the same keyword grouping as pageList, but with no township filter and no paging,
        // so every matching station is loaded.
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(l -> l.like(WaterSupplyPumpStation::getCode, req.getKeywords()).or().like(WaterSupplyPumpStation::getName, req.getKeywords()));
        }
        List<WaterSupplyPumpStation> stations = this.list(lambdaQueryWrapper);
        List<WaterSupplyStationDataDTO> res = new ArrayList<>();
        // With no stations there are no codes to query, so an empty list is returned before
        // MongoDB is used.
        if (stations.isEmpty()) {
            return res;
        }
        //按时间倒序查询这些供水泵站的数据
        List<WaterSupplyPumpStationData> datas = mongoTemplate.find(ReadingQueryHelper.query(stations.stream().map(WaterSupplyPumpStation::getCode).collect(Collectors.toList()), req), WaterSupplyPumpStationData.class, WaterSupplyPumpStationData.COLLECTION);
        if (datas.isEmpty()) {
            return res;
        }
        Map<String, String> nameMap = new HashMap<>();
        // Maps station code to name. putIfAbsent keeps the first station's name when two stations
        // share a code, so codes A and A named N1 and N2 give A -> N1.
        stations.forEach(s -> nameMap.putIfAbsent(s.getCode(), s.getName()));

        // Readings keep the order MongoDB returned. Each reading gets its name by its deviceCode,
        // and a code not among the stations gives a null name.
        return datas.stream().map(d -> {
            WaterSupplyStationDataDTO dto = new WaterSupplyStationDataDTO();
            BeanUtils.copyProperties(d, dto);
            dto.setName(nameMap.get(d.getDeviceCode()));
            return dto;
        }).collect(Collectors.toList());
    }
}
