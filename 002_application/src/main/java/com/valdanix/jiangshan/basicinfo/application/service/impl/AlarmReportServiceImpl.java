/*
 * Pages alarm report rows for the management page. The requested alarm type is widened into a type
 * list for the mapper, and each returned row then takes its display name from the field that
 * matches its device type.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.alarm.AlarmReportReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.alarm.AlarmReportDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.AlarmEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.DeviceTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AlarmReport;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmReportMapper;
import com.valdanix.jiangshan.basicinfo.application.service.AlarmReportService;

import java.util.Arrays;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 报警处理单服务实现类
 * </p>
 *
 */
@Service
public class AlarmReportServiceImpl extends ServiceImpl<AlarmReportMapper, AlarmReport> implements AlarmReportService {

    @Override
    public Page<AlarmReportDTO> page(AlarmReportReq req) {
        Page<AlarmReportDTO> page = new Page<>();
        page.setCurrent(req.getCurrent());
        page.setSize(req.getSize());
        // 处理管理页面的液位报警，分为液位报警、流量报警
        if (req.getAlarmType() != null) {
            // Type 1 stands for both liquid and flow alarms, so it expands to those two types. Any
            // other value, for example 3, becomes the single-item list [3]. A null type leaves the
            // request's list untouched.
            if (req.getAlarmType() == 1) {
                req.setAlarmTypeList(Arrays.asList(AlarmEnum.LIQUID.getType(),AlarmEnum.FLOW.getType()));
            }else {
                req.setAlarmTypeList(Arrays.asList(req.getAlarmType()));
            }
        }
        // The mapper fills the records and the total into the page object it is given.
        baseMapper.page(page, req);

        page.getRecords().forEach(x -> {
            // Flow devices show fName and liquid-level devices show lName; any other device type
            // keeps the name the mapper returned.
            if (DeviceTypeEnum.FLOW.getType() == x.getDeviceType().intValue())
                x.setName(x.getFName());
            else if (DeviceTypeEnum.LIQUID_LEVEL.getType() == x.getDeviceType().intValue()) {
                x.setName(x.getLName());
            }
        });
        return page;
    }
}
