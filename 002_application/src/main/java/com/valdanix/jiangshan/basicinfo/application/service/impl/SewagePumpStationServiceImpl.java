/*
 * Maintains pump station records in the relational table and reads their time-series readings from
 * the MongoDB collection "sewage_pump_station_data". Pictures are stored as one comma-joined
 * string column. The read methods (detail, page, listAll) turn that string back into files through
 * dfsHelper.getFiles. detail and page also resolve township names through TownshipService.
 * updatePlatformInfo keeps rows in step with an external platform, matching them by code. data
 * first picks the stations that match a keyword, then fetches the readings for their codes.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewagePlatformInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewagePumpStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OnlineStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePumpStationMapper;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationService;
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
 * <p>
 * 服务实现类
 * </p>
 */
@Service
public class SewagePumpStationServiceImpl extends ServiceImpl<SewagePumpStationMapper, SewagePumpStation> implements SewagePumpStationService {

    /**
     * Joins the request's picture list into the single pics column in update, so ["a.jpg","b.jpg"]
     * is stored as "a.jpg,b.jpg".
     */
    static final String SEPARATOR = ",";
    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private TownshipService townshipService;
    @Resource
    private MongoTemplate mongoTemplate;

    @Override
    public void update(SewagePumpStationSaveReq req) {
        SewagePumpStation plant = new SewagePumpStation();
        BeanUtils.copyProperties(req, plant);
        // A null or empty picture list leaves pics null; otherwise the joined string is set on the
        // next line.
        plant.setPics(null);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            plant.setPics(StringUtils.join(req.getPics(), SEPARATOR));
        }
        // The row is chosen by the id copied from the request.
        this.updateById(plant);
    }

    @Override
    public SewagePumpStationDTO detail(Long id) {
        SewagePumpStation plant = this.getById(id);
        SewagePumpStationDTO res = new SewagePumpStationDTO();
        BeanUtils.copyProperties(plant, res);
        // The township lookup runs only when a township id is set, and a missing township row
        // leaves townshipName unset.
        if (plant.getTownship() != null) {
            Township township = townshipService.getById(plant.getTownship());
            if (township != null) {
                res.setTownshipName(township.getName());
            }
        }
        res.setPics(dfsHelper.getFiles(plant.getPics()));
        return res;
    }

    @Override
    public Page<SewagePumpStationDTO> page(SewageReq req) {
        LambdaQueryWrapper<SewagePumpStation> lambdaQueryWrapper = new LambdaQueryWrapper<SewagePumpStation>()
                .eq(SewagePumpStation::getIsDeleted, 0);
        if (req.getTownship() != null) {
            lambdaQueryWrapper.eq(SewagePumpStation::getTownship, req.getTownship());
        }
        if (!StringUtils.isEmpty(req.getKeywords())) {
            // The keyword matches either code or name; wrapping both in and(...) keeps the OR from
            // bypassing the isDeleted and township conditions.
            lambdaQueryWrapper.and(wrapper -> wrapper.like(SewagePumpStation::getCode, req.getKeywords())
                    .or().like(SewagePumpStation::getName, req.getKeywords()));
        }

        Page<SewagePumpStation> data = new Page<>(req.getCurrent(), req.getSize());
        this.page(data, lambdaQueryWrapper);
        // The DTO page copies current, size and total from the entity page; its records stay empty
        // when the query returned nothing.
        Page<SewagePumpStationDTO> res = new Page<>(data.getCurrent(), data.getSize());
        res.setTotal(data.getTotal());
        if (!CollectionUtils.isEmpty(data.getRecords())) {
            // All townships are loaded once per page into an id-to-name map instead of one lookup
            // per row; if an id appears twice, the first name wins.
            Map<Long, String> tm = townshipService.list().stream()
                    .collect(Collectors.toMap(Township::getId, Township::getName, (t1, t2) -> t1));
            res.setRecords(data.getRecords().stream().map(x -> {
                SewagePumpStationDTO dto = new SewagePumpStationDTO();
                BeanUtils.copyProperties(x, dto);
                dto.setPics(dfsHelper.getFiles(x.getPics()));
                // A null or unknown township id gives a null townshipName.
                dto.setTownshipName(tm.get(x.getTownship()));
                return dto;
            }).collect(Collectors.toList()));
        }
        return res;
    }

    @Override
    public void updatePlatformInfo(SewagePlatformInfoDTO dto) {
        // An opType of "delete" removes every row with the given code. Any other or empty opType
        // falls through to insert-or-update.
        if (!StringUtils.isEmpty(dto.getOpType()) && dto.getOpType().equals("delete")) {
            this.remove(new LambdaQueryWrapper<SewagePumpStation>()
                    .eq(SewagePumpStation::getCode, dto.getCode()));
            return;
        }
        List<SewagePumpStation> plants = this.list(new LambdaQueryWrapper<SewagePumpStation>()
                .eq(SewagePumpStation::getCode, dto.getCode()));
        // When no row has this code, a new entity is built from all matching DTO properties and
        // saved.
        if (plants.isEmpty()) {
            SewagePumpStation plant = new SewagePumpStation();
            BeanUtils.copyProperties(dto, plant);
            this.save(plant);
            return;
        }

        // Every row sharing the code is updated, but only name, latitude and longitude are
        // overwritten; all other columns keep their values.
        plants.forEach(x -> {
            x.setName(dto.getName());
            x.setLatitude(dto.getLatitude());
            x.setLongitude(dto.getLongitude());
        });
        this.updateBatchById(plants);

    }

    @Override
    public List<SewagePumpStationDataDTO> data(BaseDataReq req) {
        LambdaQueryWrapper<SewagePumpStation> lambdaQueryWrapper = new LambdaQueryWrapper<SewagePumpStation>()
                .eq(SewagePumpStation::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(SewagePumpStation::getCode, req.getKeywords())
                    .or().like(SewagePumpStation::getName, req.getKeywords()));
        }
        List<SewagePumpStation> flowmeters = this.list(lambdaQueryWrapper);
        List<SewagePumpStationDataDTO> res = new ArrayList<>();
        // MongoDB is not queried when no station matches, so the result is an empty list.
        if (!flowmeters.isEmpty()) {
            // dataTime is filtered as formatted strings. With this zero-padded pattern, string
            // order equals time order, so "… 09:05:00" sorts before "… 10:00:00".
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // Readings come back newest first.
            Query query = new Query().with(Sort.by(Sort.Direction.DESC, "dataTime"));
            query.addCriteria(Criteria.where("code").in(flowmeters.stream().map(SewagePumpStation::getCode).collect(Collectors.toList())));
            // The time window is applied only when both bounds are present, and both ends are
            // inclusive.
            if (req.getStartTime() != null && req.getEndTime() != null) {
                query.addCriteria(Criteria.where("dataTime")
                        .gte(req.getStartTime().format(df))
                        .lte(req.getEndTime().format(df)));
            }
            List<SewagePumpStationData> datas = mongoTemplate.find(query, SewagePumpStationData.class, "sewage_pump_station_data");

            if (!datas.isEmpty()) {
                // Maps code to station name so each reading can carry its station's name; for
                // duplicate codes the first name is kept.
                Map<String, String> nameMap = flowmeters.stream().collect(Collectors.toMap(SewagePumpStation::getCode, SewagePumpStation::getName, (p1, p2) -> p1));
                return datas.stream().map(d -> {
                    SewagePumpStationDataDTO dto = new SewagePumpStationDataDTO();
                    BeanUtils.copyProperties(d, dto);
                    // The numeric online status is turned into its display text through
                    // OnlineStatusEnum.
                    dto.setOnlineStatusName(OnlineStatusEnum.getDescByType(dto.getOnlineStatus()));
                    dto.setName(nameMap.get(dto.getCode()));
                    return dto;
                }).collect(Collectors.toList());
            }
        }
        return res;
    }

    @Override
    public List<SewagePumpStationDTO> listAll() {
        // Converts every row that list() returns, with no filter or paging, expanding its pictures
        // the same way detail does.
        return this.list().stream().map(x -> {
            SewagePumpStationDTO res = new SewagePumpStationDTO();
            BeanUtils.copyProperties(x, res);
            res.setPics(dfsHelper.getFiles(x.getPics()));
            return res;
        }).collect(Collectors.toList());
    }
}
