package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterFactoryReal;

/**
 * <p>
 * 水厂实时数据 服务类
 * </p>
 *
 */
public interface WaterFactoryRealService extends IService<WaterFactoryReal> {

}
