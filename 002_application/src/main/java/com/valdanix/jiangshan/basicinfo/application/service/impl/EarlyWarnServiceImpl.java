/*
 * Serves the early-warning back end for pipe-network flowmeters, liquid-level meters and rain
 * stations: it pages and edits per-device alarm thresholds, lists alarms, clears them with
 * notifications, counts alarms by type, and returns or exports measured data. Most methods resolve
 * the request's type code through DeviceTypeEnum and pick the matching MyBatis-Plus mapper, while
 * flow chart data comes from the MongoDB collection pipe_network_flow_data. Alarm listing is
 * shared: piperNetWorkRealTimePage forces the uncleared-only filter and reuses alarmPage.
 * removeAlarm writes the DURATION that this filter tests, so a cleared alarm drops out of that
 * view. exportData depends on getData for the rows it writes to an Excel response.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmCenterSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmFrequencySearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmReceiveSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.DataSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.EarlyWarnThresholdSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.EarlyWarnThresholdSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmCenterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmFrequencyDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.CommonChart;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.EarlyWarnThresholdDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.FlowExportDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.LiquidExportDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.PiperNetWorkRealTimeDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.RainExportDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.AlarmEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.DeviceTypeEnum;
import com.valdanix.jiangshan.logger.api.enums.MessageTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.OnlineStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EarlyWarnThreshold;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Message;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.MessageReceive;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AutoStationDataMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.EarlyWarnMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.MessageReceiveMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowmeterMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidometerMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RainStationMapper;
import com.valdanix.jiangshan.basicinfo.application.service.EarlyWarnService;
import com.valdanix.jiangshan.basicinfo.application.service.MessageReceiveService;
import com.valdanix.jiangshan.basicinfo.application.service.MessageService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowmeterService;
import com.valdanix.jiangshan.basicinfo.application.utli.ExcelHelper;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang.StringUtils;
import org.jsoup.internal.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

/**
 * Inherits generic CRUD over EarlyWarnThreshold through EarlyWarnMapper, but the methods here read
 * and write the device, alarm, message and data tables through the injected mappers and services
 * instead.
 */
@Service
public class EarlyWarnServiceImpl extends ServiceImpl<EarlyWarnMapper, EarlyWarnThreshold> implements EarlyWarnService {

    private static final Logger log = LoggerFactory.getLogger(EarlyWarnServiceImpl.class);

    @Resource
    private PipeNetworkFlowmeterMapper flowmeterMapper;

    @Resource
    private PipeNetworkLiquidometerMapper liquidometerMapper;

    @Resource
    private PipeNetworkFlowRealMapper pipeNetworkFlowRealMapper;

    @Resource
    private PipeNetworkLiquidRealMapper pipeNetworkLiquidRealMapper;

    @Resource
    private AutoStationDataMapper autoStationDataMapper;

    @Resource
    private AlarmMapper alarmMapper;

    @Resource
    private MessageReceiveService messageReceiveService;

    @Resource
    private RainStationMapper rainStationMapper;

    @Resource
    private MessageService messageService;

    @Resource
    private MessageReceiveMapper receiveMapper;

    @Resource
    private PipeNetworkFlowmeterService pipeNetworkFlowmeterService;

    @Resource
    private MongoTemplate mongoTemplate;

    /**
     * Formats AutoStationData times for the rain export; dataSearch declares its own local
     * formatter with the same pattern.
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");


    /**
     * Separator for multi-value request fields such as type lists, alarm types and names; a field
     * containing it is treated as a list, otherwise as a single value.
     */
    private static final String SPLIT = ",";

