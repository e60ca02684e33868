package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantReal;

/**
 * <p>
 * 污水厂实时数据 服务类
 * </p>
 */
public interface SewagePlantRealService extends IService<SewagePlantReal> {

}
