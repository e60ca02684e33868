/*
 * Gives the WaterStationReal entity the standard MyBatis-Plus service operations through its
 * mapper, with no logic of its own.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterStationRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationRealService;

import org.springframework.stereotype.Service;

@Service
public class WaterStationRealServiceImpl extends ServiceImpl<WaterStationRealMapper, WaterStationReal> implements WaterStationRealService {

}
