/*
 * Dashboard service. waterSupplyQualityLine reads factory and village water station readings from
 * Mongo for the window from seven days ago to now. It keeps each device's last reading per day,
 * sums those readings per date, and reports each day with its day-over-day change.
 * waterSupplyQuality copies the real-time quality list from PurifiedWaterSourceService into the
 * dashboard DTO.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit.LineChartDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit.WaterSupplyQualityDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSourceQuantityDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.CollectionBaseData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactoryData;
import com.valdanix.jiangshan.basicinfo.application.service.CockpitService;
import com.valdanix.jiangshan.basicinfo.application.service.PurifiedWaterSourceService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
import com.valdanix.jiangshan.common.util.DateUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 驾驶舱实现
 * 供水水质与净水源区“实时供水水质”是同一份统计，直接取 PurifiedWaterSourceService.realWaterQuality()
 **/
@Service
public class CockpitServiceImpl implements CockpitService {

    @Resource
    private PurifiedWaterSourceService purifiedWaterSourceService;

    @Resource
    private WaterSupplyFactoryService waterSupplyFactoryService;

    @Resource
    private WaterStationService waterStationService;

    @Resource
    private MongoTemplate mongoTemplate;

    /**
     * Readings store dataTime as strings in this pattern, so formatting the bounds the same way
     * lets Mongo compare them as text.
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Day key format, which matches the first 10 characters of a dataTime string.
     */
    private static final DateTimeFormatter df2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public List<LineChartDTO> waterSupplyQualityLine() {
        List<LineChartDTO> list = new ArrayList<>();
        //近7天，多取前一天用于第一天的环比
        LocalDate today = LocalDate.now();
        List<String> days = DateUtils.getBetweenDays(df2.format(today.minusDays(7)), df2.format(today));
        // The window starts at midnight seven days back and ends at the current instant, so
        // today's total covers only part of the day.
        String startTime = df.format(today.minusDays(7).atTime(LocalTime.MIN));
        String endTime = df.format(LocalDateTime.now());
        //每天的供水量 = 各供水厂当天最后一条今日供水量 + 各单村水站当天最后一条今日流量
        Map<String, Double> dayMap = new HashMap<>();
        // Devices without a code are skipped. With no codes at all, the Mongo query does not run
        // and that source adds nothing.
        List<String> factoryCodes = waterSupplyFactoryService.list().stream().map(WaterSupplyFactory::getCode)
                .filter(StringUtils::hasText).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(factoryCodes)) {
            Query query = Query.query(Criteria.where("deviceCode").in(factoryCodes)
                    .and("dataTime").gte(startTime).lte(endTime));
            List<WaterSupplyFactoryData> dataList = mongoTemplate.find(query, WaterSupplyFactoryData.class,
                    "water_supply_factory_data");
            // todayYield is the factory's running total for the day, so only each factory's last
            // reading of the day is summed.
            sumLastOfDay(dataList, WaterSupplyFactoryData::getTodayYield, dayMap);
        }
        List<String> stationCodes = waterStationService.list().stream().map(WaterStation::getCode)
                .filter(StringUtils::hasText).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(stationCodes)) {
            Query query = Query.query(Criteria.where("deviceCode").in(stationCodes)
                    .and("dataTime").gte(startTime).lte(endTime));
            List<WaterStationData> dataList = mongoTemplate.find(query, WaterStationData.class,
                    "water_station_data");
            // Stations contribute todayFlow into the same dayMap, adding to the factory totals for
            // each date.
            sumLastOfDay(dataList, WaterStationData::getTodayFlow, dayMap);
        }
        // The loop starts at index 1, so the first date in days is never output and only supplies
        // lastValue for the second date.
        for (int i = 1; i < days.size(); i++) {
            String day = days.get(i);
            // Days with no data count as 0.
            double value = dayMap.getOrDefault(day, 0D);
            double lastValue = dayMap.getOrDefault(days.get(i - 1), 0D);
            LineChartDTO dto = new LineChartDTO();
            dto.setDateTime(day);
            dto.setValue(String.format("%.2f", value));
            dto.setMonthOnMonth("-");
            // A zero previous day leaves the change as "-", which avoids dividing by zero.
            // Example: 120 after 100 gives ((120-100)/100)*100 = 20.00.
            if (lastValue != 0D) {
                dto.setMonthOnMonth(String.format("%.2f", ((value - lastValue) / lastValue) * 100));
            }
            list.add(dto);
        }
        return list;
    }

    @Override
    public List<WaterSupplyQualityDTO> waterSupplyQuality() {
        List<WaterSupplyQualityDTO> list = new ArrayList<>();
        // Properties are copied by name, so only fields whose names and types match reach the
        // dashboard DTO.
        List<WaterSourceQuantityDTO> qualityList = purifiedWaterSourceService.realWaterQuality();
        // A null or empty source list gives an empty result.
        if (!CollectionUtils.isEmpty(qualityList)) {
            qualityList.forEach(i -> {
                WaterSupplyQualityDTO dto = new WaterSupplyQualityDTO();
                BeanUtils.copyProperties(i, dto);
                list.add(dto);
            });
        }
        return list;
    }

    /**
     * 每个站点每天取最后一条数据的累计量，按天相加
     */
    private <T extends CollectionBaseData> void sumLastOfDay(List<T> dataList, Function<T, Double> valueFunc,
                                                            Map<String, Double> dayMap) {
        // Returns without touching dayMap when there is nothing to add.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        Map<String, T> lastMap = new HashMap<>();
        // Readings whose dataTime is null or shorter than a date are ignored, because the first 10
        // characters form the day.
        dataList.stream().filter(e -> e.getDataTime() != null && e.getDataTime().length() >= 10)
                .forEach(e -> {
                    // One entry per device and day: the deviceCode, an underscore, then the
                    // yyyy-MM-dd prefix.
                    String key = e.getDeviceCode() + "_" + e.getDataTime().substring(0, 10);
                    T last = lastMap.get(key);
                    // String comparison picks the later reading because all times share one
                    // fixed-width format. When two times are equal, the first one seen is kept.
                    if (last == null || last.getDataTime().compareTo(e.getDataTime()) < 0) {
                        lastMap.put(key, e);
                    }
                });
        lastMap.values().forEach(e -> {
            Double value = valueFunc.apply(e);
            if (value != null) {
                // Example: factory A ends a day at 300.0 and station B at 50.5, so that date's
                // entry becomes 350.5. Null values are skipped.
                dayMap.merge(e.getDataTime().substring(0, 10), value, Double::sum);
            }
        });
    }
}
