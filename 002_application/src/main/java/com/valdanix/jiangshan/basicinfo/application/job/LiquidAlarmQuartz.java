/*
 * Reconciles open liquid-level alarms with the latest readings of active liquidometers, then
 * stores every new, changed and closed alarm in one batch. Active gauges (state 1 with a
 * threshold) and their open alarms (null duration) are both keyed by code. Each reading is then
 * classed as offline (no data for more than six hours), over threshold, or normal. Offline and
 * over-threshold readings open, keep or switch an alarm. Open alarms whose code ends up untouched
 * are closed, and their recipients get a lift-alarm message at once. Closed alarms carry a
 * duration, which keeps them out of AlarmMessageQuartz.
 */
package com.valdanix.jiangshan.basicinfo.application.job;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.api.enums.AlarmEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.DeviceTypeEnum;
import com.valdanix.jiangshan.logger.api.enums.MessageTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Message;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.MessageReceive;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.MessageReceiveMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidometerMapper;
import com.valdanix.jiangshan.basicinfo.application.service.AlarmService;
import com.valdanix.jiangshan.basicinfo.application.service.MessageService;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 处理液位变化持续时长
 * liquidAlarmQuartz
 *
 */
@Component("liquidAlarmQuartz")
public class LiquidAlarmQuartz {

    private static final Logger log = LoggerFactory.getLogger(LiquidAlarmQuartz.class);

    @Resource
    private PipeNetworkLiquidometerMapper liquidometerMapper;

    @Resource
    private PipeNetworkLiquidRealMapper pipeNetworkLiquidRealMapper;

    @Resource
    private AlarmService alarmService;

    @Resource
    private AlarmMapper alarmMapper;

    @Resource
    private MessageService messageService;

    @Resource
    private MessageReceiveMapper receiveMapper;

    /**
     * Used both to parse dataTime strings and to format the timestamp prefix of alarm
     * descriptions. dataTime must match this pattern, or parse throws DateTimeParseException.
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Compared with a truncated whole-hour count, so a gauge counts as offline only from seven
     * whole hours of silence.
     */
    private static final Long OFFLINE_HOUR = 6L;

