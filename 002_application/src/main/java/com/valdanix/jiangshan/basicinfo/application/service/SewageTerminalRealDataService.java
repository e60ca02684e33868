package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageTerminalRealData;

/**
 * <p>
 * 污水终端实时数据 服务类
 * </p>
 */
public interface SewageTerminalRealDataService extends IService<SewageTerminalRealData> {

}