    /**
     * Pages threshold settings of either flowmeters or liquid-level meters, chosen by
     * req.getType(), and copies each device row into an EarlyWarnThresholdDTO by matching property
     * names. For any other device type neither branch runs, so an empty page with default paging
     * values is returned.
     */
    @Override
    public IPage<EarlyWarnThresholdDTO> pageQuery(EarlyWarnThresholdSearchRequest req) {
        Page<EarlyWarnThresholdDTO> result = new Page<>();
        List<EarlyWarnThresholdDTO> records = Lists.newArrayList();
        IPage<PipeNetworkFlowmeter> pipeNetworkFlowmeterPage;
        IPage<PipeNetworkLiquidometer> pipeNetworkLiquidometerPage;
        switch (DeviceTypeEnum.fromType(req.getType())) {
            case FLOW:
                LambdaQueryWrapper<PipeNetworkFlowmeter> queryWrapper = Wrappers.lambdaQuery();
                // Filters are optional and combined with AND; name is an exact match, not a
                // substring search.
                if (Objects.nonNull(req.getId())) {
                    queryWrapper.eq(PipeNetworkFlowmeter::getId, req.getId());
                }
                if (StringUtils.isNotBlank(req.getName())) {
                    queryWrapper.eq(PipeNetworkFlowmeter::getName, req.getName());
                }
                if (Objects.nonNull(req.getState())) {
                    queryWrapper.eq(PipeNetworkFlowmeter::getState, req.getState());
                }
                pipeNetworkFlowmeterPage = flowmeterMapper.selectPage(new Page<>(req.getCurrent(), req.getSize()), queryWrapper);
                // Paging metadata is copied field by field because the result has a different
                // element type; e.g. current 3, size 10 and 23 matching meters give total 23,
                // pages 3 and 3 records on this page.
                result.setCurrent(pipeNetworkFlowmeterPage.getCurrent());
                result.setSize(pipeNetworkFlowmeterPage.getSize());
                result.setTotal(pipeNetworkFlowmeterPage.getTotal());
                result.setPages(pipeNetworkFlowmeterPage.getPages());
                if (CollectionUtil.isNotEmpty(pipeNetworkFlowmeterPage.getRecords())) {
                    pipeNetworkFlowmeterPage.getRecords().forEach(pipeNetworkFlowmeter -> {
                        EarlyWarnThresholdDTO earlyWarnThresholdDTO = new EarlyWarnThresholdDTO();
                        BeanUtil.copyProperties(pipeNetworkFlowmeter, earlyWarnThresholdDTO);
                        records.add(earlyWarnThresholdDTO);
                    });
                }
                break;
            case LIQUID_LEVEL:
                LambdaQueryWrapper<PipeNetworkLiquidometer> wrapper = Wrappers.lambdaQuery();
                if (Objects.nonNull(req.getId())) {
                    wrapper.eq(PipeNetworkLiquidometer::getId, req.getId());
                }
                if (StringUtils.isNotBlank(req.getName())) {
                    wrapper.eq(PipeNetworkLiquidometer::getName, req.getName());
                }
                if (Objects.nonNull(req.getState())) {
                    wrapper.eq(PipeNetworkLiquidometer::getState, req.getState());
                }
                // Same paging and copying as the flow branch, against the liquid-level meter
                // table.
                pipeNetworkLiquidometerPage = liquidometerMapper.selectPage(new Page<>(req.getCurrent(), req.getSize()), wrapper);
                result.setCurrent(pipeNetworkLiquidometerPage.getCurrent());
                result.setSize(pipeNetworkLiquidometerPage.getSize());
                result.setTotal(pipeNetworkLiquidometerPage.getTotal());
                result.setPages(pipeNetworkLiquidometerPage.getPages());
                if (CollectionUtil.isNotEmpty(pipeNetworkLiquidometerPage.getRecords())) {
                    pipeNetworkLiquidometerPage.getRecords().forEach(pipeNetworkLiquidometer -> {
                        EarlyWarnThresholdDTO earlyWarnThresholdDTO = new EarlyWarnThresholdDTO();
                        BeanUtil.copyProperties(pipeNetworkLiquidometer, earlyWarnThresholdDTO);
                        records.add(earlyWarnThresholdDTO);
                    });
                }
                break;
        }
        result.setRecords(records);
        return result;
    }

    /**
     * Loads one device by id from the table matching the type and copies its fields into a fresh
     * DTO; for other types the DTO is returned with no fields set.
     */
    @Override
    public EarlyWarnThresholdDTO detail(EarlyWarnThresholdSearchRequest req) {
        EarlyWarnThresholdDTO earlyWarnThresholdDTO = new EarlyWarnThresholdDTO();
        PipeNetworkFlowmeter pipeNetworkFlowmeter;
        PipeNetworkLiquidometer pipeNetworkLiquidometer;
        switch (DeviceTypeEnum.fromType(req.getType())) {
            case FLOW:
                pipeNetworkFlowmeter = flowmeterMapper.selectById(req.getId());
                BeanUtil.copyProperties(pipeNetworkFlowmeter, earlyWarnThresholdDTO);
                break;
            case LIQUID_LEVEL:
                // The liquid-level case has no break, but falling into default only breaks, so the
                // behaviour is the same as with one.
                pipeNetworkLiquidometer = liquidometerMapper.selectById(req.getId());
                BeanUtil.copyProperties(pipeNetworkLiquidometer, earlyWarnThresholdDTO);
            default:
                break;
        }
        return earlyWarnThresholdDTO;
    }

