package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationWarningReal;

/**
 * <p>
 * 泵站报警最新状态 服务类
 * </p>
 */
public interface PumpStationWarningRealService extends IService<PumpStationWarningReal> {

}
