package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePlantRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePlantRealService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 污水厂实时数据 服务实现类
 * </p>
 */
@Service
public class SewagePlantRealServiceImpl extends ServiceImpl<SewagePlantRealMapper, SewagePlantReal> implements SewagePlantRealService {

}
