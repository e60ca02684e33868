package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterQualityStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterQualityStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterQualityStationPageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityStation;

/**
 * <p>
 * 水质监测站表 服务类
 * </p>
 *
 */
public interface WaterQualityStationService extends IService<WaterQualityStation> {

    /**
     * 保存
     */
    Boolean update(WaterQualityStationSaveReq waterQualitySaveReq);

    /**
     * 分页查询
     */
    Page<WaterQualityStationPageDTO> pageList(WaterConservationReq waterQualityReq);

    /**
     * 详情查询
     */
    WaterQualityStationPageDTO detail(Long id);

    /**
     * 水源地水质数据分页
     */
    Page<WaterQualityStationDataDTO> data(WaterConservationReq req);


}
