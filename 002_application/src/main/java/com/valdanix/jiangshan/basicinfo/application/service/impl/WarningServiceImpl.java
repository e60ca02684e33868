/*
 * Pages pump-station warnings stored in the MongoDB collection pump_station_warning_data. It first
 * resolves which device codes to show from the relational pump-station table, either one station
 * by id or all of them. It then counts the matching documents and fetches one page of them, newest
 * first. Each warning is labelled with its station's name.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.warning.WarningRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.warning.WarningDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationWarnData;
import com.valdanix.jiangshan.basicinfo.application.service.WarningService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationOptions;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.aggregation.LimitOperation;
import org.springframework.data.mongodb.core.aggregation.SkipOperation;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class WarningServiceImpl implements WarningService {

    @Resource
    private MongoTemplate mongoTemplate;
    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;

    /**
     * Time bounds are turned into strings in this fixed-width pattern and compared with the stored
     * dataTime strings. For this pattern, string order matches chronological order.
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public Page<WarningDTO> warningPage(WarningRequest request) {
        // The result page carries the request's current and size. It is returned unchanged, with
        // total 0 and no records, when no station matches.
        Page<WarningDTO> page = new Page<>(request.getCurrent(), request.getSize());
        List<WarningDTO> recordList = new ArrayList<>();
        Query query = new Query();
        // Maps device code to station name and is used to label each warning below.
        Map<String,String> nameMap = new HashMap<>();
        //匹配条件
        Criteria matchCriteria = new Criteria();
        // Two filters are built in step: query drives the count and matchCriteria drives the
        // aggregation. They must stay identical, or the total and the records will disagree.
        if(request.getId()!=null){
            List<WaterSupplyPumpStation> l = waterSupplyPumpStationService.list(new LambdaQueryWrapper<WaterSupplyPumpStation>()
                    .eq(WaterSupplyPumpStation::getId,request.getId()));
            // An id with no pump station ends the call with an empty page.
            if(CollectionUtils.isEmpty(l)){
                return page;
            }
            // Only the first station returned for the id is used.
            nameMap.put(l.get(0).getCode(),l.get(0).getName());
            query.addCriteria(Criteria.where("deviceCode").is(l.get(0).getCode()));
            matchCriteria.and("deviceCode").is(l.get(0).getCode());
        }else{
            List<WaterSupplyPumpStation> l = waterSupplyPumpStationService.list();
            if(CollectionUtils.isEmpty(l)){
                return page;
            }
            query.addCriteria(Criteria.where("deviceCode").in(l.stream().map(e->e.getCode()).collect(Collectors.toList())));
            matchCriteria.and("deviceCode").in(l.stream().map(e->e.getCode()).collect(Collectors.toList()));
            // Station codes must be unique; toMap throws IllegalStateException on a duplicate
            // code.
            nameMap.putAll(l.stream().collect(Collectors.toMap(WaterSupplyPumpStation::getCode,WaterSupplyPumpStation::getName)));
        }
        // Both bounds are inclusive.
        query.addCriteria(Criteria.where("dataTime")
                .gte(df.format(request.getStartTime()))
                .lte(df.format(request.getEndTime())));
        matchCriteria.and("dataTime").gte(df.format(request.getStartTime())).lte(df.format(request.getEndTime()));
        // Counts over the same named collection that the aggregation reads, so the count is the
        // page total.
        long mongoCount = mongoTemplate.count(query, WaterSupplyPumpStationWarnData.class,"pump_station_warning_data");
        Page<WaterSupplyPumpStationWarnData> dataPage = new Page<>(request.getCurrent(), request.getSize(),mongoCount);
        // MyBatis-Plus computes the offset as (current - 1) * size; e.g. current 3 and size 10
        // skip 20 documents.
        long offset = dataPage.offset();
        SkipOperation skip = Aggregation.skip(offset);
        LimitOperation limit = Aggregation.limit(request.getSize());
        // The pipeline runs project, match, sort by dataTime descending, skip, then limit. Sorting
        // before skip means each page is cut from newest-first order. allowDiskUse lets the sort
        // spill to disk instead of failing at the server's in-memory limit.
        AggregationResults<WaterSupplyPumpStationWarnData> aggregate = mongoTemplate.aggregate(
                Aggregation.newAggregation(
                        Aggregation.project("_id", "status", "startTime", "endTime", "warningVal", "referenceVal", "normalVal", "deviceCode", "dataTime"),
                        Aggregation.match(matchCriteria),
                        Aggregation.sort(Sort.Direction.DESC, "dataTime"), skip, limit)
                        .withOptions(AggregationOptions.builder().allowDiskUse(true).build()),
                "pump_station_warning_data",
                WaterSupplyPumpStationWarnData.class);
        List<WaterSupplyPumpStationWarnData> mongoFactors = aggregate.getMappedResults();
        mongoFactors.forEach(i->{
            WarningDTO dto = new WarningDTO();
            BeanUtils.copyProperties(i,dto);
            // Warnings whose device code has no entry in nameMap keep the name that copyProperties
            // left.
            if(nameMap!=null && nameMap.containsKey(i.getDeviceCode())){
                dto.setName(nameMap.get(i.getDeviceCode()));
            }
            recordList.add(dto);
        });
        // The total comes from the separate count, not from the size of this page.
        page.setTotal(mongoCount);
        page.setRecords(recordList);
        return page;
    }

}
