/*
 * MyBatis-Plus service contract for hydrants. It covers paged listing, update, detail by id and
 * reading monitoring data, on top of the generic CRUD inherited from IService.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.HydrantReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.HydrantSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.HydrantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.HydrantDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Hydrant;

import java.util.List;

/**
 * Extending IService<Hydrant> supplies list, save, remove and similar generic methods, so
 * implementations add only the four methods below.
 */
public interface HydrantService extends IService<Hydrant> {

    /**
     * 分页查询
     * @param req
     * @return
     */
    Page<HydrantDTO> pageList(HydrantReq req);

    /**
     * 修改
     * @param req
     * @return
     */
    Boolean updateData(HydrantSaveReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    HydrantDTO detail(Long id);

    /**
     * 数据查询
     * @param req
     * @return
     */
    List<HydrantDataDTO> data(BaseDataReq req);
}
