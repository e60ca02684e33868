/*
 * Rolls up a running water-quantity total per supply-factory device and per pumping station, one
 * day at a time. The trigger runs it for yesterday. The worker first loads all existing totals,
 * factories and stations into maps. It then aggregates each device's latest reading of the day
 * from two Mongo collections and adds that reading to the stored total, or starts a new record.
 * Every touched record is stamped with the processed day and saved in one batch. A record already
 * stamped with that day or a later one is skipped, so rerunning a day does not count it twice.
 */
package com.valdanix.jiangshan.basicinfo.application.job;

import com.valdanix.jiangshan.basicinfo.api.enums.FactorBindTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityTotal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactoryData;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQuantityBaseService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQuantityTotalService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Component;

/*****
 * 供水总量统计的job
 */
@Component("WaterSupplyQuantityTotalQuartz")
public class WaterSupplyQuantityTotalQuartz {

    private static final Logger log = LoggerFactory.getLogger(WaterSupplyQuantityTotalQuartz.class);
    /**
     * Used only for the two aggregations over the raw device-data collections.
     */
    @Resource
    private MongoTemplate mongoTemplate;
    @Resource
    private WaterQuantityTotalService waterQuantityTotalService;
    @Resource
    private WaterQuantityBaseService waterQuantityBaseService;
    @Resource
    private WaterSupplyFactoryService waterSupplyFactoryService;
    @Resource
    private WaterStationService waterStationService;

    /**
     * The day bounds are passed to the match as strings in this pattern, so dataTime is compared
     * as text. The zero-padded fields make text order the same as time order.
     */
    private final static DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Whatever time it runs on day D, this processes the whole of day D-1 in the server's default
     * zone.
     */
    public void waterQuantityTotalTrigger() {
        waterQuantityTotal(LocalDate.now().minusDays(1));
    }

