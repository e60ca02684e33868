package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowReal;

/**
 * <p>
 * 管网流量计_实时状态 服务类
 * </p>
 */
public interface PipeNetworkFlowRealService extends IService<PipeNetworkFlowReal> {

}
