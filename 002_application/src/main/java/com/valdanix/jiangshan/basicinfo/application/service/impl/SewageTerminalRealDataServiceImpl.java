package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageTerminalRealData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageTerminalRealDataMapper;
import com.valdanix.jiangshan.basicinfo.application.service.SewageTerminalRealDataService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 污水终端实时数据 服务实现类
 * </p>
 */
@Service
public class SewageTerminalRealDataServiceImpl extends ServiceImpl<SewageTerminalRealDataMapper, SewageTerminalRealData> implements SewageTerminalRealDataService {

}
