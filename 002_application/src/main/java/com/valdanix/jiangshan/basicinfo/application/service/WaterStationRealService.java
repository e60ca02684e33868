package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationReal;

/**
 * <p>
 * 监测站实时数据 服务类
 * </p>
 *
 */
public interface WaterStationRealService extends IService<WaterStationReal> {

}
