package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPump;

/**
 * <p>
 * 水源泵站信息 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterSupplyPumpMapper extends BaseMapper<WaterSupplyPump> {

}
