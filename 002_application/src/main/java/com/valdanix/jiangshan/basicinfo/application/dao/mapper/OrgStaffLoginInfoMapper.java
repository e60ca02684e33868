package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaffLoginInfo;

/**
 * <p>
 * 员工登录信息 Mapper 接口
 * </p>
 *
 */
public interface OrgStaffLoginInfoMapper extends BaseMapper<OrgStaffLoginInfo> {

}
