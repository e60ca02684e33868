/*
 * Declares the water supply pump service over MyBatis-Plus IService, with paged listing,
 * save-or-modify, and detail by id. Unlike the pump station and factory services, it has no
 * readings data query.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyPumpReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyPumpSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyPumpDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPump;

/**
 * pageList and detail both return WaterSupplyPumpDTO, so a page row and a single detail share one
 * shape.
 */
public interface WaterSupplyPumpService extends IService<WaterSupplyPump> {


    /**
     * 分页查询
     * @param pageRequst
     * @return
     */
    Page<WaterSupplyPumpDTO> pageList(WaterSupplyPumpReq pageRequst);

    /**
     * 保存 / 修改
     * @param pageRequst
     * @return
     */
    Boolean updateData(WaterSupplyPumpSaveReq pageRequst);


    /**
     * 详情
     * @param id
     * @return
     */
    WaterSupplyPumpDTO detail(Long id);
}
