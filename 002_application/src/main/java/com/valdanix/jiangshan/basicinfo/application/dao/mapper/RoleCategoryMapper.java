package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleCategory;

/**
 * <p>
 * 角色分类表 Mapper 接口
 * </p>
 *

 *
 */
public interface RoleCategoryMapper extends BaseMapper<RoleCategory> {

}
