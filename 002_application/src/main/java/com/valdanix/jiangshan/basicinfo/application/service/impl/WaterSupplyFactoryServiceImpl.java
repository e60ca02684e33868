/*
 * Manages water supply factory records in SQL and reads their measurement documents from MongoDB.
 * Paging and detail convert factory rows to WaterSupplyFactoryPageDTO, resolving the stored
 * picture ids through DfsHelper. updateData writes an edited factory back after joining its
 * picture ids into one string. data selects factories by keyword, queries MongoDB with their codes
 * through ReadingQueryHelper, and labels each reading with its factory name and an online status
 * description.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyFactoryReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyFactorySaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyFactorDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyFactoryPageDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OnlineStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactoryData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterSupplyFactoryMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.helper.ReadingQueryHelper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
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

@Service
public class WaterSupplyFactoryServiceImpl  extends ServiceImpl<WaterSupplyFactoryMapper, WaterSupplyFactory> implements WaterSupplyFactoryService {
    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private MongoTemplate mongoTemplate;
    /**
     * Pages over the whole table with no query condition; req supplies only current and size. The
     * entity page's total is copied to the returned page.
     */
    @Override
    public Page<WaterSupplyFactoryPageDTO> pageList(WaterSupplyFactoryReq req) {
        Page<WaterSupplyFactory> page = new Page(req.getCurrent(), req.getSize());
        Page<WaterSupplyFactoryPageDTO> recordPage = new Page(req.getCurrent(), req.getSize());
        this.page(page);
        recordPage.setTotal(page.getTotal());// 总数
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterSupplyFactoryPageDTO> recordList = new ArrayList<>();
            page.getRecords().forEach(i -> {// 生产对象
                WaterSupplyFactoryPageDTO waterSupplyFactoryPageDTO = new WaterSupplyFactoryPageDTO();
                BeanUtils.copyProperties(i, waterSupplyFactoryPageDTO);
                // The stored comma-joined picture ids are resolved through DfsHelper for each row.
                waterSupplyFactoryPageDTO.setPics(dfsHelper.getFiles(i.getPics()));
                recordList.add(waterSupplyFactoryPageDTO);
            });
            recordPage.setRecords(recordList);
        }
        return recordPage;
    }

    /**
     * The row must exist. Request fields are copied onto it, picture ids are stored comma-joined
     * (["a", "b"] becomes "a,b") or cleared to null when empty, and a missing createTime or
     * isDeleted is defaulted before updateById.
     */
    @Override
    public Boolean updateData(WaterSupplyFactorySaveReq req) {
        WaterSupplyFactory waterSupplyFactory = this.getById(req.getId());
        if (waterSupplyFactory == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(req, waterSupplyFactory);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            waterSupplyFactory.setPics(StringUtils.join(req.getPics(), ","));
        } else {
            waterSupplyFactory.setPics(null);
        }
        if (waterSupplyFactory.getCreateTime() == null) {
            waterSupplyFactory.setCreateTime(LocalDateTime.now());
        }
        if (waterSupplyFactory.getIsDeleted() == null) {
            waterSupplyFactory.setIsDeleted(0);
        }
        return updateById(waterSupplyFactory);
    }

    /**
     * Throws DATA_NOT_EXIST for an unknown id. Otherwise it copies the row and resolves its
     * pictures, with no further joins.
     */
    @Override
    public WaterSupplyFactoryPageDTO detail(Long id) {
        WaterSupplyFactoryPageDTO dto = new WaterSupplyFactoryPageDTO();
        WaterSupplyFactory waterSupplyFactory = this.getById(id);
        if (waterSupplyFactory == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(waterSupplyFactory, dto);
        dto.setPics(dfsHelper.getFiles(waterSupplyFactory.getPics()));
        return dto;
    }

    /**
     * Returns one DTO per MongoDB reading. It is empty when no factory with isDeleted 0 matches
     * the optional code-or-name keyword, or when the factories have no readings.
     */
    @Override
    public List<WaterSupplyFactorDataDTO> data(BaseDataReq req) {
        //查询所有供水厂
        LambdaQueryWrapper<WaterSupplyFactory> lambdaQueryWrapper = new LambdaQueryWrapper<WaterSupplyFactory>()
                .eq(WaterSupplyFactory::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            // Grouping the two LIKE conditions inside and(...) keeps the OR from escaping the
            // isDeleted condition.
            lambdaQueryWrapper.and(l -> l.like(WaterSupplyFactory::getCode, req.getKeywords()).or().like(WaterSupplyFactory::getName, req.getKeywords()));
        }
        List<WaterSupplyFactory> factories = this.list(lambdaQueryWrapper);
        List<WaterSupplyFactorDataDTO> res = new ArrayList<>();
        if (factories.isEmpty()) {
            return res;
        }
        //按时间倒序查询这些供水厂的数据
        List<WaterSupplyFactoryData> datas = mongoTemplate.find(ReadingQueryHelper.query(factories.stream().map(WaterSupplyFactory::getCode).collect(Collectors.toList()), req), WaterSupplyFactoryData.class, WaterSupplyFactoryData.COLLECTION);
        if (datas.isEmpty()) {
            return res;
        }
        Map<String, String> nameMap = new HashMap<>();
        // putIfAbsent keeps the first name when codes repeat, instead of throwing as toMap would.
        // A reading whose device code matches no factory gets a null name.
        factories.forEach(s -> nameMap.putIfAbsent(s.getCode(), s.getName()));

        return datas.stream().map(d -> {
            WaterSupplyFactorDataDTO dto = new WaterSupplyFactorDataDTO();
            BeanUtils.copyProperties(d, dto);
            // The reading's deviceCode becomes the DTO code, overriding any code that BeanUtils
            // copied.
            dto.setCode(d.getDeviceCode());
            // The reading's onlineStatus code is turned into display text through
            // OnlineStatusEnum.
            dto.setOnlineStatusName(OnlineStatusEnum.getDescByType(d.getOnlineStatus()));
            dto.setName(nameMap.get(d.getDeviceCode()));
            return dto;
        }).collect(Collectors.toList());
    }
}
