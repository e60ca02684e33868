package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.StaffRole;

/**
 * <p>
 * 人员角色表 Mapper 接口
 * </p>
 *

 *
 */
public interface StaffRoleMapper extends BaseMapper<StaffRole> {

}
