/*
 * Declares the service for water conservation enterprise records on top of the generic
 * MyBatis-Plus IService for WaterConservationEnterprise. It adds save-or-modify, paged listing,
 * detail lookup, and logical deletion by id.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationEnSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply.WaterConservationReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterConservationPageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterConservationEnterprise;

/**
 * pageList and detail both return WaterConservationPageDTO, so a list row and a single record
 * share one shape. Save and delete report their outcome as a Boolean.
 */
public interface WaterConservationEnterpriseService  extends IService<WaterConservationEnterprise> {
    /**
     * 保存 / 修改
     */
    Boolean saveAndModify(WaterConservationEnSaveReq waterConservationEnSaveReq);

    /**
     * 分页查询
     */
    Page<WaterConservationPageDTO> pageList(WaterConservationReq waterConservationReq);

    /**
     * 详情查询
     */
    WaterConservationPageDTO detail(Long id);

    /**
     * 根据id逻辑删除
     */
    Boolean deleteData(Long id);


}
