/*
 * MyBatis-Plus mapper for SatelliteData with only the CRUD methods inherited from BaseMapper.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SatelliteData;

public interface SatelliteDataMapper extends BaseMapper<SatelliteData> {

}
