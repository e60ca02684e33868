package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantReal;

/**
 * <p>
 * 污水厂/泵站，用水单位，中水用户实时 Mapper 接口
 * </p>
 *

 *
 */
public interface SewagePlantRealMapper extends BaseMapper<SewagePlantReal> {

}
