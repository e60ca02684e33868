package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleDataPermission;

/**
 * <p>
 * 角色数据权限 服务类
 * </p>
 *
 */
public interface RoleDataPermissionService extends IService<RoleDataPermission> {

}
