package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterCulture;

/**
 * <p>
 * 水文化基础信息表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterCultureMapper extends BaseMapper<WaterCulture> {

}
