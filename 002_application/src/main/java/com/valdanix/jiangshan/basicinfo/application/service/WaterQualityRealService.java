package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityReal;

/**
 * <p>
 * 水质实时数据 服务类
 * </p>
 *
 */
public interface WaterQualityRealService extends IService<WaterQualityReal> {

}
