package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainfallMonth;

/**
 * <p>
 * 月降雨量数据表 Mapper 接口
 * </p>
 *

 *
 */
public interface RainfallMonthMapper extends BaseMapper<RainfallMonth> {

}
