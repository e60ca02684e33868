package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowRealService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 污水管网流量计_实时状态 服务实现类
 * </p>
 */
@Service
public class PipeNetworkFlowRealServiceImpl extends ServiceImpl<PipeNetworkFlowRealMapper, PipeNetworkFlowReal> implements PipeNetworkFlowRealService {

}
