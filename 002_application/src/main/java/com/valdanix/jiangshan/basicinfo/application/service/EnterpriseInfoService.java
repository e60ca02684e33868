package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EnterpriseInfo;

/**
 * <p>
 * 节水型工业企业信息（下拉选项） 服务类
 * </p>
 *
 */
public interface EnterpriseInfoService extends IService<EnterpriseInfo> {

}
