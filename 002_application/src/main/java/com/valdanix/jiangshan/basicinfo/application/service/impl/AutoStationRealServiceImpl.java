package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AutoStationRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.AutoStationRealService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 自动站基础信息最新记录表 服务实现类
 * </p>
 *
 */
@Service
public class AutoStationRealServiceImpl extends ServiceImpl<AutoStationRealMapper, AutoStationReal> implements AutoStationRealService {

}
