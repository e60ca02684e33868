/*
 * Turns open alarms that have lasted at least 30 minutes into one alarm message per configured
 * recipient. It reads open, unsent alarms through AlarmMapper and keeps only codes found in the
 * flowmeter or liquidometer table for their device type. It then looks up matching MessageReceive
 * recipients and saves one Message each through MessageService. Alarms that reach a recipient are
 * flagged isSendMessage so later runs skip them. Alarms whose duration is already set, such as
 * those closed by LiquidAlarmQuartz, are never picked up here.
 */
package com.valdanix.jiangshan.basicinfo.application.job;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.api.enums.AlarmEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.DeviceTypeEnum;
import com.valdanix.jiangshan.logger.api.enums.MessageTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Message;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.MessageReceive;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.MessageReceiveMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowmeterMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidometerMapper;
import com.valdanix.jiangshan.basicinfo.application.service.MessageService;

import java.time.Duration;
import java.time.LocalDateTime;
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
 * alarmMessageQuartz
 * 预警消息定时任务
 *
 */
@Component("alarmMessageQuartz")
public class AlarmMessageQuartz {

    private static final Logger log = LoggerFactory.getLogger(AlarmMessageQuartz.class);

    @Resource
    private MessageReceiveMapper receiveMapper;

    @Resource
    private PipeNetworkFlowmeterMapper flowmeterMapper;

    @Resource
    private PipeNetworkLiquidometerMapper liquidometerMapper;

    @Resource
    private AlarmMapper alarmMapper;

    @Resource
    private MessageService messageService;

    /**
     * 生成消息
     */
    public void produceAlarmMessage() {

        // Each run is one self-contained pass; the only thing it carries to later runs is the
        // isSendMessage flag written back to the alarms.
        log.info("=================开始生产消息=================");

        List<MessageReceive> messageReceives = Lists.newArrayList();

        // 查询出未生成消息且持续时间大于30分钟的数据
        List<Alarm> alarms = alarmMapper.selectList(Wrappers.lambdaQuery(Alarm.class)
                .isNull(Alarm::getDuration)
                .isNull(Alarm::getIsSendMessage)
        ).stream().filter(alarm -> Math.abs(Duration.between(alarm.getAlarmTime(), LocalDateTime.now()).toMinutes()) >= 30).collect(Collectors.toList());

        // alarms holds rows with null duration and null isSendMessage whose alarmTime is at least
        // 30 minutes from now. Because of Math.abs, an alarmTime 30 minutes in the future also
        // passes. When codes repeat, the merge function keeps the first alarm, so every recipient
        // of that code is tied to that one alarm.
        Map<String, Alarm> codeAlarmMap = alarms.stream().collect(Collectors.toMap(Alarm::getCode, Function.identity(), (first, second) -> first));

        Map<Integer, List<Alarm>> alarmTypeMap = alarms.stream().collect(Collectors.groupingBy(Alarm::getDeviceType));

        // For each device type, the device table lookup narrows the alarm codes to registered
        // devices. Only recipients configured for both that type and one of those codes are
        // collected; any other type falls to default and adds nothing.
        alarmTypeMap.forEach((k, v) -> {
            List<String> codeList = v.stream().map(Alarm::getCode).collect(Collectors.toList());

            switch (DeviceTypeEnum.fromType(k)) {
                case FLOW:
                    // 查询流量信息
                    List<PipeNetworkFlowmeter> pipeNetworkFlowmeters = flowmeterMapper.selectList(Wrappers.lambdaQuery(PipeNetworkFlowmeter.class)
                            .in(PipeNetworkFlowmeter::getCode, codeList));
                    List<String> flowCodes = pipeNetworkFlowmeters.stream().map(PipeNetworkFlowmeter::getCode).collect(Collectors.toList());
                    messageReceives.addAll(receiveMapper.selectList(Wrappers.lambdaQuery(MessageReceive.class).eq(MessageReceive::getDeviceType, k).in(MessageReceive::getCode, flowCodes)));
                    break;
                case LIQUID_LEVEL:
                    // 查询液位信息
                    List<PipeNetworkLiquidometer> liquidometerList = liquidometerMapper.selectList(Wrappers.lambdaQuery(PipeNetworkLiquidometer.class)
                            .in(PipeNetworkLiquidometer::getCode, codeList));
                    List<String> liquidCodes = liquidometerList.stream().map(PipeNetworkLiquidometer::getCode).collect(Collectors.toList());
                    messageReceives.addAll(receiveMapper.selectList(Wrappers.lambdaQuery(MessageReceive.class).eq(MessageReceive::getDeviceType, k).in(MessageReceive::getCode, liquidCodes)));
                    break;
                default:
                    break;
            }
        });

        List<Message> messageList = Lists.newArrayList();

        messageReceives.forEach(messageReceive -> {
            // Recipient codes come from codeList through the device lookup, so each one has an
            // entry in codeAlarmMap.
            Alarm alarm = codeAlarmMap.get(messageReceive.getCode());

            // The flag is set and saved once per recipient, so an alarm with three recipients is
            // written three times with the same value. An alarm with no recipient stays unflagged
            // and is considered again on the next run.
            alarm.setIsSendMessage(true);

            alarmMapper.updateById(alarm);

            Message message = new Message();

            // The text reads "[<alarm type value>]:<alarm desc>", and the message time is the
            // alarm's start time rather than the time of sending.
            message.setMessageDesc("[" + AlarmEnum.fromType(alarm.getAlarmType()).getValue() + "]:" + alarm.getAlarmDesc());
            message.setMessageType(MessageTypeEnum.ALARM.getType());
            message.setReceiveStaffId(messageReceive.getReceiveStaffId());
            message.setIsRead(false);
            message.setTime(alarm.getAlarmTime());

            messageList.add(message);
        });

        // Messages are stored together only after every alarm update above has been issued.
        messageService.saveBatch(messageList);

        log.info("=================生产了" + messageList.size() + "条消息=================");
    }

}
