/*
 * A Spring service that exposes the generic MyBatis-Plus ServiceImpl operations for ServTest rows
 * through ServTestMapper, adding no methods of its own.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.ServTest;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.ServTestMapper;
import com.valdanix.jiangshan.basicinfo.application.service.ServTestService;

import org.springframework.stereotype.Service;

@Service
public class ServTestServiceImpl extends ServiceImpl<ServTestMapper, ServTest>
    implements ServTestService {


}
