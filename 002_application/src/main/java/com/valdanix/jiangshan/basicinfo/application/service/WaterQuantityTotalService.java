package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityTotal;

/**
 * <p>
 * 水量统计 服务类
 * </p>
 *
 */
public interface WaterQuantityTotalService extends IService<WaterQuantityTotal> {

}