    /**
     * Updates only threshold and state of the flowmeter or liquid-level meter with req.getId(),
     * leaving other columns as loaded. Expects the id to name an existing row of that type, since
     * the loaded entity is used directly. The result is true whatever updateById reports, and for
     * other device types nothing is written.
     */
    @Override
    public Boolean modify(EarlyWarnThresholdSaveRequest req) {
        PipeNetworkFlowmeter pipeNetworkFlowmeter;
        PipeNetworkLiquidometer pipeNetworkLiquidometer;
        switch (DeviceTypeEnum.fromType(req.getType())) {
            case FLOW:
                pipeNetworkFlowmeter = flowmeterMapper.selectById(req.getId());
                pipeNetworkFlowmeter.setThreshold(req.getThreshold());
                pipeNetworkFlowmeter.setState(req.getState());
                flowmeterMapper.updateById(pipeNetworkFlowmeter);
                break;
            case LIQUID_LEVEL:
                pipeNetworkLiquidometer = liquidometerMapper.selectById(req.getId());
                pipeNetworkLiquidometer.setThreshold(req.getThreshold());
                pipeNetworkLiquidometer.setState(req.getState());
                liquidometerMapper.updateById(pipeNetworkLiquidometer);
            default:
                break;
        }
        return true;
    }

    /**
     * Builds one flat list of device names for dropdowns from a comma-separated list of device
     * type codes; e.g. the FLOW code followed by the PIPE_NETWORK code gives all flowmeter names,
     * then all rain station names. Blank input returns an empty list; each element must parse as
     * an integer or Integer.parseInt throws NumberFormatException; a repeated code appends the
     * same names again.
     */
    @Override
    public List<String> getDropDownByTypes(String types) {
        List<String> result = Lists.newArrayList();
        if (StringUtil.isBlank(types)) {
            return result;
        }
        List<String> typeList = Arrays.asList(types.split(SPLIT));
        typeList.forEach(s -> {
            List<PipeNetworkFlowmeter> pipeNetworkFlowmeters;
            List<PipeNetworkLiquidometer> pipeNetworkLiquidometers;
            List<RainStation> rainStations;
            switch (DeviceTypeEnum.fromType(Integer.parseInt(s))) {
                case FLOW:
                    // selectList(null) applies no condition, so every row in the table is
                    // included.
                    pipeNetworkFlowmeters = flowmeterMapper.selectList(null);
                    result.addAll(pipeNetworkFlowmeters.stream().map(PipeNetworkFlowmeter::getName).collect(Collectors.toList()));
                    break;
                case LIQUID_LEVEL:
                    pipeNetworkLiquidometers = liquidometerMapper.selectList(null);
                    result.addAll(pipeNetworkLiquidometers.stream().map(PipeNetworkLiquidometer::getName).collect(Collectors.toList()));
                    break;
                // PIPE_NETWORK maps to rain stations here, in line with the PIPE_NETWORK branches
                // of exportData and getData.
                case PIPE_NETWORK:
                    rainStations = rainStationMapper.selectList(null);
                    result.addAll(rainStations.stream().map(RainStation::getName).collect(Collectors.toList()));
                    break;
                default:
                    break;
            }
        });
        return result;
    }

