/*
 * MyBatis-Plus mapper for Resource rows, adding two lookups that return the resources tied to a
 * role id or a staff id.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 资源表 Mapper 接口
 * </p>
 *

 *
 */
public interface ResourceMapper extends BaseMapper<Resource> {

    /**
     * Takes a primitive long, so callers cannot pass null; the id is bound as roleId for the
     * mapped statement.
     */
    List<Resource> getResourceByRoleId(@Param("roleId") long roleId);

    /**
     * 根据staffId获取分配的资源
     *
     * @param staffId
     * @return
     */
    List<Resource> getResourceByStaffId(@Param("staffId")long staffId);
}
