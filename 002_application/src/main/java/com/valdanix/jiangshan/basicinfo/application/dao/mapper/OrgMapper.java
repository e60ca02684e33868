/*
 * MyBatis-Plus mapper for Org, using only BaseMapper's CRUD methods.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;

public interface OrgMapper extends BaseMapper<Org> {

}
