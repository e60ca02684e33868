/*
 * MyBatis-Plus mapper for EarlyWarnThreshold, using only BaseMapper's CRUD methods.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EarlyWarnThreshold;

public interface EarlyWarnMapper extends BaseMapper<EarlyWarnThreshold> {
}
