/*
 * MyBatis-Plus mapper for OrgStaff adding staff lookups by permission code, role type, data
 * permission code or function code, plus one write that saves an account id from a StaffInfoDTO.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrgStaffMapper extends BaseMapper<OrgStaff> {

    /**
     * Takes both codes at once, bound as code and dataCode.
     */
    List<OrgStaff> getStaffByPermissionCode(@Param("code") String code, @Param("dataCode") String dataCode);

    List<OrgStaff> getStaffByRoleType(@Param("roleType") Integer roleType);

    List<OrgStaff> getStaffByDataPermissionCode(@Param("dataCode") String dataCode);

    List<OrgStaff> getStaffByFuncCode(@Param("code") String code);

    /**
     * Returns nothing, so callers get no count of changed rows; the DTO is bound as req.
     */
    void saveAccountId(@Param("req") StaffInfoDTO req);

}
