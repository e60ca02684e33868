/*
 * Spring service for Test rows with no members of its own; all save, query and delete methods come
 * from MyBatis-Plus ServiceImpl through TestMapper.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Test;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.TestMapper;
import com.valdanix.jiangshan.basicinfo.application.service.TestService;

import org.springframework.stereotype.Service;

@Service
public class TestServiceImpl extends ServiceImpl<TestMapper, Test> implements TestService {


}
