package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;

/**
 * <p>
 * 供水泵站基础信息表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterStationMapper extends BaseMapper<WaterStation> {

}
