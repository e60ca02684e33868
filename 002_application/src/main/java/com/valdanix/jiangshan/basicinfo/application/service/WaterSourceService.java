package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterSourcePageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;

/**
 * <p>
 * 水源地信息表 服务类
 * </p>
 *
 */
public interface WaterSourceService extends IService<WaterSource> {

    /**
     * 分页查询
     * @param pageRequst
     * @return
     */
    Page<WaterSourcePageDTO> pageList(WaterSourceReq pageRequst);

    /**
     * 保存 / 修改
     * @param pageRequst
     * @return
     */
    Boolean updateData(WaterSourceSaveReq pageRequst);


    /**
     * 详情
     * @param id
     * @return
     */
    WaterSourcePageDTO detail(Long id);
}
