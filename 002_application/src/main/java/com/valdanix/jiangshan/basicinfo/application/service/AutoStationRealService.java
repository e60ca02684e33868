package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationReal;

/**
 * <p>
 * 自动站数据最新记录表 服务类
 * </p>
 */
public interface AutoStationRealService extends IService<AutoStationReal> {

}
