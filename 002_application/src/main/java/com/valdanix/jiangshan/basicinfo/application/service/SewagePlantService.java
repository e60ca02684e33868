package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageExtensionAttrSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;

import java.util.List;

/**
 * <p>
 * 污水厂 服务类
 * </p>
 */
public interface SewagePlantService extends IService<SewagePlant> {

    /**
     * 修改扩展属性（设计规模、图片）
     * @param req
     */
    void update(SewageExtensionAttrSaveReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    SewagePlantDTO detail(Long id);

    /**
     * 查询所有的污水厂
     * @return
     */
    List<SewagePlantDTO> listAllPlants();

    /**
     * 数据查询
     * @param req
     * @return
     */
    List<SewagePlantDataDTO> data(BaseDataReq req);
}
