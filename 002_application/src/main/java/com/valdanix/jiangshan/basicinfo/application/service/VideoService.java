package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Video;

/**
 * <p>
 * 视频表 服务类
 * </p>
 *
 */
public interface VideoService extends IService<Video> {

}
