/*
 * Reconciles open flowmeter alarms with each meter's newest reading. Meters that have a threshold
 * are loaded, their open FLOW-device alarms (no duration yet) are matched by code, and each
 * reading then raises, keeps, refreshes or swaps an alarm. A reading more than six whole hours old
 * counts as offline; otherwise a flow above the meter's threshold counts as a flow alarm. Any open
 * alarm whose code never enters the working list is closed, and its registered recipients get a
 * release message. Alarm rows are written in one batch only after every reading and closure has
 * been handled.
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
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.MessageReceiveMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowmeterMapper;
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
 * 流量计告警定时处理
 */
@Component("flowmeterAlarmQuartz")
public class FlowmeterAlarmQuartz {
    private static final Logger log = LoggerFactory.getLogger(FlowmeterAlarmQuartz.class);

    @Resource
    private PipeNetworkFlowmeterMapper flowmeterMapper;

    @Resource
    private PipeNetworkFlowRealMapper pipeNetworkFlowRealMapper;

    @Resource
    private AlarmService alarmService;
    @Resource
    private AlarmMapper alarmMapper;

    @Resource
    private MessageService messageService;

    @Resource
    private MessageReceiveMapper receiveMapper;

    /**
     * Used both to parse each reading's dataTime and to stamp alarm descriptions, so a dataTime in
     * any other layout makes LocalDateTime.parse throw and ends the whole run.
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** 离线时长 */
    private static final Long OFFLINE_HOUR = 6L;

