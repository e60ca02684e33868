/*
 * Exposes only BaseMapper's inherited CRUD operations for ServTest entities and declares no
 * queries.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.ServTest;

public interface ServTestMapper extends BaseMapper<ServTest> {

}
