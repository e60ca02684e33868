package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;

/**
 * <p>
 * 雨量站表 Mapper 接口
 * </p>
 *

 *
 */
public interface RainStationMapper extends BaseMapper<RainStation> {

}
