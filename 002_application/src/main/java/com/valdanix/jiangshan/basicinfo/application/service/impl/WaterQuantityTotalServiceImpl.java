package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityTotal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterQuantityTotalMapper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQuantityTotalService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 总水量数据表 服务实现类
 * </p>
 *
 */
@Service
public class WaterQuantityTotalServiceImpl extends ServiceImpl<WaterQuantityTotalMapper, WaterQuantityTotal> implements WaterQuantityTotalService {

}
