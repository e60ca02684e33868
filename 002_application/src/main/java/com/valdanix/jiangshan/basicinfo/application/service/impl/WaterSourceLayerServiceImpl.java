package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceLayer;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterSourceLayerMapper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceLayerService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 水源地与标绘关系表 服务实现类
 * </p>
 *
 */
@Service
public class WaterSourceLayerServiceImpl extends ServiceImpl<WaterSourceLayerMapper, WaterSourceLayer> implements WaterSourceLayerService {

}
