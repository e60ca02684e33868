package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterFactoryReal;

/**
 * <p>
 * 节水企业/园区，供水泵站实时 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterFactoryRealMapper extends BaseMapper<WaterFactoryReal> {

}
