package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventTimeLimit;

/**
 * <p>
 * 运维时效配置 Mapper 接口
 * </p>
 *
 */
public interface EventTimeLimitMapper extends BaseMapper<EventTimeLimit> {

}
