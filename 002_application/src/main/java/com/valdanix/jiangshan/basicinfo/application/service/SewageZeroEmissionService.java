package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageZeroEmissionReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageZeroEmissionSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageZeroEmissionDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageZeroEmission;

import java.util.List;

/**
 * <p>
 * 污水零排 服务类
 * </p>
 */
public interface SewageZeroEmissionService extends IService<SewageZeroEmission> {

    /**
     * 分页查询
     * @param req
     * @return
     */
    IPage<SewageZeroEmissionDTO> pageQuery(SewageZeroEmissionReq req);

    /**
     * 列表查询
     * @param req
     * @return
     */
    List<SewageZeroEmissionDTO> listSewageZeroEmission(SewageZeroEmissionReq req);

    /**
     * 新增或修改（校验园区指标项不重复及取值范围）
     * @param req
     * @return
     */
    Boolean saveOrModify(SewageZeroEmissionSaveReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    SewageZeroEmissionDTO detail(Long id);
}
