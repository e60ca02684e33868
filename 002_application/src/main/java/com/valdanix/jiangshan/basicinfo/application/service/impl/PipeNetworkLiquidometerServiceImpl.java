/*
 * Manages liquid level meter records: editing, detail lookup and paged search go to the relational
 * table, and reading measurements goes to MongoDB. Picture references are stored as one
 * comma-joined string and expanded through DfsHelper when read back. Township names are resolved
 * through TownshipService, one row at a time in detail and as a single id-to-name map per page.
 * The data method first selects matching non-deleted meters, then queries the
 * pipe_network_liquid_data collection by their codes and labels each measurement with its meter's
 * name.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeExtensionAttrSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkLiqudometerDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkLiquidDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OnlineStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidometerMapper;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkLiquidometerService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;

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
 * (PipeNetworkLiquidometer)表服务实现类
 */
@Service
public class PipeNetworkLiquidometerServiceImpl extends ServiceImpl<PipeNetworkLiquidometerMapper, PipeNetworkLiquidometer> implements
        PipeNetworkLiquidometerService {

    /**
     * Joins the request's picture list into the single pics column.
     */
    final static String SEPARATOR = ",";

    @Resource
    private DfsHelper dfsHelper;

    @Resource
    private TownshipService townshipService;

    @Resource
    private MongoTemplate mongoTemplate;

    @Override
    public void update(PipeExtensionAttrSaveReq req) {
        // Pics is reset after the bean copy so the column receives either the joined string or
        // null, never whatever the property copy produced.
        PipeNetworkLiquidometer plant = new PipeNetworkLiquidometer();
        BeanUtils.copyProperties(req, plant);
        plant.setPics(null);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            plant.setPics(StringUtils.join(req.getPics(), SEPARATOR));
        }
        this.updateById(plant);
    }

    @Override
    public PipeNetworkLiqudometerDTO detail(Long id) {
        // The row must exist, because Spring's BeanUtils.copyProperties rejects a null source.
        PipeNetworkLiquidometer plant = this.getById(id);

        PipeNetworkLiqudometerDTO res = new PipeNetworkLiqudometerDTO();
        BeanUtils.copyProperties(plant, res);
        // The township name stays unset when the meter has no township or the township id no
        // longer resolves.
        if (plant.getTownship() != null) {
            Township t = townshipService.getById(plant.getTownship());
            if (t != null) {
                res.setTownshipName(t.getName());
            }
        }

        res.setPics(dfsHelper.getFiles(plant.getPics()));
        return res;
    }

    @Override
    public Page<PipeNetworkLiqudometerDTO> page(PipeReq req) {

        // Soft-deleted rows (isDeleted other than 0) are always excluded.
        LambdaQueryWrapper<PipeNetworkLiquidometer> lambdaQueryWrapper =
                new LambdaQueryWrapper<PipeNetworkLiquidometer>()
                        .eq(PipeNetworkLiquidometer::getIsDeleted, 0);

        if (req.getTownship() != null) {
            lambdaQueryWrapper.eq(PipeNetworkLiquidometer::getTownship, req.getTownship());
        }

        if (!StringUtils.isEmpty(req.getKeywords())) {
            // The code/name OR is wrapped in and(...) so it becomes a parenthesised group and
            // cannot bypass the isDeleted and township conditions.
            lambdaQueryWrapper.and(wap -> wap.like(PipeNetworkLiquidometer::getCode, req.getKeywords()).or().like(PipeNetworkLiquidometer::getName, req.getKeywords()));
        }

        com.baomidou.mybatisplus.extension.plugins.pagination.Page<PipeNetworkLiquidometer> data =
                new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(req.getCurrent(), req.getSize());
        this.page(data, lambdaQueryWrapper);

        // The result page copies current, size and total from the entity page so paging metadata
        // stays consistent while records change type.
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<PipeNetworkLiqudometerDTO> res = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(data.getCurrent(), data.getSize());
        res.setTotal(data.getTotal());

        if (!CollectionUtils.isEmpty(data.getRecords())) {
            // One query loads all townships for the whole page instead of one lookup per record;
            // duplicate ids keep the first name, and unknown ids leave townshipName null.
            Map<Long, String> tm = townshipService.list().stream().collect(Collectors.toMap(Township::getId, Township::getName, (t1, t2) -> t1)); // 乡镇map
            res.setRecords(data.getRecords().stream().map(x -> {
                        PipeNetworkLiqudometerDTO dto = new PipeNetworkLiqudometerDTO();
                        BeanUtils.copyProperties(x, dto);
                        dto.setPics(dfsHelper.getFiles(x.getPics()));
                        dto.setTownshipName(tm.get(x.getTownship()));
                        return dto;
                    }
            ).collect(Collectors.toList()));
        }

        return res;
    }

    @Override
    public List<PipeNetworkLiquidDataDTO> data(BaseDataReq req) {
        // Uses the same deleted and keyword filters as page but has no township filter.
        LambdaQueryWrapper<PipeNetworkLiquidometer> lambdaQueryWrapper =
                new LambdaQueryWrapper<PipeNetworkLiquidometer>()
                        .eq(PipeNetworkLiquidometer::getIsDeleted, 0);

        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wap -> wap.like(PipeNetworkLiquidometer::getCode, req.getKeywords()).or().like(PipeNetworkLiquidometer::getName, req.getKeywords()));
        }

        List<PipeNetworkLiquidometer> flowmeters = this.list(lambdaQueryWrapper);
        List<PipeNetworkLiquidDataDTO> res = new ArrayList<>();

        // With no matching meters, MongoDB is never queried and an empty list is returned.
        if (!flowmeters.isEmpty()) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // Results are ordered newest first by dataTime.
            Query query = new Query().with(Sort.by(Sort.Direction.DESC, "dataTime"));
            query.addCriteria(Criteria.where("code").in(flowmeters.stream().map(PipeNetworkLiquidometer::getCode).collect(Collectors.toList())));
            // The time window applies only when both ends are given; one bound alone is ignored
            // and all times are returned.
            if (req.getStartTime() != null && req.getEndTime() != null) {
                // The bounds are compared as strings, which follows time order only because the
                // zero-padded fixed-width pattern sorts lexicographically the same way as
                // chronologically.
                query.addCriteria(Criteria.where("dataTime")
                        .gte(req.getStartTime().format(df))
                        .lte(req.getEndTime().format(df))
                );
            }
            List<PipeNetworkLiquidData> datas = mongoTemplate.find(query, PipeNetworkLiquidData.class, "pipe_network_liquid_data");
            if (!datas.isEmpty()) {
                // Maps meter code to name so each measurement can be labelled; a repeated code
                // keeps the first meter's name.
                final Map<String, String> nameMap = flowmeters.stream().collect(Collectors.toMap(PipeNetworkLiquidometer::getCode, PipeNetworkLiquidometer::getName, (p1, p2) -> p1));
                return datas.stream().map(d -> {
                    PipeNetworkLiquidDataDTO dto = new PipeNetworkLiquidDataDTO();
                    BeanUtils.copyProperties(d, dto);
                    // The online status name is derived from the status code copied into the DTO.
                    dto.setOnlineStatusName(OnlineStatusEnum.getDescByType(dto.getOnlineStatus()));
                    dto.setName(nameMap.get(dto.getCode()));
                    return dto;
                }).collect(Collectors.toList());
            }
            return res;
        }
        return res;
    }

    @Override
    public List<PipeNetworkLiqudometerDTO> listAll() {
        // Unlike page and data, this adds no isDeleted condition and returns every row with its
        // pics expanded.
        return this.list().stream().map(x -> {
            PipeNetworkLiqudometerDTO res = new PipeNetworkLiqudometerDTO();
            BeanUtils.copyProperties(x, res);
            res.setPics(dfsHelper.getFiles(x.getPics()));
            return res;
        }).collect(Collectors.toList());
    }
}
