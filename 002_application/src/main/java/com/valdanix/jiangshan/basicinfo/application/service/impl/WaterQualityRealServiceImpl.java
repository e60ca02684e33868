/*
 * Exposes WaterQualityReal rows as a Spring service; it relies entirely on the generic create,
 * read, update and delete methods that MyBatis-Plus ServiceImpl provides over its mapper, and adds
 * no logic of its own.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterQualityRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityRealService;

import org.springframework.stereotype.Service;

@Service
public class WaterQualityRealServiceImpl extends ServiceImpl<WaterQualityRealMapper, WaterQualityReal> implements WaterQualityRealService {

}
