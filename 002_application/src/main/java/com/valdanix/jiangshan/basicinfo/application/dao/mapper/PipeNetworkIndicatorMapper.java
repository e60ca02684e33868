package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkIndicator;

/**
 * <p>
 * 管网指标表 Mapper 接口
 * </p>
 *

 *
 */
public interface PipeNetworkIndicatorMapper extends BaseMapper<PipeNetworkIndicator> {

}
