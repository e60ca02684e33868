package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterConservationEnterprise;

/**
 * <p>
 * 节水企业/园区 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterConservationEnterpriseMapper extends BaseMapper<WaterConservationEnterprise> {

}
