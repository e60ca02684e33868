package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityMonitoring;

/**
 * <p>
 * 水质监测站数据 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterQualityMonitoringMapper extends BaseMapper<WaterQualityMonitoring> {

}
