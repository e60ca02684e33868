package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;

/**
 * <p>
 * 污水泵站信息 Mapper 接口
 * </p>
 *

 *
 */
public interface SewagePumpStationMapper extends BaseMapper<SewagePumpStation> {

}
