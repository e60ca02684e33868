package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;

/**
 * <p>
 * 自动站数据历史记录表 服务类
 * </p>
 */
public interface AutoStationDataService extends IService<AutoStationData> {

}
