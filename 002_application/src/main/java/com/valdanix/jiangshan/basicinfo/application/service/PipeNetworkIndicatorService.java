package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeNetworkIndicatorSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkIndicatorDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkIndicator;

import java.util.List;

/**
 * 管网指标表(PipeNetworkIndicator)表服务接口
 */
public interface PipeNetworkIndicatorService extends IService<PipeNetworkIndicator> {

    /**
     * 管网指标列表
     * @return
     */
    List<PipeNetworkIndicatorDTO> listPipeNetworkIndicator();

    /**
     * 保存或修改（按类型校验指标值）
     * @param req
     * @return
     */
    Boolean saveOrModify(PipeNetworkIndicatorSaveReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    PipeNetworkIndicatorDTO detail(Long id);

    /**
     * 按名称取指标（无则返回空对象）
     * @param name
     * @return
     */
    PipeNetworkIndicatorDTO getDataByName(String name);
}
