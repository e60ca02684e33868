package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationWarningReal;

/**
 * <p>
 * 泵站上报标准报警数据表 Mapper 接口
 * </p>
 *

 *
 */
public interface PumpStationWarningRealMapper extends BaseMapper<PumpStationWarningReal> {

}
