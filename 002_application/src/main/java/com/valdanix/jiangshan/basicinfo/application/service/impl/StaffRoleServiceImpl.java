/*
 * Spring service for StaffRole rows with no members of its own; all save, query and delete methods
 * come from MyBatis-Plus ServiceImpl through StaffRoleMapper.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.StaffRole;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.StaffRoleMapper;
import com.valdanix.jiangshan.basicinfo.application.service.StaffRoleService;

import org.springframework.stereotype.Service;

@Service
public class StaffRoleServiceImpl extends ServiceImpl<StaffRoleMapper, StaffRole> implements StaffRoleService {

}
