package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationReal;

/**
 * <p>
 * 供水泵站实时数据表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterStationRealMapper extends BaseMapper<WaterStationReal> {

}
