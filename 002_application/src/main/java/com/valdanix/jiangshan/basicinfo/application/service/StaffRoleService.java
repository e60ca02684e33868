package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.StaffRole;

/**
 * <p>
 * 角色表 服务类
 * </p>
 *
 */
public interface StaffRoleService extends IService<StaffRole> {

}
