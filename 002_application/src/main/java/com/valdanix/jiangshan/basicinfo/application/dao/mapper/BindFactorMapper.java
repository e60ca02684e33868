/*
 * MyBatis-Plus mapper for BindFactor, using only BaseMapper's CRUD methods.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BindFactor;

public interface BindFactorMapper extends BaseMapper<BindFactor> {
}
