/*
 * Declares the water station service over MyBatis-Plus IService, with paged lookup,
 * save-or-modify, detail by id, and a readings query. Station records go in as WaterStationSaveReq
 * and come back as WaterStationDTO. Readings come back as WaterStationDataDTO rows.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterStationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;

import java.util.List;

/**
 * data takes BaseDataReq, the same request type used by the water supply factory and pump station
 * data queries. It returns a plain List rather than a Page.
 */
public interface WaterStationService extends IService<WaterStation> {


    /**
     * 分页查询
     * @param pageRequst
     * @return
     */
    Page<WaterStationDTO> pageList(WaterStationReq pageRequst);

    /**
     * 保存 / 修改
     * @param pageRequst
     * @return
     */
    Boolean updateData(WaterStationSaveReq pageRequst);


    /**
     * 详情
     * @param id
     * @return
     */
    WaterStationDTO detail(Long id);

    /**
     * 数据查询
     * @param req
     * @return
     */
    List<WaterStationDataDTO> data(BaseDataReq req);
}
