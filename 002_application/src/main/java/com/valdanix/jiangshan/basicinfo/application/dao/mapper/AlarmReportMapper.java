/*
 * MyBatis-Plus mapper for AlarmReport with BaseMapper CRUD plus one paged query that returns
 * AlarmReportDTO rows.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.alarm.AlarmReportReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.alarm.AlarmReportDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AlarmReport;

import org.apache.ibatis.annotations.Param;

public interface AlarmReportMapper extends BaseMapper<AlarmReport> {
    /**
     * The request is bound under the name req, which its statement refers to.
     */
    Page<AlarmReportDTO> page(Page page, @Param("req") AlarmReportReq req);

}
