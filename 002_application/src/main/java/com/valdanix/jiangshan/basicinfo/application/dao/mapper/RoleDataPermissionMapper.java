package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleDataPermission;

/**
 * <p>
 * 角色数据权限表 Mapper 接口
 * </p>
 *

 *
 */
public interface RoleDataPermissionMapper extends BaseMapper<RoleDataPermission> {

}
