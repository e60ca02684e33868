package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventTimeLimit;

/**
 * <p>
 * 事件处置时间限制配置 服务类
 * </p>
 *
 */
public interface EventTimeLimitService extends IService<EventTimeLimit> {

}
