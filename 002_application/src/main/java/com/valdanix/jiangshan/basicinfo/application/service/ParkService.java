package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.ParkReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.ParkDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Park;

import java.util.List;

/**
 * <p>
 * 园区表 服务类
 * </p>
 */
public interface ParkService extends IService<Park> {

    /**
     * 获取园区列表
     * @return
     */
    List<ParkDTO> listPark();

    /**
     * 新增或修改
     * @param req
     * @return
     */
    Boolean saveOrModify(ParkReq req);
}
