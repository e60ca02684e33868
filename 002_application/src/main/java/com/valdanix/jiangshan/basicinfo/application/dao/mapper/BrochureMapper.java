/*
 * MyBatis-Plus mapper for Brochure, using only BaseMapper's CRUD methods.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Brochure;

public interface BrochureMapper extends BaseMapper<Brochure> {
}
