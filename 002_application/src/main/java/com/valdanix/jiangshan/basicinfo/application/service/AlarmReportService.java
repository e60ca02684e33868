package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.alarm.AlarmReportReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.alarm.AlarmReportDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AlarmReport;

/**
 * <p>
 * 预警报表 服务类
 * </p>
 */
public interface AlarmReportService extends IService<AlarmReport> {

    /**
     * 分页查询
     * @param req
     * @return
     */
    Page<AlarmReportDTO> page(AlarmReportReq req);
}
