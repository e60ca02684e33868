package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationReal;

/**
 * <p>
 * 污水泵站实时数据 服务类
 * </p>
 */
public interface SewagePumpStationRealService extends IService<SewagePumpStationReal> {

}
