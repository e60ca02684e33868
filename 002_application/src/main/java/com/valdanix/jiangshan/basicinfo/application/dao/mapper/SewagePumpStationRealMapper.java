package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationReal;

/**
 * <p>
 * 污水泵站实时 Mapper 接口
 * </p>
 *

 *
 */
public interface SewagePumpStationRealMapper extends BaseMapper<SewagePumpStationReal> {

}
