package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityBase;

/**
 * <p>
 * 水量基础表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterQuantityBaseMapper extends BaseMapper<WaterQuantityBase> {

}