    /**
     * Pages alarm rows through alarmMapper.alarmPageQuery. Column names carry the aliases a, f and
     * l, so they must match the tables joined by that mapper query; f and l supply the flowmeter
     * and liquid-level meter names and thresholds shown per alarm. Results are ordered newest
     * first by ALARM_TIME.
     */
    @Override
    public IPage<AlarmCenterDTO> alarmPage(AlarmCenterSearchRequest req) {
        QueryWrapper<Alarm> wrapper = Wrappers.query();
        // Any non-null isAlarm, even false, restricts the page to alarms whose DURATION is still
        // null, that is, alarms not yet cleared by removeAlarm.
        if (Objects.nonNull(req.getIsAlarm())) {
            wrapper.isNull("DURATION");
        }
        if (StringUtils.isNotBlank(req.getCode())) {
            wrapper.like("a.CODE", req.getCode());
        }
        // A device type filter applies only to a single code; a comma-separated value skips device
        // filtering entirely. The filter works by requiring the joined meter name to be present.
        if (Objects.nonNull(req.getDeviceType()) && !req.getDeviceType().contains(SPLIT)) {
            switch (DeviceTypeEnum.fromType(Integer.parseInt(req.getDeviceType()))) {
                case FLOW:
                    wrapper.isNotNull("f.NAME");
                    break;
                case LIQUID_LEVEL:
                    wrapper.isNotNull("l.NAME");
                    break;
                default:
                    break;
            }
        }
        if (Objects.nonNull(req.getAlarmType())) {
            // In a list, flow and liquid count as one category: if either code appears, both are
            // added, so asking for the OFFLINE and FLOW codes yields OFFLINE, FLOW, FLOW, LIQUID.
            // The repeated value in the IN list does not change the match.
            if (req.getAlarmType().contains(SPLIT)) {
                List<Integer> alarmTypes = Arrays.stream(req.getAlarmType().split(",")).map(Integer::parseInt).collect(Collectors.toList());
                // 流量液位统一展示
                if (alarmTypes.contains(AlarmEnum.FLOW.getType()) || alarmTypes.contains(AlarmEnum.LIQUID.getType())) {
                    alarmTypes.add(AlarmEnum.FLOW.getType());
                    alarmTypes.add(AlarmEnum.LIQUID.getType());
                }
                wrapper.in("a.ALARM_TYPE", alarmTypes);
            } else {
                // A single alarm type follows the same rule: FLOW or LIQUID matches both, and a
                // code that reaches the default case adds no type filter.
                switch (AlarmEnum.fromType(Integer.parseInt(req.getAlarmType()))) {
                    case FLOW:
                    case LIQUID:
                        wrapper.in("a.ALARM_TYPE", Arrays.asList(AlarmEnum.FLOW.getType(), AlarmEnum.LIQUID.getType()));
                        break;
                    case OFFLINE:
                        wrapper.eq("a.ALARM_TYPE", AlarmEnum.OFFLINE.getType());
                        break;
                    case FAULT:
                        wrapper.eq("a.ALARM_TYPE", AlarmEnum.FAULT.getType());
                        break;
                    default:
                        break;
                }
            }
        }
        if (StringUtils.isNotBlank(req.getName())) {
            if (req.getName().contains(SPLIT)) {
                List<String> names = Arrays.asList(req.getName().split(","));
                // Names may match either joined meter name; wrapper.and wraps the OR in
                // parentheses so it cannot escape the AND conditions before it.
                wrapper.and(o1 -> o1.in("f.NAME", names).or().in("l.NAME", names));
            } else {
                wrapper.and(o1 -> o1.eq("f.NAME", req.getName()).or().eq("l.NAME", req.getName()));
            }
        }
        // Both time bounds are inclusive and independent, so either can be given alone.
        if (Objects.nonNull(req.getStartTime())) {
            wrapper.ge("a.ALARM_TIME", req.getStartTime());
        }
        if (Objects.nonNull(req.getEndTime())) {
            wrapper.le("a.ALARM_TIME", req.getEndTime());
        }
        wrapper.orderByDesc("a.ALARM_TIME");
        Page<AlarmCenterDTO> result = alarmMapper.alarmPageQuery(new Page<>(req.getCurrent(), req.getSize()), wrapper);
        // Post-processes each row: the type code becomes its enum label, and name and threshold
        // come from the flowmeter join when its name is present, otherwise from the liquid-level
        // join.
        result.getRecords().forEach(alarmCenterDTO -> {
            alarmCenterDTO.setAlarmTypeName(AlarmEnum.fromType(alarmCenterDTO.getAlarmType()).getValue());
            if (Objects.nonNull(alarmCenterDTO.getFName())) {
                alarmCenterDTO.setName(alarmCenterDTO.getFName());
                alarmCenterDTO.setThreshold(alarmCenterDTO.getFThreshold());
            } else {
                alarmCenterDTO.setName(alarmCenterDTO.getLName());
                alarmCenterDTO.setThreshold(alarmCenterDTO.getLThreshold());
            }
        });
        return result;
    }

