package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkLiquidRealService;

import org.springframework.stereotype.Service;

/**
 * 液位仪实时数据表(PipeNetworkLiquidReal)表服务实现类
 */
@Service
public class PipeNetworkLiquidRealServiceImpl extends ServiceImpl<PipeNetworkLiquidRealMapper, PipeNetworkLiquidReal> implements
        PipeNetworkLiquidRealService {

}
