package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BindFactor;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.BindFactorMapper;
import com.valdanix.jiangshan.basicinfo.application.service.BindFactorService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 监测因子表 服务实现类
 * </p>
 *
 */
@Service
public class BindFactorServiceImpl extends ServiceImpl<BindFactorMapper, BindFactor> implements BindFactorService {

}
