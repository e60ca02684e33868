package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;

/**
 * <p>
 * 液位仪表表 Mapper 接口
 * </p>
 *

 *
 */
public interface PipeNetworkLiquidometerMapper extends BaseMapper<PipeNetworkLiquidometer> {

}
