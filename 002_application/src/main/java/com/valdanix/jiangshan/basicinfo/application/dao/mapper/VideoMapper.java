package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Video;

/**
 * <p>
 * 视频监测表 Mapper 接口
 * </p>
 *

 *
 */
public interface VideoMapper extends BaseMapper<Video> {

}
