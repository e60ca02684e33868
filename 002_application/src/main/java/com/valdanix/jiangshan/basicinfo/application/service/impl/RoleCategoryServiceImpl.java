/*
 * Manages role categories on top of MyBatis-Plus's generic service. Creating or renaming a
 * category requires its name to be unique among non-deleted rows. Categories of type 1 cannot be
 * edited or deleted, and a category cannot be deleted while non-deleted roles still reference it.
 * The tree view loads all non-deleted categories and roles once, then attaches each category's
 * roles in memory. Role lookups go through the injected role service, not this class's own mapper.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RoleCategoryDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleCategoryInfo;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Role;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleCategory;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RoleCategoryMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.RoleCategoryService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 角色分类
 */
@Service
public class RoleCategoryServiceImpl extends ServiceImpl<RoleCategoryMapper, RoleCategory> implements RoleCategoryService {

    @Resource
    private RoleService roleService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean add(RoleCategoryDTO req) {
//        条件判断，角色分类不能重名
        List<RoleCategory> list = list(new LambdaQueryWrapper<RoleCategory>()
                .eq(RoleCategory::getIsDeleted, 0)
                .eq(RoleCategory::getName, req.getName()));
        // Only non-deleted categories are checked, so a name held by a deleted category can be
        // reused.
        if (!list.isEmpty()) {
            throw new UnifiedException(UnifiedExceptionEnum.SAME_ROLE_CATEGORY_NAME_ERROR);
        }
        RoleCategory category = new RoleCategory();
        BeanUtils.copyProperties(req, category);
        // Set after the copy, so any type sent in the request is overwritten. Categories created
        // here are type 2, so the type 1 edit and delete guards never block them.
        category.setType(2);
        return save(category);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean update(RoleCategoryDTO req) {
        if (req.getId() == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_IS_NULL_ERROR);
        }
        RoleCategory category = getById(req.getId());
        if (category == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
//        判断该角色分类是否允许编辑
        if (category.getType() == 1) {
            throw new UnifiedException(UnifiedExceptionEnum.ROLE_CATEGORY_NOT_ALLOW_EDIT);
        }
//        条件判断，角色分类名称不能重复
        List<RoleCategory> list = list(new LambdaQueryWrapper<RoleCategory>()
                .eq(RoleCategory::getIsDeleted, 0)
                .ne(RoleCategory::getId, req.getId())
                .eq(RoleCategory::getName, req.getName()));
        // The query excludes this row's own id, so saving a category under its unchanged name
        // passes the check.
        if (!list.isEmpty()) {
            throw new UnifiedException(UnifiedExceptionEnum.SAME_ROLE_CATEGORY_NAME_ERROR);
        }
        // Only index and name are taken from the request. All other fields keep the values loaded
        // from the database and are written back unchanged.
        category.setIndex(req.getIndex());
        category.setName(req.getName());
        return updateById(category);
    }

    @Override
    public RoleCategoryDTO detail(long id) {
        // Looks the category up by primary key and fails with ID_NOT_EXIST when it is absent.
        // Otherwise it copies the matching properties into the request DTO type.
        RoleCategory category = getById(id);
        if (category == null && category == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }

        RoleCategoryDTO dto = new RoleCategoryDTO();
        BeanUtils.copyProperties(category, dto);
        return dto;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean del(long id) {
        RoleCategory category = getById(id);
        if (category == null && category == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
//        判断该角色分类是否允许删除
        if (category.getType() == 1) {
            throw new UnifiedException(UnifiedExceptionEnum.ROLE_CATEGORY_NOT_ALLOW_DEL);
        }

//        条件判断：该角色分类是否绑定了角色
        List<Role> list = roleService.list(new LambdaQueryWrapper<Role>()
                .eq(Role::getIsDeleted, 0)
                .eq(Role::getCategoryId, id));
        // Any single non-deleted role still pointing at this category blocks deletion. Roles
        // already marked deleted are ignored.
        if (!list.isEmpty()) {
            throw new UnifiedException("该角色分类绑定了角色，不能删除！");
        }

        return removeById(id);
    }

    @Override
    public List<RoleCategoryInfo> tree() {
        // Sorted by index, with creation time breaking ties; this fixes the order of the returned
        // tree.
        List<RoleCategory> categories = list(new LambdaQueryWrapper<RoleCategory>()
                .eq(RoleCategory::getIsDeleted, 0)
                .orderByAsc(RoleCategory::getIndex).orderByAsc(RoleCategory::getCreateTime));

        List<RoleCategoryInfo> res = new ArrayList<>();
        // With no categories the roles are never queried, and an empty list is returned.
        if (!categories.isEmpty()) {
//            获取角色列表
            List<RoleDTO> roles = roleService.list(new LambdaQueryWrapper<Role>().eq(Role::getIsDeleted, 0)).stream().map(role -> {
                RoleDTO dto = new RoleDTO();
                BeanUtils.copyProperties(role, dto);
                return dto;
            }).collect(Collectors.toList());
//            根据分类分组
            Map<Long, List<RoleDTO>> map = roles.stream().collect(Collectors.groupingBy(RoleDTO::getCategoryId));
            // Roles are grouped by category id once, so each category is matched by a map lookup
            // instead of scanning all roles. Roles whose category id matches no listed category
            // are left out of the result.
            res = categories.stream().map(category -> {
                RoleCategoryInfo info = new RoleCategoryInfo();
                BeanUtils.copyProperties(category, info);
                if (map.containsKey(category.getId())) {
                    info.setRoles(map.get(category.getId()));
                } else {
                    // A category without roles gets an empty list rather than null.
                    info.setRoles(new ArrayList<>());
                }
                return info;
            }).collect(Collectors.toList());
        }
        return res;
    }
}
