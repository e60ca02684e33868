package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RoleCategoryDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleCategoryInfo;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleCategory;

import java.util.List;

/**
 * <p>
 * 角色分类 服务类
 * </p>
 *
 */
public interface RoleCategoryService extends IService<RoleCategory> {

    /**
     * 新增
     */
    boolean add(RoleCategoryDTO req);

    /**
     * 修改
     */
    boolean update(RoleCategoryDTO req);

    /**
     * 详情
     */
    RoleCategoryDTO detail(long id);

    /**
     * 删除
     */
    boolean del(long id);

    /**
     * 角色树：分类及其下的角色
     */
    List<RoleCategoryInfo> tree();
}