    /**
     * 获取液位数据
     */
    public void getLiquidRecords() {
        // Collects every alarm to insert or update; step 4 also reads it to tell which open alarms
        // step 3 already handled.
        List<Alarm> alarms = Lists.newArrayList();

        // 1. 根据阈值和状态字段查出液位数据
        List<PipeNetworkLiquidometer> liquidList = liquidometerMapper.selectList(Wrappers.lambdaQuery(PipeNetworkLiquidometer.class)
                .isNotNull(PipeNetworkLiquidometer::getThreshold)
                .isNotNull(PipeNetworkLiquidometer::getState)
        ).stream().filter(x -> 1 == x.getState()).collect(Collectors.toList());

        // With no active gauges there is nothing to reconcile, and all open alarms are left as
        // they are.
        if (CollectionUtil.isEmpty(liquidList)) {
            return;
        }

        // Gauge codes must be unique, because Collectors.toMap without a merge function throws
        // IllegalStateException on a repeated key. The same holds for alarmCodeMap, so each code
        // may have at most one open liquid-level alarm.
        Map<String, PipeNetworkLiquidometer> codeLiquidMap = liquidList.stream().collect(Collectors.toMap(PipeNetworkLiquidometer::getCode, Function.identity()));

        // 2. 根据这些液位数据的编号去预警表中找出液位预警数据（持续时长为空的），包括设备离线和液位告警类型
        List<Alarm> alarmList = alarmMapper.selectList(Wrappers.lambdaQuery(Alarm.class)
                .isNull(Alarm::getDuration)
                .eq(Alarm::getDeviceType, DeviceTypeEnum.LIQUID_LEVEL.getType())
                .in(Alarm::getCode, codeLiquidMap.keySet()));

        Map<String, Alarm> alarmCodeMap = alarmList.stream().collect(Collectors.toMap(Alarm::getCode, Function.identity()));

        // 3. 遍历液位数据，判断其是否在线，且和阈值做比较，进行操作：新增、修改、结束
        List<PipeNetworkLiquidReal> realTimeDataList = pipeNetworkLiquidRealMapper.selectNewestList(codeLiquidMap.keySet());

        realTimeDataList.forEach(realTimeData -> {
            // Absolute whole hours between the reading's dataTime and now, truncated. A reading 6
            // h 59 min old gives 6 and still counts as online.
            long hours = Math.abs(Duration.between(LocalDateTime.parse(realTimeData.getDataTime(), df), LocalDateTime.now()).toHours());

            if (hours > OFFLINE_HOUR) {
                Alarm alarm;
                // An existing offline alarm is re-added unchanged. An existing over-threshold
                // alarm is closed with its duration in minutes and replaced by a new offline
                // alarm, so both rows go to the batch.
                if (alarmCodeMap.containsKey(realTimeData.getCode())) {
                    alarm = alarmCodeMap.get(realTimeData.getCode());
                    // 查看原有类型
                    if (!alarm.getAlarmType().equals(AlarmEnum.OFFLINE.getType())) {
                        // 原有的是液位超标预警，那我要结束原有预警，并且新建一个
                        alarm.setAlarmEndTime(LocalDateTime.now());
                        alarm.setDuration(Math.abs(Duration.between(alarm.getAlarmTime(), LocalDateTime.now()).toMinutes()));

                        // 新建一个离线预警
                        Alarm newAlarm = new Alarm();
                        newAlarm.setCode(realTimeData.getCode());
                        newAlarm.setValue(realTimeData.getLiquidLevelDifference());
                        // The description is the current time, the gauge's address and name, then
                        // the offline text from AlarmEnum.
                        newAlarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" + codeLiquidMap.get(realTimeData.getCode()).getAddress() + "的" + codeLiquidMap.get(realTimeData.getCode()).getName() + AlarmEnum.OFFLINE.getDesc());
                        newAlarm.setAlarmType(AlarmEnum.OFFLINE.getType());
                        newAlarm.setAlarmTime(LocalDateTime.now());
                        newAlarm.setDeviceType(DeviceTypeEnum.LIQUID_LEVEL.getType());

                        alarms.add(newAlarm);
                    }

                } else {

                    // With no open alarm yet, a new offline alarm is opened with no value set.
                    alarm = new Alarm();
                    alarm.setCode(realTimeData.getCode());
                    alarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" + codeLiquidMap.get(realTimeData.getCode()).getAddress() + "的" + codeLiquidMap.get(realTimeData.getCode()).getName() + AlarmEnum.OFFLINE.getDesc());
                    alarm.setAlarmType(AlarmEnum.OFFLINE.getType());
                    alarm.setAlarmTime(LocalDateTime.now());
                    alarm.setDeviceType(DeviceTypeEnum.LIQUID_LEVEL.getType());
                }

                // Whichever alarm the branch settled on joins the batch, which also marks its code
                // as handled for step 4.
                alarms.add(alarm);

            } else {

                // For an online reading, only a difference strictly above the threshold raises or
                // keeps an alarm. For example, 1.2 against 1.0 alarms, while 1.0 against 1.0 does
                // not and leaves any open alarm for step 4 to close.
                Double liquidLevelDifference = realTimeData.getLiquidLevelDifference();
                Double threshold = codeLiquidMap.get(realTimeData.getCode()).getThreshold();

                if (liquidLevelDifference > threshold) {
                    Alarm alarm;

                    if (alarmCodeMap.containsKey(realTimeData.getCode())) {
                        // An open offline alarm means the gauge came back over threshold, so the
                        // offline alarm is closed and a liquid alarm is opened in its place.
                        if (alarmCodeMap.get(realTimeData.getCode()).getAlarmType().equals(AlarmEnum.OFFLINE.getType())) {
                            alarm = alarmCodeMap.get(realTimeData.getCode());

                            alarm.setAlarmEndTime(LocalDateTime.now());
                            alarm.setDuration(Math.abs(Duration.between(alarm.getAlarmTime(), LocalDateTime.now()).toMinutes()));

                            Alarm newAlarm = new Alarm();
                            newAlarm.setCode(realTimeData.getCode());
                            newAlarm.setValue(realTimeData.getLiquidLevelDifference());
                            newAlarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" + codeLiquidMap.get(realTimeData.getCode()).getAddress() + "的" + codeLiquidMap.get(realTimeData.getCode()).getName() + AlarmEnum.LIQUID.getDesc());
                            newAlarm.setAlarmType(AlarmEnum.LIQUID.getType());
                            newAlarm.setAlarmTime(LocalDateTime.now());
                            newAlarm.setDeviceType(DeviceTypeEnum.LIQUID_LEVEL.getType());

                            alarms.add(newAlarm);
                        } else {
                            // An open liquid alarm stays open; only its value is refreshed to the
                            // latest difference.
                            alarm = alarmCodeMap.get(realTimeData.getCode());
                            alarm.setValue(liquidLevelDifference);
                        }
                    } else {
                        alarm = new Alarm();
                        alarm.setCode(realTimeData.getCode());
                        alarm.setValue(realTimeData.getLiquidLevelDifference());
                        alarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" + codeLiquidMap.get(realTimeData.getCode()).getAddress() + "的" + codeLiquidMap.get(realTimeData.getCode()).getName() + AlarmEnum.LIQUID.getDesc());
                        alarm.setAlarmType(AlarmEnum.LIQUID.getType());
                        alarm.setAlarmTime(LocalDateTime.now());
                        alarm.setDeviceType(DeviceTypeEnum.LIQUID_LEVEL.getType());
                    }

                    alarms.add(alarm);
                }
            }
        });

        // 4. 判断是否有预警原来存在，现在数据却不超标或者数据未在线这种情况（直接结束预警）
        List<String> opAlarmCodeList = alarms.stream().map(Alarm::getCode).collect(Collectors.toList());
        // An open alarm whose code was not touched above is closed here and flagged isSendMessage.
        // That covers a reading back at or under threshold, or no reading returned for that code.
        alarmCodeMap.forEach((k, v) -> {
            if (!opAlarmCodeList.contains(k)) {
                v.setAlarmEndTime(LocalDateTime.now());
                v.setDuration(Math.abs(Duration.between(v.getAlarmTime(), LocalDateTime.now()).toMinutes()));
                v.setIsSendMessage(true);

                alarms.add(v);

                // 直接生成消息
                String code = v.getCode();
                Integer deviceType = v.getDeviceType();

                // Recipients are matched on both code and device type, the same pairing
                // AlarmMessageQuartz uses.
                List<MessageReceive> list = receiveMapper.selectList(Wrappers.lambdaQuery(MessageReceive.class)
                        .eq(MessageReceive::getCode, code)
                        .eq(MessageReceive::getDeviceType, deviceType));

                // One lift-alarm message per recipient, saved individually and timed at the
                // alarm's end, reading "[<type value>解除]:<desc>，已解除预警".
                list.forEach(messageReceive -> {
                    Message message = new Message();
                    message.setIsRead(false);
                    message.setReceiveStaffId(messageReceive.getReceiveStaffId());
                    message.setMessageType(MessageTypeEnum.LIFT_ALARM.getType());
                    message.setMessageDesc("[" + AlarmEnum.fromType(v.getAlarmType()).getValue() + "解除]:" + v.getAlarmDesc() + "，已解除预警");
                    message.setTime(v.getAlarmEndTime());

                    messageService.save(message);
                });
            }
        });

        // 5. 批量保存或更新预警数据
        alarmService.saveOrUpdateBatch(alarms);

        // The count covers inserts and updates alike. saveOrUpdateBatch above inserts the new
        // Alarm objects, which get no id here, and updates the ones loaded from the table.
        log.info("=================操作了" + alarms.size() + "条数据=================");
    }

}
