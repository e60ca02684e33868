package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationReal;

/**
 * <p>
 * 泵站实时数据 Mapper 接口
 * </p>
 *

 *
 */
public interface PumpStationRealMapper extends BaseMapper<PumpStationReal> {

}
