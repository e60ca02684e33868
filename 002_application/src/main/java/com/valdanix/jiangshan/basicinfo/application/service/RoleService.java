package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RolePermissionSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RoleSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Role;

import java.util.List;

/**
 * <p>
 * 角色 服务类
 * </p>
 *
 */
public interface RoleService extends IService<Role> {

    /**
     * 新增，指定copyId时复制该角色的权限
     */
    boolean add(RoleSaveRequest request);

    /**
     * 修改
     *
     * @return 权限是否变化
     */
    boolean update(RoleSaveRequest request);

    /**
     * 删除
     */
    boolean del(List<Long> ids);

    /**
     * 详情（含权限树）
     */
    RoleDTO detail(long id);

    /**
     * 权限分配
     *
     * @return 权限是否变化
     */
    boolean authorize(RolePermissionSaveRequest request);

    /**
     * 人员是否有系统管理员角色
     */
    boolean isSystemAdmin(Long staffId);
}
