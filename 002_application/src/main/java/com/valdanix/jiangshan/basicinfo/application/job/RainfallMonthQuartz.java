/*
 * Recomputes the current month's total rainfall from automatic station records and stores it in
 * the row for this year and month. Records from the first of the month up to the first of the next
 * month are grouped by station, then by calendar day, then by hour. The latest record in each hour
 * contributes its pr value, and these are summed over every station, day and hour into one figure.
 * That figure then replaces the rainfall in the existing month row or goes into a new row; when
 * the month has no records, nothing is written.
 */
package com.valdanix.jiangshan.basicinfo.application.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainfallMonth;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AutoStationDataMapper;
import com.valdanix.jiangshan.basicinfo.application.service.RainfallMonthService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component("rainfallMonthQuartz")
public class RainfallMonthQuartz {

    private static final Logger log = LoggerFactory.getLogger(RainfallMonthQuartz.class);

    @Resource
    private AutoStationDataMapper autoStationDataMapper;

    @Resource
    private RainfallMonthService rainfallMonthService;

    /**
     * 月累计降雨量 定时器
     */
    public void getAutoStationData() {
        log.info("=================雨量定时统计开始=================");
        // This one timestamp sets the year, month and dataTime of the stored row.
        LocalDateTime time = LocalDateTime.now();
        // Inclusive lower bound, e.g. 15 March 14:20 gives 1 March 00:00.
        LocalDateTime startTime = LocalDate.now().atTime(LocalTime.MIN).withDayOfMonth(1);
        // Moving the month before setting the day avoids overflow, e.g. 31 January gives 28 or 29
        // February, then 1 February 00:00, used as an exclusive upper bound.
        LocalDateTime endTime = LocalDate.now().plusMonths(1l).atTime(LocalTime.MIN).withDayOfMonth(1);
        List<AutoStationData> data = autoStationDataMapper.selectList(new LambdaQueryWrapper<AutoStationData>().ge(AutoStationData::getTime, startTime).lt(AutoStationData::getTime, endTime).orderByDesc(AutoStationData::getTime));
        if (!CollectionUtils.isEmpty(data)){
            // A single running total over all stations, not a per-station figure.
            Double pr = 0d;
            Map<String, List<AutoStationData>> map = data.stream().collect(Collectors.groupingBy(AutoStationData::getStid));
            Set<String> keys = map.keySet();
            for (String key : keys) {
                List<AutoStationData> list = map.get(key);
                Map<LocalDate, List<AutoStationData>> dateListMap = list.stream().collect(Collectors.groupingBy(e -> e.getTime().toLocalDate()));
                for (LocalDate localDate : dateListMap.keySet()) {
                    List<AutoStationData> dataList = dateListMap.get(localDate);
                    if (!CollectionUtils.isEmpty(dataList)){
                        Map<Integer, List<AutoStationData>> autoStationDataMap = dataList.stream().collect(Collectors.groupingBy(e -> e.getTime().getHour()));
                        for (Integer hour : autoStationDataMap.keySet()) {
                            List<AutoStationData> stationDataList = autoStationDataMap.get(hour);
                            if (!CollectionUtils.isEmpty(stationDataList)){
                                // The descending sort makes get(0) the latest record of the hour
                                // whatever order the query returned. Example: 10:05 with pr 0.2
                                // and 10:55 with pr 0.5 add 0.5 and ignore 0.2.
                                stationDataList = stationDataList.stream().sorted(Comparator.comparing(AutoStationData::getTime).reversed()).collect(Collectors.toList());
                                AutoStationData autoStationData = stationDataList.get(0);
                                pr += autoStationData.getPr();
                            }
                        }
                    }
                }
            }
            // Looked up by year and month, so each rerun within a month overwrites the same row
            // rather than adding another.
            RainfallMonth rainfallMonth = rainfallMonthService.getOne(new LambdaQueryWrapper<RainfallMonth>().eq(RainfallMonth::getYear, time.getYear()).eq(RainfallMonth::getMonth,time.getMonthValue()));
            if (rainfallMonth == null){
                rainfallMonth = new RainfallMonth();
                rainfallMonth.setYear(time.getYear());
                rainfallMonth.setMonth(time.getMonthValue());
                rainfallMonth.setDataTime(time);
                rainfallMonth.setRainfall(pr);
                rainfallMonthService.save(rainfallMonth);
            }else {
                // The stored rainfall is replaced by the fresh total, not added to.
                rainfallMonth.setDataTime(time);
                rainfallMonth.setRainfall(pr);
                rainfallMonthService.updateById(rainfallMonth);
            }
        }
    }
}
