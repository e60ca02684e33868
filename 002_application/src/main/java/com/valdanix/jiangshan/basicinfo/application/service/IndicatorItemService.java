package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.IndicatorItemReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.IndicatorItemSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.IndicatorItemDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.IndicatorItem;

import java.util.List;

/**
 * <p>
 * 指标项表 服务类
 * </p>
 */
public interface IndicatorItemService extends IService<IndicatorItem> {

    /**
     * 获取指标项列表
     * @param req
     * @return
     */
    List<IndicatorItemDTO> listIndicatorItem(IndicatorItemReq req);

    /**
     * 新增或修改
     * @param req
     * @return
     */
    Boolean saveOrModify(IndicatorItemSaveReq req);
}
