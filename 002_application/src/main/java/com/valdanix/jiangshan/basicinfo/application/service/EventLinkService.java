package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.DispatchEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.DisposeEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventUpdDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.ReporterConfirmDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.RevokeEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.RiverConfirmDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgSelDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventLink;

import java.util.List;

/**
 * <p>
 * 事件环节 服务类
 * </p>
 *
 */
public interface EventLinkService extends IService<EventLink> {

    /**
     * 治水办派发/治水办处置
     */
    Boolean dispatchEvent(DispatchEventDTO request);

    /**
     * 养护单位处置
     */
    Boolean disposeEvent(DisposeEventDTO request);

    /**
     * 上报人确认
     */
    Boolean reporterConfirm(ReporterConfirmDTO request);

    /**
     * 治水办确认
     */
    Boolean riverConfirm(RiverConfirmDTO request);

    /**
     * 修改事件信息
     */
    Boolean updEventInfo(EventUpdDTO request);

    /**
     * 上报人撤销
     */
    Boolean revokeEvent(RevokeEventDTO request);

    /**
     * 处置单位下拉框（养护单位一级机构）
     */
    List<OrgSelDTO> disposeUnit();
}
