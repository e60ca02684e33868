package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;

/**
 * <p>
 * 水源表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterSourceMapper extends BaseMapper<WaterSource> {

}
