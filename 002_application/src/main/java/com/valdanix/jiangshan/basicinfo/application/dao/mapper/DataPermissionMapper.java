/*
 * MyBatis-Plus mapper for DataPermission adding permission lookups by role id or by staff id.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.DataPermission;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据权限 Mapper 接口
 * </p>
 *
 */
public interface DataPermissionMapper extends BaseMapper<DataPermission> {

    List<DataPermission> getDataPermissionByRoleId(@Param("roleId") Long roleId);

    List<DataPermission> getDataPermissionByStaffId(@Param("staffId") Long staffId);

}
