/*
 * Builds data-permission lists for all permissions, for one role or for one staff member, and can
 * nest a flat list into a tree. Rows are turned into DTOs by toDTO. The public tree method then
 * picks the roots, and the private recursive tree fills each node's children from the same flat
 * list. staffDataPermissions asks RoleService whether the staff member is a system administrator;
 * if so it returns every non-deleted permission, unnested.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.DataPermissionDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.DataPermission;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.DataPermissionMapper;
import com.valdanix.jiangshan.basicinfo.application.service.DataPermissionService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 数据权限
 */
@Service
public class DataPermissionServiceImpl extends ServiceImpl<DataPermissionMapper, DataPermission> implements DataPermissionService {

    @Resource
    private RoleService roleService;

    @Override
    public List<DataPermissionDTO> tree() {
        return tree(null);
    }

    /**
     * A null roleId means every non-deleted permission. Otherwise only the rows the mapper returns
     * for that role are used, so a role's tree can have several roots.
     */
    @Override
    public List<DataPermissionDTO> tree(Long roleId) {
        List<DataPermission> permissions;
        if (roleId == null) {
            // 全部数据权限
            permissions = all();
        } else {
            permissions = baseMapper.getDataPermissionByRoleId(roleId);
        }
        List<DataPermissionDTO> datas = toDTO(permissions);
        // 上级不在列表中的作为根
        Set<Long> ids = datas.stream().map(DataPermissionDTO::getId).collect(Collectors.toSet());
        // A row whose parent is not in this list becomes a root, even if that parent exists
        // elsewhere. Example: ids 1, 2 and 3, with 2 under 1 and 3 under 9, give roots 1 and 3,
        // and 2 hangs under 1.
        List<DataPermissionDTO> res = datas.stream()
                .filter(x -> x.getParentId() == null || !ids.contains(x.getParentId()))
                .collect(Collectors.toList());
        for (DataPermissionDTO od : res) {
            tree(od, datas);
        }
        return res;
    }

    @Override
    public List<DataPermissionDTO> staffDataPermissions(Long staffId) {
        if (staffId == null) {
            return new ArrayList<>();
        }
        // 系统管理员拥有全部数据权限
        if (roleService.isSystemAdmin(staffId)) {
            return toDTO(all());
        }
        return toDTO(baseMapper.getDataPermissionByStaffId(staffId));
    }

    private List<DataPermission> all() {
        return list(new LambdaQueryWrapper<DataPermission>()
                .eq(DataPermission::getIsDeleted, 0)
                .orderByAsc(DataPermission::getId));
    }

    private List<DataPermissionDTO> toDTO(List<DataPermission> permissions) {
        return permissions.stream().map(x -> {
            DataPermissionDTO dto = new DataPermissionDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * Each call scans the whole list for rows whose parentId equals this node's id, so building
     * the tree takes time quadratic in the list size. Children keep the list's order, which for
     * the full list is ascending id.
     */
    private void tree(DataPermissionDTO parent, List<DataPermissionDTO> all) {
        List<DataPermissionDTO> children = all.stream()
                .filter(x -> parent.getId().equals(x.getParentId()))
                .collect(Collectors.toList());
        parent.setChildren(children);
        for (DataPermissionDTO child : children) {
            tree(child, all);
        }
    }
}
