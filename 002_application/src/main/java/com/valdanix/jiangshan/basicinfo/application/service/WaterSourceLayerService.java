package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceLayer;

/**
 * <p>
 * 水源地信息表 服务类
 * </p>
 *
 */
public interface WaterSourceLayerService extends IService<WaterSourceLayer> {

}
