package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationWarningReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PumpStationWarningRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.PumpStationWarningRealService;

import org.springframework.stereotype.Service;

/**
 * (PumpStationWarningReal)表服务实现类
 */
@Service
public class PumpStationWarningRealServiceImpl extends ServiceImpl<PumpStationWarningRealMapper, PumpStationWarningReal> implements
        PumpStationWarningRealService {

}
