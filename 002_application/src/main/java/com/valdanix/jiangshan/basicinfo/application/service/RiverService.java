package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.river.RiverReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RiverDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.River;

import java.util.List;

/**
 * <p>
 * 河道 服务类
 * </p>
 */
public interface RiverService extends IService<River> {

    /**
     * 分页查询（按名称模糊）
     * @param req
     * @return
     */
    Page<RiverDTO> page(RiverReq req);

    /**
     * 所有河道
     * @return
     */
    List<RiverDTO> riverList();
}
