package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Event;

/**
 * <p>
 * 运维事件 Mapper 接口
 * </p>
 */
public interface EventMapper extends BaseMapper<Event> {


}
