package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleResource;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RoleResourceMapper;
import com.valdanix.jiangshan.basicinfo.application.service.RoleResourceService;

import org.springframework.stereotype.Service;

/**
 * @Description 角色资源
 */
@Service
public class RoleResourceServiceImpl extends ServiceImpl<RoleResourceMapper, RoleResource> implements RoleResourceService {


}
