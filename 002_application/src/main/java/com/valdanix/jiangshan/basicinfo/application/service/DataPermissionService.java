package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.DataPermissionDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.DataPermission;

import java.util.List;

/**
 * <p>
 * 数据权限 服务类
 * </p>
 *
 */
public interface DataPermissionService extends IService<DataPermission> {

    /**
     * 全部数据权限树
     */
    List<DataPermissionDTO> tree();

    /**
     * 角色的数据权限树，roleId为空则取全部
     */
    List<DataPermissionDTO> tree(Long roleId);

    /**
     * 人员拥有的数据权限（平铺，不成树）：系统管理员为全部数据权限，其他人员为其角色分配的数据权限
     */
    List<DataPermissionDTO> staffDataPermissions(Long staffId);
}
