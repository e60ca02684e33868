package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.RainDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.RainfallMonthDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;

import java.util.List;

/**
 * <p>
 * 雨量站 服务类
 * </p>
 */
public interface RainStationService extends IService<RainStation> {

    /**
     * 详情（带最新实时数据）
     * @param id
     * @return
     */
    RainStationDTO detail(Long id);

    /**
     * 分页查询
     * @param req
     * @return
     */
    Page<RainStationDTO> page(PipeReq req);

    /**
     * 雨量数据查询（按时间倒序）
     * @param req
     * @return
     */
    List<RainDataDTO> data(BaseDataReq req);

    /**
     * 月降雨量统计
     * @param year 年，为空不限
     * @param month 月，为空不限
     * @return
     */
    List<RainfallMonthDTO> monthData(Integer year, Integer month);

    /**
     * 查询所有（带最新实时数据）
     * @return
     */
    List<RainStationDTO> listAll();
}
