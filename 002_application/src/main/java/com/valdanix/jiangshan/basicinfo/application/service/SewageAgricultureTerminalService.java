package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageAgricultureTerminalSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;

import java.util.List;

/**
 * <p>
 * 农污终端 服务类
 * </p>
 */
public interface SewageAgricultureTerminalService extends IService<SewageAgricultureTerminal> {

    /**
     * 修改扩展属性（设计规模、乡镇、图片）
     * @param req
     */
    void update(SewageAgricultureTerminalSaveReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    SewageAgricultureTerminalDTO detail(Long id);

    /**
     * 分页查询
     * @param req
     * @return
     */
    Page<SewageAgricultureTerminalDTO> page(SewageReq req);

    /**
     * 数据查询
     * @param req
     * @return
     */
    List<SewageAgricultureTerminalDataDTO> data(BaseDataReq req);

    /**
     * 查询所有
     * @return
     */
    List<SewageAgricultureTerminalDTO> listAll();
}
