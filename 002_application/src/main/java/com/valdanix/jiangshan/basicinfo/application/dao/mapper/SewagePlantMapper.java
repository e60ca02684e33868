package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;

/**
 * <p>
 * 污水处理厂信息 Mapper 接口
 * </p>
 *

 *
 */
public interface SewagePlantMapper extends BaseMapper<SewagePlant> {

}
