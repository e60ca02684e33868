package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleDataPermission;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RoleDataPermissionMapper;
import com.valdanix.jiangshan.basicinfo.application.service.RoleDataPermissionService;

import org.springframework.stereotype.Service;

/**
 * @Description 角色数据权限
 */
@Service
public class RoleDataPermissionServiceImpl extends ServiceImpl<RoleDataPermissionMapper, RoleDataPermission> implements RoleDataPermissionService {


}
