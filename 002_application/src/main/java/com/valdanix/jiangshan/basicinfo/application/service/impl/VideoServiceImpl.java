/*
 * Spring service for Video rows with no members of its own; all save, query and delete methods
 * come from MyBatis-Plus ServiceImpl through VideoMapper.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Video;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.VideoMapper;
import com.valdanix.jiangshan.basicinfo.application.service.VideoService;

import org.springframework.stereotype.Service;

@Service
public class VideoServiceImpl extends ServiceImpl<VideoMapper, Video> implements VideoService {

}
