package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainfallMonth;

/**
 * <p>
 * 月降雨量 服务类
 * </p>
 */
public interface RainfallMonthService extends IService<RainfallMonth> {

}
