/*
 * Exposes WaterFactoryReal rows as a Spring service; it relies entirely on the generic create,
 * read, update and delete methods that MyBatis-Plus ServiceImpl provides over its mapper, and adds
 * no logic of its own.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterFactoryReal;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterFactoryRealMapper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterFactoryRealService;

import org.springframework.stereotype.Service;

@Service
public class WaterFactoryRealServiceImpl extends ServiceImpl<WaterFactoryRealMapper, WaterFactoryReal> implements WaterFactoryRealService {

}
