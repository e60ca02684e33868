package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceVideo;

/**
 * <p>
 * 水源地视频表 Mapper 接口
 * </p>
 *

 *
 */
public interface WaterSourceVideoMapper extends BaseMapper<WaterSourceVideo> {

}
