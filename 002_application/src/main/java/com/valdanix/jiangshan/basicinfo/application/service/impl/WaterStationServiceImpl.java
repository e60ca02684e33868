/*
 * Manages single-village water station records stored in SQL and reads their measurement documents
 * from MongoDB. Paging converts station rows to WaterStationDTO, resolving pictures through
 * DfsHelper and the township id to its name from a township list loaded once per page. detail does
 * the same for one row, and updateData writes an edited station back. data selects stations by
 * keyword, queries MongoDB with their codes through ReadingQueryHelper, and labels each reading
 * with the name of the station that owns its device code.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterStationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterStationMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.helper.ReadingQueryHelper;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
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
public class WaterStationServiceImpl extends ServiceImpl<WaterStationMapper, WaterStation> implements WaterStationService {
    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private TownshipService townshipService;
    @Resource
    private MongoTemplate mongoTemplate;

    /**
     * Filtering runs in SQL: isDeleted 0, an optional keyword and an optional township id. The
     * entity page's total is copied onto the returned DTO page.
     */
    @Override
    public Page<WaterStationDTO> pageList(WaterStationReq req) {
        Page<WaterStation> page = new Page(req.getCurrent(), req.getSize());
        Page<WaterStationDTO> recordPage = new Page(req.getCurrent(), req.getSize());
        // 初始化查询条件
        LambdaQueryWrapper<WaterStation> lambdaQueryWrapper = new LambdaQueryWrapper<WaterStation>()
                .eq(WaterStation::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            // Wrapping the two LIKE conditions in and(...) puts them in parentheses, so the OR
            // cannot bypass the isDeleted condition. For example, keyword "12" gives isDeleted = 0
            // AND (code LIKE '%12%' OR name LIKE '%12%').
            lambdaQueryWrapper.and(l -> l.like(WaterStation::getCode, req.getKeywords()).or().like(WaterStation::getName, req.getKeywords()));
        }
        if (req.getTownship() != null) {
            lambdaQueryWrapper.eq(WaterStation::getTownship, req.getTownship());
        }
        page(page, lambdaQueryWrapper);
        recordPage.setTotal(page.getTotal());// 总数
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterStationDTO> recordList = new ArrayList<>();
            Map<Long, Township> townshipMap = new HashMap<>();
            // Townships are loaded only when the page has rows, and all of them are loaded,
            // because the rows' township ids are not collected first.
            List<Township> townshipList = townshipService.list();
            if (!CollectionUtils.isEmpty(townshipList)) {
                townshipMap.putAll(townshipList.stream().collect(Collectors.toMap(Township::getId, Function.identity())));
            }
            page.getRecords().forEach(i -> {// 生产对象
                WaterStationDTO waterStationDTO = new WaterStationDTO();
                BeanUtils.copyProperties(i, waterStationDTO);
                // pics is stored as one comma-joined string (see updateData) and is handed to
                // DfsHelper to build the DTO's pics value.
                waterStationDTO.setPics(dfsHelper.getFiles(i.getPics()));
                if (i.getTownship() != null && townshipMap != null && townshipMap.get(i.getTownship()) != null) {
                    waterStationDTO.setTownshipName(townshipMap.get(i.getTownship()).getName());
                }
                recordList.add(waterStationDTO);
            });
            recordPage.setRecords(recordList);
        }
        return recordPage;
    }

    /**
     * The row must already exist. The request's fields are copied over the loaded entity, and the
     * whole entity is then written back with updateById.
     */
    @Override
    public Boolean updateData(WaterStationSaveReq req) {
        WaterStation waterStation = this.getById(req.getId());
        if (waterStation == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        // BeanUtils copies only properties whose types are assignable, so the request's picture
        // collection is not copied onto the string column and is handled below.
        BeanUtils.copyProperties(req, waterStation);
        if (!CollectionUtils.isEmpty(req.getPics())) {// 设置图片dfsID
            // Picture ids are stored comma-joined, so ["a", "b"] becomes "a,b". An empty or null
            // list clears the column to null.
            waterStation.setPics(StringUtils.join(req.getPics(), ","));// 通过拼接获取
        } else {
            waterStation.setPics(null);
        }

        // These guards restore defaults in case the copied request left createTime or isDeleted
        // null.
        if (waterStation.getCreateTime() == null) {
            waterStation.setCreateTime(LocalDateTime.now());
        }
        if (waterStation.getIsDeleted() == null) {
            waterStation.setIsDeleted(0);
        }
        return this.updateById(waterStation);
    }

    @Override
    public WaterStationDTO detail(Long id) {
        WaterStationDTO dto = new WaterStationDTO();
        WaterStation waterStation = this.getById(id);
        if (waterStation == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(waterStation, dto);
        dto.setPics(dfsHelper.getFiles(waterStation.getPics()));
        // The township name is looked up by id only when the station has a township set.
        if (dto.getTownship() != null) {
            Township township = townshipService.getById(dto.getTownship());
            dto.setTownshipName(township.getName());
        }
        return dto;
    }

    /**
     * Returns one DTO per MongoDB reading, not one per station. An empty list comes back when no
     * station matches or no readings are found.
     */
    @Override
    public List<WaterStationDataDTO> data(BaseDataReq req) {
        //查询所有单村水站
        LambdaQueryWrapper<WaterStation> lambdaQueryWrapper = new LambdaQueryWrapper<WaterStation>()
                .eq(WaterStation::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(l -> l.like(WaterStation::getCode, req.getKeywords()).or().like(WaterStation::getName, req.getKeywords()));
        }
        List<WaterStation> stations = this.list(lambdaQueryWrapper);
        List<WaterStationDataDTO> res = new ArrayList<>();
        if (stations.isEmpty()) {
            return res;
        }
        //按时间倒序查询这些单村水站的数据
        List<WaterStationData> datas = mongoTemplate.find(ReadingQueryHelper.query(stations.stream().map(WaterStation::getCode).collect(Collectors.toList()), req), WaterStationData.class, WaterStationData.COLLECTION);
        if (datas.isEmpty()) {
            return res;
        }
        Map<String, String> nameMap = new HashMap<>();
        // putIfAbsent keeps the first name when two stations share a code, where toMap would
        // throw. A reading whose device code has no station gets a null name.
        stations.forEach(s -> nameMap.putIfAbsent(s.getCode(), s.getName()));

        return datas.stream().map(d -> {
            WaterStationDataDTO dto = new WaterStationDataDTO();
            BeanUtils.copyProperties(d, dto);
            // The reading's deviceCode becomes the DTO code, overriding any code that BeanUtils
            // copied.
            dto.setCode(d.getDeviceCode());
            dto.setName(nameMap.get(d.getDeviceCode()));
            return dto;
        }).collect(Collectors.toList());
    }
}