    /**
     * Clears an alarm. It stamps the end time, stores the duration in whole minutes, posts a
     * lift-alarm message to each receiver registered for the alarm's code and device type, and
     * marks the alarm as messaged. Example: raised at 10:00 and cleared at 10:45:30 gives 45,
     * since toMinutes truncates. Returns true when the update touched a row.
     */
    @Override
    public Boolean removeAlarm(Long id) {
        Alarm alarm = alarmMapper.selectById(id);
        alarm.setAlarmEndTime(LocalDateTime.now());
        // now() is read again here, apart from the end time set above, so the two can differ
        // slightly; abs keeps the duration non-negative even if the alarm time lies later than
        // now.
        alarm.setDuration(Math.abs(Duration.between(alarm.getAlarmTime(), LocalDateTime.now()).toMinutes()));
        // 消息通知
        List<MessageReceive> messageReceiveList = receiveMapper.selectList(Wrappers.lambdaQuery(MessageReceive.class).eq(MessageReceive::getCode, alarm.getCode()).eq(MessageReceive::getDeviceType, alarm.getDeviceType()));
        messageReceiveList.forEach(messageReceive -> {
            Message message = new Message();
            message.setIsRead(false);
            message.setReceiveStaffId(messageReceive.getReceiveStaffId());
            message.setMessageType(MessageTypeEnum.LIFT_ALARM.getType());
            // The text combines the alarm type label, a lifted marker and the alarm's description;
            // its timestamp is the end time set above.
            message.setMessageDesc("[" + AlarmEnum.fromType(alarm.getAlarmType()).getValue() + "解除" + "]:" + alarm.getAlarmDesc() + "，已解除预警");
            message.setTime(alarm.getAlarmEndTime());
            messageService.save(message);
        });
        // Setting DURATION above is also what removes this alarm from the isAlarm view of
        // alarmPage and piperNetWorkRealTimePage.
        alarm.setIsSendMessage(true);
        return alarmMapper.updateById(alarm) > 0;
    }

    @Override
    public Boolean saveOrModifyAlarmReceive(AlarmReceiveSaveRequest req) {
        // Passes the request straight to MessageReceiveService, which owns the receiver records
        // that removeAlarm reads.
        return messageReceiveService.saveOrModifyAlarmReceive(req);
    }

    /**
     * Counts alarms per alarm type through alarmMapper.getFrequency, optionally limited to device
     * types and an inclusive time range. FLOW and LIQUID counts are then folded into one entry
     * labelled LIQUID. Example: FLOW 3, LIQUID 5, OFFLINE 2 gives OFFLINE 2 and LIQUID 8.
     */
    @Override
    public List<AlarmFrequencyDTO> getAlarmFrequency(AlarmFrequencySearchRequest req) {
        QueryWrapper<Alarm> wrapper = Wrappers.query();
        if (CollectionUtil.isNotEmpty(req.getDeviceType())) {
            // DEVICE_TYPE is unqualified while ALARM_TIME uses alias a, so the getFrequency SQL
            // must make both names resolve.
            wrapper.in("DEVICE_TYPE", req.getDeviceType());
        }
        if (Objects.nonNull(req.getStartTime())) {
            wrapper.ge("a.ALARM_TIME", req.getStartTime());
        }
        if (Objects.nonNull(req.getEndTime())) {
            wrapper.le("a.ALARM_TIME", req.getEndTime());
        }
        List<AlarmFrequencyDTO> frequency = alarmMapper.getFrequency(wrapper);
        // 流量液位统一展示
        List<AlarmFrequencyDTO> countList = Lists.newArrayList();
        // toMap without a merge function throws IllegalStateException on a repeated alarm type, so
        // getFrequency must return one row per type. The map is a HashMap, so the order of the
        // unmerged entries in the result is not fixed.
        Map<Integer, AlarmFrequencyDTO> collect = frequency.stream().collect(Collectors.toMap(AlarmFrequencyDTO::getAlarmType, Function.identity()));
        List<AlarmFrequencyDTO> result = Lists.newArrayList();
        collect.forEach((k, v) -> {
            if (k == AlarmEnum.LIQUID.getType() || k == AlarmEnum.FLOW.getType()) {
                countList.add(v);
            } else {
                result.add(v);
            }
        });
        // The merged entry is appended last, and only if the summed count is non-zero; with no
        // flow or liquid rows nothing is added.
        AtomicInteger count = new AtomicInteger();
        countList.forEach(alarmFrequencyDTO -> count.set(count.get() + alarmFrequencyDTO.getAlarmCount()));
        if (count.get() != 0) {
            AlarmFrequencyDTO alarmFrequencyDTO = new AlarmFrequencyDTO();
            alarmFrequencyDTO.setAlarmType(AlarmEnum.LIQUID.getType());
            alarmFrequencyDTO.setAlarmCount(count.get());
            result.add(alarmFrequencyDTO);
        }
        return result;
    }