    /**
     * 流量计告警
     */
    public void getFlowmeterRecords() {

        // Holds every alarm to insert or update; its codes later decide which open alarms still
        // count as active.
        List<Alarm> alarms = Lists.newArrayList();
        // Only meters with a threshold take part, and the later alarm query is limited to their
        // codes, so open alarms of other meters are never touched here.
        List<PipeNetworkFlowmeter> pipeNetworkFlowmeters = flowmeterMapper.selectList(Wrappers.lambdaQuery(PipeNetworkFlowmeter.class).isNotNull(PipeNetworkFlowmeter::getThreshold));
        if (CollectionUtil.isEmpty(pipeNetworkFlowmeters)) {
            return;
        }
        // Collectors.toMap throws IllegalStateException if two meters share a code; the key set
        // also limits which alarms and readings are loaded.
        Map<String, PipeNetworkFlowmeter> codeFlowMap = pipeNetworkFlowmeters.stream().collect(Collectors.toMap(PipeNetworkFlowmeter::getCode, Function.identity()));

        // An alarm is open while its duration is null; setting a duration on closing is what drops
        // it from this query on the next run.
        List<Alarm> alarmList = alarmMapper.selectList(Wrappers.lambdaQuery(Alarm.class).isNull(Alarm::getDuration).eq(Alarm::getDeviceType, DeviceTypeEnum.FLOW.getType()).in(Alarm::getCode,codeFlowMap.keySet()));
        // Assumes at most one open flow alarm per code, since a second one makes toMap throw.
        Map<String, Alarm> alarmCodeMap = alarmList.stream().collect(Collectors.toMap(Alarm::getCode, Function.identity()));

        List<PipeNetworkFlowReal> realTimeDataList = pipeNetworkFlowRealMapper.selectNewestList(codeFlowMap.keySet());
        realTimeDataList.forEach(realTimeData -> {
            // Age in whole hours, truncated and made absolute, so future timestamps also count as
            // old. Example: data 7h10m old gives 7 > 6, offline; 6h59m gives 6, not offline.
            long hours = Math.abs(Duration.between(LocalDateTime.parse(realTimeData.getDataTime(), df), LocalDateTime.now()).toHours());
            if (hours > OFFLINE_HOUR) {
                Alarm alarm;
                if (alarmCodeMap.containsKey(realTimeData.getCode())) {
                    alarm = alarmCodeMap.get(realTimeData.getCode());
                    // An open flow alarm is closed and a new offline alarm opened for the same
                    // code, and both end up in the list.
                    if (!alarm.getAlarmType().equals(AlarmEnum.OFFLINE.getType())) {
                        alarm.setAlarmEndTime(LocalDateTime.now());
                        // Duration is whole minutes since the alarm began, e.g. raised 08:00,
                        // closed 09:30, gives 90.
                        alarm.setDuration(Math.abs(Duration.between(alarm.getAlarmTime(), LocalDateTime.now()).toMinutes()));
                        Alarm newAlarm = new Alarm();
                        newAlarm.setCode(realTimeData.getCode());
                        newAlarm.setValue(realTimeData.getFlow());
                        newAlarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" +
                                codeFlowMap.get(realTimeData.getCode()).getAddress() + "的" +
                                codeFlowMap.get(realTimeData.getCode()).getName() + AlarmEnum.OFFLINE.getDesc());
                        newAlarm.setAlarmType(AlarmEnum.OFFLINE.getType());
                        newAlarm.setAlarmTime(LocalDateTime.now());
                        newAlarm.setDeviceType(DeviceTypeEnum.FLOW.getType());
                        alarms.add(newAlarm);
                    }
                } else {
                    // A fresh offline alarm records no flow value.
                    alarm = new Alarm();
                    alarm.setCode(realTimeData.getCode());
                    alarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" +
                            codeFlowMap.get(realTimeData.getCode()).getAddress() + "的" +
                            codeFlowMap.get(realTimeData.getCode()).getName() + AlarmEnum.OFFLINE.getDesc());
                    alarm.setAlarmType(AlarmEnum.OFFLINE.getType());
                    alarm.setAlarmTime(LocalDateTime.now());
                    alarm.setDeviceType(DeviceTypeEnum.FLOW.getType());
                }
                alarms.add(alarm);
            } else {
                // 如果flow大于阈值
                Double flow = realTimeData.getFlow();
                Double threshold = codeFlowMap.get(realTimeData.getCode()).getThreshold();
                // A flow equal to the threshold is not an alarm; a reading with no alarm adds
                // nothing, so any open alarm for that code is closed in the loop below.
                if (flow > threshold) {
                    Alarm alarm;
                    if (alarmCodeMap.containsKey(realTimeData.getCode())) {
                        // The meter is reporting again, so an open offline alarm is closed and
                        // replaced by a flow alarm, mirroring the offline branch above.
                        if (alarmCodeMap.get(realTimeData.getCode()).getAlarmType().equals(AlarmEnum.OFFLINE.getType())) {
                            alarm = alarmCodeMap.get(realTimeData.getCode());
                            alarm.setAlarmEndTime(LocalDateTime.now());
                            alarm.setDuration(Math.abs(Duration.between(alarm.getAlarmTime(), LocalDateTime.now()).toMinutes()));
                            Alarm newAlarm = new Alarm();
                            newAlarm.setCode(realTimeData.getCode());
                            newAlarm.setValue(realTimeData.getFlow());
                            newAlarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" +
                                    codeFlowMap.get(realTimeData.getCode()).getAddress() + "的" +
                                    codeFlowMap.get(realTimeData.getCode()).getName() + AlarmEnum.FLOW.getDesc());
                            newAlarm.setAlarmType(AlarmEnum.FLOW.getType());
                            newAlarm.setAlarmTime(LocalDateTime.now());
                            newAlarm.setDeviceType(DeviceTypeEnum.FLOW.getType());
                            alarms.add(newAlarm);
                        } else {
                            // An ongoing flow alarm only gets the latest value; its start time and
                            // description stay as when it opened.
                            alarm = alarmCodeMap.get(realTimeData.getCode());
                            alarm.setValue(flow);
                        }
                    } else {
                        alarm = new Alarm();
                        alarm.setCode(realTimeData.getCode());
                        alarm.setValue(realTimeData.getFlow());
                        alarm.setAlarmDesc(df.format(LocalDateTime.now()) + "位于" +
                                codeFlowMap.get(realTimeData.getCode()).getAddress() + "的" +
                                codeFlowMap.get(realTimeData.getCode()).getName() + AlarmEnum.FLOW.getDesc());
                        alarm.setAlarmType(AlarmEnum.FLOW.getType());
                        alarm.setAlarmTime(LocalDateTime.now());
                        alarm.setDeviceType(DeviceTypeEnum.FLOW.getType());
                    }
                    alarms.add(alarm);
                }
            }
        });
        // Includes codes of alarms closed and replaced above, so those are not closed again or
        // messaged as released.
        List<String> opAlarmCodeList = alarms.stream().map(Alarm::getCode).collect(Collectors.toList());
        // Left over are alarms whose meter read normally this run or returned no newest reading at
        // all.
        alarmCodeMap.forEach((k,v)->{
            if(!opAlarmCodeList.contains(k)){
                // 某个设备已经无告警了,发送告警解除消息
                // 修改结束时间和持续时间
                v.setAlarmEndTime(LocalDateTime.now());
                v.setDuration(Math.abs(Duration.between(v.getAlarmTime(), LocalDateTime.now()).toMinutes()));
                // Only this closing path sets the flag; alarms closed by being replaced do not.
                v.setIsSendMessage(true);
                alarms.add(v);
                // 保存消息内容
                String code = v.getCode();
                Integer deviceType = v.getDeviceType();
                // 查询该流量计的接受消息的人
                List<MessageReceive> list = receiveMapper.selectList(Wrappers.lambdaQuery(MessageReceive.class)
                        .eq(MessageReceive::getCode, code)
                        .eq(MessageReceive::getDeviceType, deviceType));
                list.forEach(messageReceive -> {
                    Message message = new Message();
                    message.setIsRead(false);
                    message.setReceiveStaffId(messageReceive.getReceiveStaffId());
                    message.setMessageType(MessageTypeEnum.LIFT_ALARM.getType());
                    // Text is "[<alarm type value>解除]:" followed by the alarm's original
                    // description.
                    message.setMessageDesc("["+ AlarmEnum.fromType(v.getAlarmType()).getValue() + "解除]:"+v.getAlarmDesc());
                    message.setTime(v.getAlarmEndTime());
                    // Each message is saved on its own, before the alarm batch below is written.
                    messageService.save(message);
                });
            }
        });

        // 批量更新
        alarmService.saveOrUpdateBatch(alarms);
        // The count counts both the closed and the new row of each replaced alarm.
        log.info("=================操作了"+alarms.size()+"条数据=================");
    }
}
