package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BindFactor;

/**
 * <p>
 * 绑定监测因子表 服务类
 * </p>
 *
 */
public interface BindFactorService extends IService<BindFactor> {

}
