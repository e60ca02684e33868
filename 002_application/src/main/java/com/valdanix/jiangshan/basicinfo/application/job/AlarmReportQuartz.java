/*
 * Job that rebuilds the daily alarm report from the alarm table. It first collects the days to
 * recompute. For each day it groups that day's alarms by device code, device type and alarm type,
 * overwrites the matching report rows, and queues rows that no longer have alarms for deletion.
 * Deletions and saves are applied together only after every day has been computed.
 */
package com.valdanix.jiangshan.basicinfo.application.job;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AlarmReport;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmMapper;
import com.valdanix.jiangshan.basicinfo.application.service.AlarmReportService;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * alarmReportQuartz
 * 预警报表定时统计（每小时）：按预警表统计每台设备每种预警类型每天的预警次数、已解除次数、累计时长、最大监测值、最近预警时间，
 * 写入预警报表（basic_alarm_report，一天一设备一类型一行，重算覆盖）。
 * 需要重算的日期：昨天和今天、仍有未解除预警的日期、最近两小时内有预警变动（新增、解除）的日期。
 */
@Component("alarmReportQuartz")
public class AlarmReportQuartz {

    private static final Logger log = LoggerFactory.getLogger(AlarmReportQuartz.class);

    /** 预警变动的回看时长（小时），比任务间隔多一小时，避免漏算 */
    private static final long CHANGED_HOURS = 2L;

    @Resource
    private AlarmMapper alarmMapper;

    @Resource
    private AlarmReportService alarmReportService;

    /**
     * 统计预警报表
     */
    public void getAlarmRecords() {
        // A single now is captured, so every open alarm's duration is measured to the same
        // instant.
        LocalDateTime now = LocalDateTime.now();
        LocalDate yesterday = now.toLocalDate().minusDays(1);

        // 1. 找出需要重算的日期
        Set<LocalDate> days = new TreeSet<>();
        // The TreeSet drops duplicate dates and iterates them in ascending order. Yesterday and
        // today are always recomputed.
        days.add(yesterday);
        days.add(now.toLocalDate());
        // Adds the date of every alarm that is still open (null duration) or was updated within
        // the last CHANGED_HOURS hours, so lifting an old alarm refreshes its original day. Only
        // id and alarmTime are selected to keep this query light.
        alarmMapper.selectList(Wrappers.lambdaQuery(Alarm.class)
                .select(Alarm::getId, Alarm::getAlarmTime)
                .isNotNull(Alarm::getAlarmTime)
                .and(w -> w.isNull(Alarm::getDuration)
                        .or().ge(Alarm::getUpdateTime, now.minusHours(CHANGED_HOURS))))
                .forEach(alarm -> days.add(alarm.getAlarmTime().toLocalDate()));

        List<AlarmReport> saveList = new ArrayList<>();
        List<Long> removeIds = new ArrayList<>();
        // Each day is computed independently, while saveList and removeIds collect results across
        // all days.
        days.forEach(day -> {
            // 2. 当天发生的预警，按设备、预警类型分组统计
            List<Alarm> alarms = alarmMapper.selectList(Wrappers.lambdaQuery(Alarm.class)
                    .ge(Alarm::getAlarmTime, day.atStartOfDay())
                    .lt(Alarm::getAlarmTime, day.plusDays(1).atStartOfDay())
                    .isNotNull(Alarm::getCode)
                    .isNotNull(Alarm::getDeviceType)
                    .isNotNull(Alarm::getAlarmType));
            // The query already excludes alarms missing a code, device type or alarm type, so
            // every group key has three non-null parts.
            Map<String, List<Alarm>> groupMap = alarms.stream().collect(Collectors.groupingBy(
                    a -> key(a.getCode(), a.getDeviceType(), a.getAlarmType())));

            // 3. 已有的报表行按同样的键对应，重算覆盖；没有预警的键删除
            Map<String, AlarmReport> reportMap = alarmReportService.list(Wrappers.lambdaQuery(AlarmReport.class)
                    .eq(AlarmReport::getReportDate, day)).stream()
                    .collect(Collectors.toMap(r -> key(r.getCode(), r.getDeviceType(), r.getAlarmType()),
                            Function.identity(), (r1, r2) -> {
                                // When two existing rows share a key, the first is kept and the
                                // second's id is queued for deletion, which leaves one row per day
                                // and key.
                                removeIds.add(r2.getId());
                                return r1;
                            }));
            reportMap.forEach((k, v) -> {
                if (!groupMap.containsKey(k)) {
                    // A report row whose key has no alarms that day is deleted, not set to zero.
                    removeIds.add(v.getId());
                }
            });
            groupMap.forEach((k, list) -> {
                Alarm first = list.get(0);
                // Reusing the existing row keeps its id, so saveOrUpdateBatch updates it in place.
                // A new AlarmReport has no id and is inserted.
                AlarmReport report = reportMap.getOrDefault(k, new AlarmReport());
                report.setReportDate(day);
                report.setCode(first.getCode());
                report.setDeviceType(first.getDeviceType());
                report.setAlarmType(first.getAlarmType());
                report.setAlarmCount(list.size());
                // liftCount counts only alarms that have a duration. For totalDuration below, one
                // lifted alarm with duration 30 plus one open alarm raised 90 minutes before now
                // gives 30 + 90 = 120, with the open part counted in whole minutes.
                report.setLiftCount((int) list.stream().filter(a -> Objects.nonNull(a.getDuration())).count());
                // 已解除的取持续时长，未解除的计到现在
                report.setTotalDuration(list.stream().mapToLong(a -> Objects.nonNull(a.getDuration()) ? a.getDuration()
                        : Math.abs(Duration.between(a.getAlarmTime(), now).toMinutes())).sum());
                // Null values are ignored. If every value is null, maxValue is null.
                report.setMaxValue(list.stream().map(Alarm::getValue).filter(Objects::nonNull)
                        .max(Comparator.naturalOrder()).orElse(null));
                // alarmTime is never null here because the day query bounds it.
                report.setLastAlarmTime(list.stream().map(Alarm::getAlarmTime)
                        .max(Comparator.naturalOrder()).orElse(null));
                saveList.add(report);
            });
        });

        // Deletes run before saves. A removed id is never among the saved rows, because it is
        // either a key without alarms or a discarded duplicate.
        if (CollectionUtil.isNotEmpty(removeIds)) {
            alarmReportService.removeByIds(removeIds);
        }
        // Rows that carry an id are updated and new rows are inserted, all in one batch.
        alarmReportService.saveOrUpdateBatch(saveList);
        log.info("=================预警报表统计了" + days.size() + "天，" + saveList.size() + "条数据=================");
    }

    /**
     * Builds the key used for both alarms and report rows, so the two sides match only when code,
     * device type and alarm type all agree. For example, code P01, device type 2 and alarm type 5
     * give P01_2_5.
     */
    private static String key(String code, Integer deviceType, Integer alarmType) {
        return code + "_" + deviceType + "_" + alarmType;
    }
}
