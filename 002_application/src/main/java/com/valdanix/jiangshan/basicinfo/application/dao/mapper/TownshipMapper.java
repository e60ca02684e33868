package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;

/**
 * <p>
 *  乡镇Mapper 接口
 * </p>
 *

 *
 */
public interface TownshipMapper extends BaseMapper<Township> {

}
