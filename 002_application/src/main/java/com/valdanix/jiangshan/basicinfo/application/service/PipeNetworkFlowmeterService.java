package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeExtensionAttrSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;

import java.util.List;

/**
 * <p>
 * 管网流量计 服务类
 * </p>
 */
public interface PipeNetworkFlowmeterService extends IService<PipeNetworkFlowmeter> {

    /**
     * 修改扩展属性（乡镇、管段编号、窨井编号、图片）
     * @param req
     */
    void update(PipeExtensionAttrSaveReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    PipeNetworkFlowmeterDTO detail(Long id);

    /**
     * 分页查询
     * @param req
     * @return
     */
    Page<PipeNetworkFlowmeterDTO> page(PipeReq req);

    /**
     * 数据查询（按时间倒序）
     * @param req
     * @return
     */
    List<PipeNetworkFlowDataDTO> data(BaseDataReq req);

    /**
     * 查询所有
     * @return
     */
    List<PipeNetworkFlowmeterDTO> listAll();
}
