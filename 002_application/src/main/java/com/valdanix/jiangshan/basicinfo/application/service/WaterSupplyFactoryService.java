/*
 * Declares the water supply factory service on MyBatis-Plus IService, with paged listing,
 * save-or-modify, detail by id, and a data query. The record methods use WaterSupplyFactoryReq,
 * WaterSupplyFactorySaveReq and WaterSupplyFactoryPageDTO. data returns WaterSupplyFactorDataDTO
 * rows.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyFactoryReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyFactorySaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyFactorDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyFactoryPageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;

import java.util.List;

/**
 * updateData covers both saving and modifying through one request type and reports the outcome as
 * a Boolean. detail reuses the page DTO, and data returns a plain List rather than a Page.
 */
public interface WaterSupplyFactoryService extends IService<WaterSupplyFactory> {


    /**
     * 分页查询
     * @param pageRequst
     * @return
     */
    Page<WaterSupplyFactoryPageDTO> pageList(WaterSupplyFactoryReq pageRequst);

    /**
     * 保存 / 修改
     * @param pageRequst
     * @return
     */
    Boolean updateData(WaterSupplyFactorySaveReq pageRequst);


    /**
     * 详情
     * @param id
     * @return
     */
    WaterSupplyFactoryPageDTO detail(Long id);

    /**
     * 数据查询
     * @param req
     * @return
     */
    List<WaterSupplyFactorDataDTO> data(BaseDataReq req);
}
