package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewagePlatformInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewagePumpStationSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;

import java.util.List;

/**
 * <p>
 * 污水泵站 服务类
 * </p>
 */
public interface SewagePumpStationService extends IService<SewagePumpStation> {

    /**
     * 修改扩展属性（设计规模、乡镇、图片）
     * @param req
     */
    void update(SewagePumpStationSaveReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    SewagePumpStationDTO detail(Long id);

    /**
     * 分页查询
     * @param req
     * @return
     */
    Page<SewagePumpStationDTO> page(SewageReq req);

    /**
     * 按编码同步平台的基础信息（新增/修改/删除）
     * @param dto
     */
    void updatePlatformInfo(SewagePlatformInfoDTO dto);

    /**
     * 数据查询
     * @param req
     * @return
     */
    List<SewagePumpStationDataDTO> data(BaseDataReq req);

    /**
     * 查询所有
     * @return
     */
    List<SewagePumpStationDTO> listAll();
}
