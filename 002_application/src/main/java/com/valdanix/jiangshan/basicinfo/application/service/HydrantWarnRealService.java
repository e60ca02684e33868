package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantWarnReal;

/**
 * <p>
 * 消火栓最新状态 服务类
 * </p>
 *
 */
public interface HydrantWarnRealService extends IService<HydrantWarnReal> {

}
