package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleResource;

/**
 * <p>
 * 角色资源表 Mapper 接口
 * </p>
 *

 *
 */
public interface RoleResourceMapper extends BaseMapper<RoleResource> {

}
