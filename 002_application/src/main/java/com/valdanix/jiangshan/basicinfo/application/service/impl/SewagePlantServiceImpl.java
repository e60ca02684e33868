/*
 * Manages sewage plants: it updates their design scale and pictures in the relational table,
 * returns plants with their picture lists expanded, and queries plant monitoring records from
 * MongoDB. detail and listAllPlants share toDTO, which turns the comma-joined pics column into
 * files through DfsHelper. data first resolves the matching non-deleted plants, then fetches their
 * Mongo records by code newest first and adds the plant name and the online-status text.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageExtensionAttrSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OnlineStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePlantMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePlantService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 污水厂 服务实现类
 * </p>
 */
@Service
public class SewagePlantServiceImpl extends ServiceImpl<SewagePlantMapper, SewagePlant> implements SewagePlantService {

    /**
     * Joins the request's picture entries into the single pics column.
     */
    static final String SEPARATOR = ",";
    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private MongoTemplate mongoTemplate;

    /**
     * Throws DATA_NOT_EXIST for an unknown id. designScale is overwritten even when it is null;
     * pics is reset first, so only a non-empty list such as [a, b] is stored, here as "a,b".
     */
    @Override
    public void update(SewageExtensionAttrSaveReq req) {
        SewagePlant plant = this.getById(req.getId());
        if (plant == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        plant.setDesignScale(req.getDesignScale());
        plant.setPics(null);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            plant.setPics(StringUtils.join(req.getPics(), SEPARATOR));
        }
        this.updateById(plant);
    }

    /**
     * Throws DATA_NOT_EXIST when the id matches no row; otherwise the row is converted by toDTO.
     */
    @Override
    public SewagePlantDTO detail(Long id) {
        SewagePlant plant = this.getById(id);
        if (plant == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        return toDTO(plant);
    }

    /**
     * Converts every row returned by this.list() through toDTO.
     */
    @Override
    public List<SewagePlantDTO> listAllPlants() {
        return this.list().stream().map(this::toDTO).collect(Collectors.toList());
    }

    /**
     * Keyword matching uses like on the code OR the name, grouped with and() so that it cannot
     * bypass the isDeleted = 0 condition.
     */
    @Override
    public List<SewagePlantDataDTO> data(BaseDataReq req) {
        LambdaQueryWrapper<SewagePlant> lambdaQueryWrapper = new LambdaQueryWrapper<SewagePlant>()
                .eq(SewagePlant::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(SewagePlant::getCode, req.getKeywords())
                    .or().like(SewagePlant::getName, req.getKeywords()));
        }
        List<SewagePlant> plants = this.list(lambdaQueryWrapper);
        List<SewagePlantDataDTO> res = new ArrayList<>();
        if (plants.isEmpty()) {
            return res;
        }
        // The bounds are compared as strings in this fixed-width, zero-padded pattern, which
        // orders the same as the times themselves.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        //按时间倒序查询这些污水厂的数据
        Query query = new Query().with(Sort.by(Sort.Direction.DESC, "dataTime"));
        query.addCriteria(Criteria.where("code").in(plants.stream().map(SewagePlant::getCode).collect(Collectors.toList())));
        // The time filter is added only when both bounds are present; if either is missing, all
        // records for these codes are returned.
        if (req.getStartTime() != null && req.getEndTime() != null) {
            query.addCriteria(Criteria.where("dataTime")
                    .gte(req.getStartTime().format(df))
                    .lte(req.getEndTime().format(df)));
        }
        List<SewagePlantData> datas = mongoTemplate.find(query, SewagePlantData.class, SewagePlantData.COLLECTION);
        if (datas.isEmpty()) {
            return res;
        }
        // Maps code to plant name; when codes repeat, the first plant's name is kept.
        Map<String, String> nameMap = plants.stream().collect(Collectors.toMap(SewagePlant::getCode, SewagePlant::getName, (p1, p2) -> p1));
        return datas.stream().map(d -> {
            SewagePlantDataDTO dto = new SewagePlantDataDTO();
            BeanUtils.copyProperties(d, dto);
            dto.setOnlineStatusName(OnlineStatusEnum.getDescByType(dto.getOnlineStatus()));
            dto.setName(nameMap.get(dto.getCode()));
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * Copies the matching properties, then sets pics from dfsHelper.getFiles, replacing whatever
     * the copy put there.
     */
    private SewagePlantDTO toDTO(SewagePlant plant) {
        SewagePlantDTO res = new SewagePlantDTO();
        BeanUtils.copyProperties(plant, res);
        res.setPics(dfsHelper.getFiles(plant.getPics()));
        return res;
    }
}
