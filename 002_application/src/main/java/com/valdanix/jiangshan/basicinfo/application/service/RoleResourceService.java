package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleResource;

/**
 * <p>
 * 角色资源 服务类
 * </p>
 *
 */
public interface RoleResourceService extends IService<RoleResource> {

}
