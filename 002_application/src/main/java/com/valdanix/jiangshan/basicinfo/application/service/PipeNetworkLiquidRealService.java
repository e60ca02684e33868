package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidReal;

/**
 * <p>
 * 管网液位计_实时状态 服务类
 * </p>
 */
public interface PipeNetworkLiquidRealService extends IService<PipeNetworkLiquidReal> {

}
