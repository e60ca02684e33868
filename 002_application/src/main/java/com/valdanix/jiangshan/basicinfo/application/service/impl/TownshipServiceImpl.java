/*
 * Spring service for Township rows with no members of its own; all save, query and delete methods
 * come from MyBatis-Plus ServiceImpl through TownshipMapper.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.TownshipMapper;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;

import org.springframework.stereotype.Service;

@Service
public class TownshipServiceImpl extends ServiceImpl<TownshipMapper, Township> implements TownshipService {

}
