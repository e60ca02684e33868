package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityStation;

/**
 * <p>
 * 水质监测站 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterQualityStationMapper extends BaseMapper<WaterQualityStation> {

}
