package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityBase;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterQuantityBaseMapper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQuantityBaseService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 基础水量数据表 服务实现类
 * </p>
 *
 */
@Service
public class WaterQuantityBaseServiceImpl extends ServiceImpl<WaterQuantityBaseMapper, WaterQuantityBase> implements WaterQuantityBaseService {

}
