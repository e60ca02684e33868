/*
 * MyBatis-Plus mapper providing only the inherited BaseMapper CRUD methods for WaterSourceLayer
 * entities.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceLayer;

public interface WaterSourceLayerMapper extends BaseMapper<WaterSourceLayer> {

}
