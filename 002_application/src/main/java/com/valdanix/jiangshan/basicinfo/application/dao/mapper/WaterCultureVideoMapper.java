package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterCultureVideo;

/**
 * <p>
 * 水文化视频表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterCultureVideoMapper extends BaseMapper<WaterCultureVideo> {

}