    /**
     * Builds a time-series chart of flow values for the flowmeters matching code and/or name. At
     * least one of the two must be non-blank, or a UnifiedException is thrown. Only the FLOW type
     * is handled; any other type returns a chart with empty axes.
     */
    @Override
    public CommonChart<String, Double> dataSearch(DataSearchRequest req) {
        if (StringUtils.isBlank(req.getCode()) && StringUtils.isBlank(req.getName())) {
            throw new UnifiedException("编码和名称至少有一个不为空");
        }
        CommonChart<String, Double> result = new CommonChart<>();
        List<String> horizontal = Lists.newArrayList();
        List<Double> vertical = Lists.newArrayList();

        switch (DeviceTypeEnum.fromType(req.getType())) {
            case FLOW:
                LambdaQueryWrapper<PipeNetworkFlowmeter> lambdaQueryWrapper = new LambdaQueryWrapper<>();
                //是否删除
                lambdaQueryWrapper.eq(PipeNetworkFlowmeter::getIsDeleted, 0);
                //编码
                if (!StringUtils.isEmpty(req.getCode())) {
                    lambdaQueryWrapper.eq(PipeNetworkFlowmeter::getCode, req.getCode());
                }
                //名称
                if (!StringUtils.isEmpty(req.getName())) {
                    lambdaQueryWrapper.eq(PipeNetworkFlowmeter::getName, req.getName());
                }
                // Only meters with IsDeleted 0 are considered; code and name are exact matches and
                // combine with AND when both are given.
                List<PipeNetworkFlowmeter> flowmeters = pipeNetworkFlowmeterService.list(lambdaQueryWrapper);
                List<PipeNetworkFlowDataDTO> collect = new ArrayList<>();
                if (!flowmeters.isEmpty()) {
                    DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    // Readings are fetched from MongoDB for every matched meter code; the
                    // descending sort here is overridden by the ascending sort applied after
                    // mapping.
                    Query query = new Query().with(Sort.by(Sort.Direction.DESC, "dataTime"));
                    query.addCriteria(Criteria.where("code").in(flowmeters.stream().map(PipeNetworkFlowmeter::getCode).collect(Collectors.toList())));
                    //时间范围查询
                    if (req.getStartTime() != null && req.getEndTime() != null) {
                        query.addCriteria(Criteria.where("dataTime").gte(req.getStartTime().format(df))
                                .lte(req.getEndTime().format(df)));
                    }
                    List<PipeNetworkFlowData> datas = mongoTemplate.find(query, PipeNetworkFlowData.class, "pipe_network_flow_data");
                    if (!datas.isEmpty()) {
                        //name和code映射
                        Map<String, String> nameMap = flowmeters.stream().collect(Collectors.toMap(PipeNetworkFlowmeter::getCode, PipeNetworkFlowmeter::getName, (p1, p2) -> p1));
                        // Each reading is copied to a DTO and given its online status description
                        // and meter name. The DTOs are then sorted ascending by dataTime, so the
                        // horizontal axis runs from oldest to newest.
                        collect = datas.stream().map(d -> {
                            PipeNetworkFlowDataDTO dto = new PipeNetworkFlowDataDTO();
                            BeanUtils.copyProperties(d, dto);
                            dto.setOnlineStatusName(OnlineStatusEnum.getDescByType(dto.getOnlineStatus()));
                            dto.setName(nameMap.get(dto.getCode()));
                            return dto;
                        }).sorted(Comparator.comparing(BaseDataDTO::getDataTime)).collect(Collectors.toList());
                        System.out.println(collect);
                        // Both axes come from the same sorted list, so horizontal[i] is the time
                        // of vertical[i].
                        horizontal.addAll(collect.stream().map(BaseDataDTO::getDataTime).collect(Collectors.toList()));
                        vertical.addAll(collect.stream().map(PipeNetworkFlowDataDTO::getFlow).collect(Collectors.toList()));
                    }
                }
                break;
        }
        result.setHorizontal(horizontal);
        result.setVertical(vertical);
        return result;
    }

