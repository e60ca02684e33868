package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AutoStationDataMapper;
import com.valdanix.jiangshan.basicinfo.application.service.AutoStationDataService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 自动站基础信息历史记录表 服务实现类
 * </p>
 *
 */
@Service
public class AutoStationDataServiceImpl extends ServiceImpl<AutoStationDataMapper, AutoStationData> implements AutoStationDataService {

}
