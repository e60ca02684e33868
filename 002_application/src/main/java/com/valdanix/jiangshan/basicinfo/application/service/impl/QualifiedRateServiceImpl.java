package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.QualifiedRate;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.QualifiedRateMapper;
import com.valdanix.jiangshan.basicinfo.application.service.QualifiedRateService;

import org.springframework.stereotype.Service;

/**
 * (QualifiedRate)表服务实现类
 */
@Service
public class QualifiedRateServiceImpl extends ServiceImpl<QualifiedRateMapper, QualifiedRate> implements
        QualifiedRateService {

}
