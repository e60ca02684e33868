package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Role;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 角色表 Mapper 接口
 * </p>
 *

 *
 */
public interface RoleMapper extends BaseMapper<Role> {


    /**
     * 根据staffId获取分配的角色
     *
     * @param staffId
     * @return
     */
    List<Role> getRoleByStaffId(@Param("staffId") Long staffId);
}
