/*
 * Spring service giving CRUD over EnterpriseInfo entities through EnterpriseInfoMapper; every
 * operation is inherited from MyBatis-Plus ServiceImpl, as the class adds no members.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EnterpriseInfo;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.EnterpriseInfoMapper;
import com.valdanix.jiangshan.basicinfo.application.service.EnterpriseInfoService;

import org.springframework.stereotype.Service;

@Service
public class EnterpriseInfoServiceImpl extends ServiceImpl<EnterpriseInfoMapper, EnterpriseInfo> implements EnterpriseInfoService {

}
