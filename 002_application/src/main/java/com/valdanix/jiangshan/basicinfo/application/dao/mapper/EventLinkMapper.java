package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventLink;

/**
 * <p>
 * 运维流转 Mapper 接口
 * </p>
 *
 */
public interface EventLinkMapper extends BaseMapper<EventLink>  {

}