    /**
     * Writes measured data for one device type to the HTTP response as an Excel sheet, with a
     * title and sheet name per type. A first switch loads rows through getData and maps them to
     * export DTOs; a second switch passes the matching list and class to ExcelHelper. An unknown
     * type throws UnifiedException before anything is written.
     */
    @Override
    public void exportData(DataSearchRequest req, HttpServletResponse res) {
        List<FlowExportDTO> flowExportDTOS = Lists.newArrayList();
        List<LiquidExportDTO> liquidExportDTOS = Lists.newArrayList();
        List<RainExportDTO> rainExportDTOS = Lists.newArrayList();
        String title;
        String sheetName;
        switch (DeviceTypeEnum.fromType(req.getType())) {
            case FLOW:
                title = "流量列表";
                sheetName = "流量";
                // The class argument must agree with the type branch, because getData casts its
                // list to the requested element type without checking it.
                List<PipeNetworkFlowReal> pipeNetworkFlowReals = getData(req, PipeNetworkFlowReal.class);
                pipeNetworkFlowReals.forEach(data -> {
                    FlowExportDTO flowExportDTO = new FlowExportDTO();
                    BeanUtil.copyProperties(data, flowExportDTO);
                    flowExportDTOS.add(flowExportDTO);
                });
                break;
            case LIQUID_LEVEL:
                title = "液位列表";
                sheetName = "液位";
                List<PipeNetworkLiquidReal> pipeNetworkLiquidReals = getData(req, PipeNetworkLiquidReal.class);
                pipeNetworkLiquidReals.forEach(data -> {
                    LiquidExportDTO liquidExportDTO = new LiquidExportDTO();
                    BeanUtil.copyProperties(data, liquidExportDTO);
                    liquidExportDTOS.add(liquidExportDTO);
                });
                break;
            case PIPE_NETWORK:
                title = "雨量列表";
                sheetName = "雨量";
                List<AutoStationData> autoStationData = getData(req, AutoStationData.class);
                autoStationData.forEach(data -> {
                    RainExportDTO rainExportDTO = new RainExportDTO();
                    BeanUtil.copyProperties(data, rainExportDTO);
                    // Rain times are turned into text with the shared formatter; flow and liquid
                    // rows are copied as they are.
                    rainExportDTO.setTime(df.format(data.getTime()));
                    rainExportDTOS.add(rainExportDTO);
                });
                break;
            default:
                throw new UnifiedException("type不符合规范");
        }
        ExportParams exportParams = new ExportParams();
        exportParams.setTitle(title);
        exportParams.setSheetName(sheetName);
        switch (DeviceTypeEnum.fromType(req.getType())) {
            case FLOW:
                // An IOException from writing is rethrown unchecked, keeping only its message.
                try {
                    ExcelHelper.exportExcel(res, FlowExportDTO.class, flowExportDTOS, exportParams);
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage());
                }
                break;
            case LIQUID_LEVEL:
                try {
                    ExcelHelper.exportExcel(res, LiquidExportDTO.class, liquidExportDTOS, exportParams);
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage());
                }
                break;
            case PIPE_NETWORK:
                try {
                    ExcelHelper.exportExcel(res, RainExportDTO.class, rainExportDTOS, exportParams);
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage());
                }
                break;
            default:
                throw new UnifiedException("type不符合规范");

        }

    }

    /**
     * Loads raw data rows for flow, liquid-level or rain stations with optional code, name and
     * time filters, ordered by time ascending. The unchecked cast means clazz only fixes T for the
     * caller: asking for a class that does not match req's type gives a list whose elements fail
     * with ClassCastException when read as T. An unsupported type returns an empty list.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getData(DataSearchRequest req, Class<T> clazz) {
        List<T> result = Lists.newArrayList();
        switch (DeviceTypeEnum.fromType(req.getType())) {
            case FLOW:
                LambdaQueryWrapper<PipeNetworkFlowReal> flowQueryWrapper = Wrappers.lambdaQuery();
                if (StringUtils.isNotBlank(req.getCode())) {
                    flowQueryWrapper.eq(PipeNetworkFlowReal::getCode, req.getCode());
                }
                // A name is resolved to its meter's code through selectOne and added as a second
                // equality on code. With both code and name given, rows match only if the two
                // codes agree. The name must identify exactly one meter, since the result of
                // selectOne is used directly.
                if (StringUtils.isNotBlank(req.getName())) {
                    PipeNetworkFlowmeter pipeNetworkFlowmeter = flowmeterMapper.selectOne(Wrappers.lambdaQuery(PipeNetworkFlowmeter.class).eq(PipeNetworkFlowmeter::getName, req.getName()));
                    flowQueryWrapper.eq(PipeNetworkFlowReal::getCode, pipeNetworkFlowmeter.getCode());
                }
                // The boolean first argument adds each bound only when that time is present; both
                // bounds are inclusive.
                flowQueryWrapper.ge(Objects.nonNull(req.getStartTime()), PipeNetworkFlowReal::getDataTime, req.getStartTime());
                flowQueryWrapper.le(Objects.nonNull(req.getEndTime()), PipeNetworkFlowReal::getDataTime, req.getEndTime());
                flowQueryWrapper.orderByAsc(PipeNetworkFlowReal::getDataTime);
                result = (List<T>) pipeNetworkFlowRealMapper.selectList(flowQueryWrapper);
                break;
            case LIQUID_LEVEL:
                LambdaQueryWrapper<PipeNetworkLiquidReal> liquidQueryWrapper = Wrappers.lambdaQuery();
                if (StringUtils.isNotBlank(req.getCode())) {
                    liquidQueryWrapper.eq(PipeNetworkLiquidReal::getCode, req.getCode());
                }
                if (StringUtils.isNotBlank(req.getName())) {
                    // Same name-to-code lookup as the flow branch, against the liquid-level meter
                    // table.
                    PipeNetworkLiquidometer pipeNetworkLiquidometer = liquidometerMapper.selectOne(Wrappers.lambdaQuery(PipeNetworkLiquidometer.class).eq(PipeNetworkLiquidometer::getName, req.getName()));
                    liquidQueryWrapper.eq(PipeNetworkLiquidReal::getCode, pipeNetworkLiquidometer.getCode());
                }
                liquidQueryWrapper.ge(Objects.nonNull(req.getStartTime()), PipeNetworkLiquidReal::getDataTime, req.getStartTime());
                liquidQueryWrapper.le(Objects.nonNull(req.getEndTime()), PipeNetworkLiquidReal::getDataTime, req.getEndTime());
                liquidQueryWrapper.orderByAsc(PipeNetworkLiquidReal::getDataTime);
                result = (List<T>) pipeNetworkLiquidRealMapper.selectList(liquidQueryWrapper);
                break;
            case PIPE_NETWORK:
                LambdaQueryWrapper<AutoStationData> stationDataQueryWrapper = Wrappers.lambdaQuery();
                if (StringUtils.isNotBlank(req.getCode())) {
                    // For rain data the request code is matched against the station id and the
                    // name against the station name directly, with no lookup.
                    stationDataQueryWrapper.eq(AutoStationData::getStid, req.getCode());
                }
                if (StringUtils.isNotBlank(req.getName())) {
                    stationDataQueryWrapper.eq(AutoStationData::getStationName, req.getName());
                }
                stationDataQueryWrapper.ge(Objects.nonNull(req.getStartTime()), AutoStationData::getTime, req.getStartTime());
                stationDataQueryWrapper.le(Objects.nonNull(req.getEndTime()), AutoStationData::getTime, req.getEndTime());
                stationDataQueryWrapper.orderByAsc(AutoStationData::getTime);
                result = (List<T>) autoStationDataMapper.selectList(stationDataQueryWrapper);
                break;
        }
        return result;
    }

    /**
     * Lists uncleared alarms for the real-time pipe-network view. It sets isAlarm on the caller's
     * request, which stays changed after the call, so alarmPage keeps only alarms with a null
     * DURATION. Each row is then copied into PiperNetWorkRealTimeDTO by property name, and the
     * paging values are carried over unchanged.
     */
    @Override
    public IPage<PiperNetWorkRealTimeDTO> piperNetWorkRealTimePage(AlarmCenterSearchRequest req) {
        IPage<PiperNetWorkRealTimeDTO> result = new Page<>();
        List<PiperNetWorkRealTimeDTO> records = Lists.newArrayList();
        req.setIsAlarm(true);
        IPage<AlarmCenterDTO> alarmCenterPage = alarmPage(req);
        List<AlarmCenterDTO> alarmCenterRecords = alarmCenterPage.getRecords();
        if (CollectionUtil.isNotEmpty(alarmCenterRecords)) {
            alarmCenterRecords.forEach(alarmCenterDTO -> {
                PiperNetWorkRealTimeDTO piperNetWorkRealTimeDTO = new PiperNetWorkRealTimeDTO();
                BeanUtil.copyProperties(alarmCenterDTO, piperNetWorkRealTimeDTO);
                records.add(piperNetWorkRealTimeDTO);
            });
        }
        result.setCurrent(alarmCenterPage.getCurrent());
        result.setPages(alarmCenterPage.getPages());
        result.setSize(alarmCenterPage.getSize());
        result.setTotal(alarmCenterPage.getTotal());
        result.setRecords(records);
        return result;
    }
}
