package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityBase;

/**
 * <p>
 * 合格率统计-基础 服务类
 * </p>
 *
 */
public interface WaterQuantityBaseService extends IService<WaterQuantityBase> {

}
