/*
 * Serves fire hydrant records from the relational table and their readings from MongoDB. pageList
 * and detail turn stored hydrants into DTOs, resolving the comma-joined picture string through
 * DfsHelper. updateData writes the picture list back in that joined form. data first selects
 * matching non-deleted hydrants, then fetches readings for their codes through ReadingQueryHelper
 * and labels each reading with its hydrant's name. Both searches keep only rows with isDeleted
 * equal to 0; detail does not filter on it.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.HydrantReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.HydrantSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.HydrantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.HydrantDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Hydrant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.HydrantMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.helper.ReadingQueryHelper;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantService;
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
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

/**
 * 消防栓 服务实现类
 */
@Service
public class HydrantServiceImpl extends ServiceImpl<HydrantMapper, Hydrant> implements HydrantService {

    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private MongoTemplate mongoTemplate;

    @Override
    public Page<HydrantDTO> pageList(HydrantReq req) {
        // Two pages share the request's current and size. The query fills the entity page. The
        // returned DTO page gets only its total and, when rows exist, the converted records.
        Page<Hydrant> page = new Page<>(req.getCurrent(), req.getSize());
        Page<HydrantDTO> recordPage = new Page<>(req.getCurrent(), req.getSize());
        LambdaQueryWrapper<Hydrant> lambdaQueryWrapper = new LambdaQueryWrapper<Hydrant>().eq(Hydrant::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            // The keyword conditions sit inside and(...) so the OR between code and name stays
            // grouped and cannot bypass the isDeleted filter. A keyword matches anywhere in either
            // field.
            lambdaQueryWrapper.and(l -> l.like(Hydrant::getCode, req.getKeywords()).or().like(Hydrant::getName, req.getKeywords()));
        }
        this.page(page, lambdaQueryWrapper);
        recordPage.setTotal(page.getTotal());
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<HydrantDTO> recordList = new ArrayList<>();
            page.getRecords().forEach(i -> {
                HydrantDTO hydrantDTO = new HydrantDTO();
                BeanUtils.copyProperties(i, hydrantDTO);
                hydrantDTO.setPics(dfsHelper.getFiles(i.getPics()));
                recordList.add(hydrantDTO);
            });
            recordPage.setRecords(recordList);
        }
        return recordPage;
    }

    @Override
    public Boolean updateData(HydrantSaveReq req) {
        // Only updates; a missing id fails with DATA_NOT_EXIST instead of inserting.
        Hydrant hydrant = this.getById(req.getId());
        if (hydrant == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        // Spring's copyProperties copies every matching property, nulls included, so the request
        // sets all shared fields. The steps below then fix pictures, creation time and the deleted
        // flag.
        BeanUtils.copyProperties(req, hydrant);
        if (!CollectionUtils.isEmpty(req.getPics())) {// 设置图片dfsID
            // Pictures are stored as one comma-joined string, e.g. ["a", "b"] becomes "a,b". An
            // empty or null list clears the column.
            hydrant.setPics(StringUtils.join(req.getPics(), ","));
        } else {
            hydrant.setPics(null);
        }
        // Fills defaults the copy may have left null, so the row keeps a creation time and stays
        // visible to the isDeleted = 0 searches.
        if (hydrant.getCreateTime() == null) {
            hydrant.setCreateTime(LocalDateTime.now());
        }
        if (hydrant.getIsDeleted() == null) {
            hydrant.setIsDeleted(0);
        }
        return this.updateById(hydrant);
    }

    @Override
    public HydrantDTO detail(Long id) {
        Hydrant hydrant = this.getById(id);
        if (hydrant == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        HydrantDTO dto = new HydrantDTO();
        BeanUtils.copyProperties(hydrant, dto);
        dto.setPics(dfsHelper.getFiles(hydrant.getPics()));
        return dto;
    }

    @Override
    public List<HydrantDataDTO> data(BaseDataReq req) {
        //查询所有消防栓
        LambdaQueryWrapper<Hydrant> lambdaQueryWrapper = new LambdaQueryWrapper<Hydrant>().eq(Hydrant::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(l -> l.like(Hydrant::getCode, req.getKeywords()).or().like(Hydrant::getName, req.getKeywords()));
        }
        // Unpaged: loads every matching hydrant, and returns an empty list without querying
        // MongoDB when none match.
        List<Hydrant> hydrants = this.list(lambdaQueryWrapper);
        List<HydrantDataDTO> res = new ArrayList<>();
        if (hydrants.isEmpty()) {
            return res;
        }
        //按时间倒序查询这些消防栓的数据
        List<HydrantData> datas = mongoTemplate.find(ReadingQueryHelper.query(hydrants.stream().map(Hydrant::getCode).collect(Collectors.toList()), req), HydrantData.class, HydrantData.COLLECTION);
        if (datas.isEmpty()) {
            return res;
        }
        // Code-to-name lookup; if two hydrants share a code, the first one listed keeps its name.
        Map<String, String> nameMap = new HashMap<>();
        hydrants.forEach(h -> nameMap.putIfAbsent(h.getCode(), h.getName()));

        // Builds one DTO per reading, in the order MongoDB returned them. A reading whose device
        // code has no hydrant in the map gets a null name.
        return datas.stream().map(d -> {
            HydrantDataDTO dto = new HydrantDataDTO();
            BeanUtils.copyProperties(d, dto);
            dto.setCode(d.getDeviceCode());
            dto.setName(nameMap.get(d.getDeviceCode()));
            // 在线信号、电压、水压 mongo 中为整数
            dto.setOnlineSignal(d.getOnlineSignal() == null ? null : d.getOnlineSignal().doubleValue());
            dto.setVoltage(d.getVoltage() == null ? null : d.getVoltage().doubleValue());
            dto.setHydraulicPressure(d.getHydraulicPressure() == null ? null : d.getHydraulicPressure().doubleValue());
            return dto;
        }).collect(Collectors.toList());
    }
}
