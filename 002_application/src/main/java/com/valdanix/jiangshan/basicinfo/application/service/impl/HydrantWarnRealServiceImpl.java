/*
 * Spring service giving CRUD over HydrantWarnReal entities through HydrantWarnRealMapper, with
 * every operation inherited from MyBatis-Plus ServiceImpl since the class adds no members of its
 * own.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantWarnReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.HydrantWarnRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantWarnRealService;

import org.springframework.stereotype.Service;

@Service
public class HydrantWarnRealServiceImpl extends ServiceImpl<HydrantWarnRealMapper, HydrantWarnReal> implements HydrantWarnRealService {

}
