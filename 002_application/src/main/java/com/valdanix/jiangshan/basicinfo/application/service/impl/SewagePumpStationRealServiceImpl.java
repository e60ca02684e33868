package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePumpStationRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationRealService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 污水泵站实时数据 服务实现类
 * </p>
 */
@Service
public class SewagePumpStationRealServiceImpl extends ServiceImpl<SewagePumpStationRealMapper, SewagePumpStationReal> implements SewagePumpStationRealService {

}
