/*
 * Declares the water source introduction video service over MyBatis-Plus IService. It offers a
 * paged list, a single-item detail, and an unpaged list of all entries, all returned as
 * WaterSourceVideoPageDTO.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceVideoReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterSourceVideoPageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceVideo;

import java.util.List;

/**
 * <p>
 * 水源简介-视频 服务类
 * </p>
 *
 */
public interface WaterSourceVideoService extends IService<WaterSourceVideo> {

    /**
     * 分页查询
     * @param pageRequst
     * @return
     */
    Page<WaterSourceVideoPageDTO> pageList(WaterSourceVideoReq pageRequst);

    /**
     * Returns one video entry by id, in the same DTO shape as the page and full listings.
     */
    WaterSourceVideoPageDTO detail(Long id);

    /**
     * 查询全部
     * @return
     */
    List<WaterSourceVideoPageDTO> listAll();
}
