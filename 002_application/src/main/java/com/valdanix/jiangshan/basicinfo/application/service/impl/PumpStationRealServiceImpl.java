package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PumpStationRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.PumpStationRealService;

import org.springframework.stereotype.Service;

/**
 * (PumpStationReal)表服务实现类
 */
@Service
public class PumpStationRealServiceImpl extends ServiceImpl<PumpStationRealMapper, PumpStationReal> implements
        PumpStationRealService {

}
