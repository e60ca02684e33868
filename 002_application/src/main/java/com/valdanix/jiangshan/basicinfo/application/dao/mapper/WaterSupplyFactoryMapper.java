package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;

/**
 * <p>
 * 水源厂信息 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterSupplyFactoryMapper extends BaseMapper<WaterSupplyFactory> {

}
