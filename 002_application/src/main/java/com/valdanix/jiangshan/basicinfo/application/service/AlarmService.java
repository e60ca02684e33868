package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;

/**
 * <p>
 * 预警 服务类
 * </p>
 */
public interface AlarmService extends IService<Alarm> {

}