    /***
     * 需要统计 每个泵站的用水量总量
     */
    public void waterQuantityTotal(LocalDate time) {
        log.info("==开始执行历史供水总量统计定时任务==");
        // With MIN and MAX formatted at seconds precision, the range becomes "… 00:00:00" to "…
        // 23:59:59", both inclusive.
        LocalDateTime startTime = time.atTime(LocalTime.MIN);
        LocalDateTime endTime = time.atTime(LocalTime.MAX);
        Map<String, List<WaterQuantityTotal>> dataMap = new HashMap<>();
        Map<String, WaterSupplyFactory> factoriesMap = new HashMap<>();
        Map<String, WaterStation> waterStationMap = new HashMap<>();
        List<WaterQuantityTotal> saveOrUpdList = new ArrayList<>();

        //获取历史供水总量记录
        List<WaterQuantityTotal> waterQuantityTotals = waterQuantityTotalService.list();
        if (!CollectionUtils.isEmpty(waterQuantityTotals)) {
            // The key is type + "_" + code, the same shape built at the lookups below. Only the
            // first record of each group is ever read or updated.
            dataMap.putAll(waterQuantityTotals.stream().collect(Collectors.groupingBy(e -> e.getType() + "_" + e.getCode())));
        }

        //获取供水因子
        List<WaterSupplyFactory> factories = waterSupplyFactoryService.list();
        if (!CollectionUtils.isEmpty(factories)) {
            // toMap throws on a duplicate factory code, which aborts the run before anything is
            // saved. The map is used only to decide whether a new record gets an initial quantity.
            factoriesMap.putAll(factories.stream().collect(Collectors.toMap(WaterSupplyFactory::getCode, Function.identity())));
        }

        //获取取水泵站
        List<WaterStation> waterStations = waterStationService.list();
        if (!CollectionUtils.isEmpty(waterStations)) {
            // Same as the factory map: a duplicate station code aborts the run, and the map only
            // gates the initial quantity of new station records.
            waterStationMap.putAll(waterStations.stream().collect(Collectors.toMap(WaterStation::getCode, Function.identity())));
        }

        // 构造查询条件
        Criteria matchCriteria = new Criteria();
        // This single criteria object filters both aggregations below.
        matchCriteria.and("dataTime").gte(df.format(startTime)).lte(df.format(endTime));

        // The pipeline sorts newest first and then groups by deviceCode with first(). Each device
        // therefore yields only the todayYield of its last record of the day, not a sum over the
        // day.
        AggregationResults<WaterSupplyFactoryData> aggregate = mongoTemplate.aggregate(Aggregation.newAggregation(
                        Aggregation.match(matchCriteria),
                        //时间倒叙排列
                        Aggregation.sort(Sort.by(Sort.Direction.DESC, "dataTime")),
                        //根据设备分组，并取出每个分组第一个数据（最后一条）
                        Aggregation.group("deviceCode").first("todayYield").as("todayYield")
                                .first("deviceCode").as("deviceCode")
                                .first("dataTime").as("dataTime"))
                , "water_supply_factory_data", WaterSupplyFactoryData.class);

        // 供水因子的今日供水量
        List<WaterSupplyFactoryData> mongoFactors = aggregate.getMappedResults();
        Iterator<WaterSupplyFactoryData> aggregateFactorDataIterator = mongoFactors.iterator();
        while (aggregateFactorDataIterator.hasNext()) {
            WaterQuantityTotal waterQuantityTotal = new WaterQuantityTotal();
            WaterSupplyFactoryData factoryData = aggregateFactorDataIterator.next();
            if (null == factoryData) {
                continue;
            }
            // The key is built from the shared factory bind type and the device code, matching the
            // grouping key built earlier.
            if (dataMap != null && dataMap.containsKey(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType() + "_" + factoryData.getDeviceCode())) {
                waterQuantityTotal = dataMap.get(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType() + "_" + factoryData.getDeviceCode()).get(0);
                // Skips devices already counted for this day or a later one. For example, lastDate
                // equal to time gives isAfter false, so the record is skipped. A backfill of an
                // older day is skipped the same way.
                if (waterQuantityTotal.getLastDate() != null && !time.isAfter(waterQuantityTotal.getLastDate())) {
                    continue;
                }
                // Null values count as 0. For example, a stored 120 plus a todayYield of 30 gives
                // 150.
                waterQuantityTotal.setWaterQuantity((waterQuantityTotal.getWaterQuantity() == null ? 0 : waterQuantityTotal.getWaterQuantity()) +
                        (factoryData.getTodayYield() == null ? 0 : factoryData.getTodayYield()));
            } else {
                waterQuantityTotal.setCode(factoryData.getDeviceCode());
                waterQuantityTotal.setType(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType());
                // An unknown device still gets a new record with its code and type, but its
                // quantity stays unset.
                if (factoriesMap != null && factoriesMap.containsKey(factoryData.getDeviceCode())) {
                    waterQuantityTotal.setWaterQuantity(factoryData.getTodayYield() == null ? 0 : factoryData.getTodayYield());
                }
            }
            // This stamp is what the check above compares against on later runs.
            waterQuantityTotal.setLastDate(time);
            waterQuantityTotal.setUpdateTime(LocalDateTime.now());
            saveOrUpdList.add(waterQuantityTotal);
        }

        //入住泵站的今日流量
        AggregationResults<WaterStationData> aggregate2 = mongoTemplate.aggregate(Aggregation.newAggregation(
                        Aggregation.match(matchCriteria),
                        //时间倒叙排列
                        Aggregation.sort(Sort.by(Sort.Direction.DESC, "dataTime")),
                        //根据设备分组，并取出每个分组第一个数据（最后一条）
                        Aggregation.group("deviceCode").first("todayFlow").as("todayFlow")
                                .first("deviceCode").as("deviceCode")
                                .first("dataTime").as("dataTime")
                                .first("collectTime").as("collectTime")
                )
                , "water_station_data", WaterStationData.class);

        // 泵站的今日流量
        List<WaterStationData> stationMongoFactors = aggregate2.getMappedResults();
        Iterator<WaterStationData> stationAggregateFactorDataIterator = stationMongoFactors.iterator();
        while (stationAggregateFactorDataIterator.hasNext()) {
            WaterStationData stationFactoryData = stationAggregateFactorDataIterator.next();
            WaterQuantityTotal waterQuantityTotal = new WaterQuantityTotal();
            if (null == stationFactoryData) {
                continue;
            }
            // The key uses the station bind type, so a station and a factory that share a code get
            // separate totals.
            if (dataMap != null && dataMap.containsKey(FactorBindTypeEnum.WATER_STATION.getType() + "_" + stationFactoryData.getDeviceCode())) {
                waterQuantityTotal = dataMap.get(FactorBindTypeEnum.WATER_STATION.getType() + "_" + stationFactoryData.getDeviceCode()).get(0);
                // The same guard as for factories: a station already counted for this day or later
                // is left unchanged.
                if (waterQuantityTotal.getLastDate() != null && !time.isAfter(waterQuantityTotal.getLastDate())) {
                    continue;
                }
                // Null values count as 0, and the day's flow is added to the stored running total.
                waterQuantityTotal.setWaterQuantity((waterQuantityTotal.getWaterQuantity() == null ? 0 : waterQuantityTotal.getWaterQuantity()) +
                        (stationFactoryData.getTodayFlow() == null ? 0 : stationFactoryData.getTodayFlow()));
            } else {
                waterQuantityTotal.setCode(stationFactoryData.getDeviceCode());
                waterQuantityTotal.setType(FactorBindTypeEnum.WATER_STATION.getType());
                // A new record for an unknown station is saved with its code and type but no
                // quantity.
                if (waterStationMap != null && waterStationMap.containsKey(stationFactoryData.getDeviceCode())) {
                    waterQuantityTotal.setWaterQuantity(stationFactoryData.getTodayFlow() == null ? 0 : stationFactoryData.getTodayFlow());
                }
            }
            // This stamp is what the station guard checks on the next run.
            waterQuantityTotal.setLastDate(time);
            waterQuantityTotal.setUpdateTime(LocalDateTime.now());
            saveOrUpdList.add(waterQuantityTotal);
        }
        // Nothing is written when neither collection returned a reading to apply. Factory and
        // station records go out together in one batch call.
        if (!CollectionUtils.isEmpty(saveOrUpdList)) {
            waterQuantityTotalService.saveOrUpdateBatch(saveOrUpdList);
        }
        log.info("==结束执行历史供水总量统计定时任务==");
    }


}
