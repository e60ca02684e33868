package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityReal;

/**
 * <p>
 * 水质实时数据表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterQualityRealMapper extends BaseMapper<WaterQualityReal> {

}
