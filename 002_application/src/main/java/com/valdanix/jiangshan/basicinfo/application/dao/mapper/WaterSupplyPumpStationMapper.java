package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;

/**
 * <p>
 * 供水管网泵站 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterSupplyPumpStationMapper extends BaseMapper<WaterSupplyPumpStation> {

}
