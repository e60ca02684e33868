package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainfallMonth;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RainfallMonthMapper;
import com.valdanix.jiangshan.basicinfo.application.service.RainfallMonthService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 月降雨量 服务实现类
 * </p>
 */
@Service
public class RainfallMonthServiceImpl extends ServiceImpl<RainfallMonthMapper, RainfallMonth> implements RainfallMonthService {

}
