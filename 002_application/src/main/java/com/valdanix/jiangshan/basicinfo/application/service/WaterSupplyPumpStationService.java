/*
 * Declares the water supply pump station service over MyBatis-Plus IService. It offers paged
 * listing, save-or-modify, detail by id, and a readings query built from the shared BaseDataReq
 * that returns WaterSupplyStationDataDTO rows.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyStationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterSupplyStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyPageDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;

import java.util.List;

public interface WaterSupplyPumpStationService extends IService<WaterSupplyPumpStation> {

    //分页查询
    Page<WaterSupplyPageDTO> pageList(WaterSupplyStationReq pageRequst);

    //保存/修改
    Boolean updateData(WaterSupplyStationSaveReq pageRequst);

    /**
     * Returns one pump station by its Long id, in the same WaterSupplyPageDTO shape as each row of
     * pageList.
     */
    WaterSupplyPageDTO detail(Long id);

    /**
     * 数据查询
     * @param req
     * @return
     */
    List<WaterSupplyStationDataDTO> data(BaseDataReq req);
}
