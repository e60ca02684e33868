/*
 * MyBatis-Plus mapper for Alarm rows, where BaseMapper supplies the usual single-table CRUD and
 * two added queries take a query wrapper whose conditions their statements use.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmCenterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmFrequencyDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Both added methods bind their wrapper under Constants.WRAPPER, the key MyBatis-Plus uses for
 * wrapper conditions in custom statements; the paged query also takes a Page carrying page number
 * and size.
 */
public interface AlarmMapper extends BaseMapper<Alarm> {

    /**
     * 告警中心分页列表
     */
    Page<AlarmCenterDTO> alarmPageQuery(Page page, @Param(Constants.WRAPPER) Wrapper<Alarm> wrapper);

    /**
     * 按条件查询告警数量统计
     */
    List<AlarmFrequencyDTO> getFrequency(@Param(Constants.WRAPPER) Wrapper<Alarm> wrapper);


}
