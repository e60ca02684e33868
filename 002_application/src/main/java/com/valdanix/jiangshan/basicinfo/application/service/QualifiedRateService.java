package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.QualifiedRate;

/**
 * <p>
 * 合格率表 服务类
 * </p>
 *
 */
public interface QualifiedRateService extends IService<QualifiedRate> {

}
