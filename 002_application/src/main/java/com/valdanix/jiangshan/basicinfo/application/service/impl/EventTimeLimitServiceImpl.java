package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventTimeLimit;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.EventTimeLimitMapper;
import com.valdanix.jiangshan.basicinfo.application.service.EventTimeLimitService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 事件处置时间限制配置 服务实现类
 * </p>
 *
 */
@Service
public class EventTimeLimitServiceImpl extends ServiceImpl<EventTimeLimitMapper, EventTimeLimit> implements EventTimeLimitService {

}
