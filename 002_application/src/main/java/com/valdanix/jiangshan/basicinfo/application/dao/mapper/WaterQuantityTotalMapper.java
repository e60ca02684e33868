package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityTotal;

/**
 * <p>
 * 分区用水量汇总 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterQuantityTotalMapper extends BaseMapper<WaterQuantityTotal> {

}
