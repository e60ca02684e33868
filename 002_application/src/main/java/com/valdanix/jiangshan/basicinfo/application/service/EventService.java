package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventSaveDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.event.EventDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Event;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 运维事件 服务类
 * </p>
 *
 */
public interface EventService extends IService<Event> {

    /**
     * 事件中心分页：管理单位看全部（或按处置单位筛选），养护单位看流转到本单位的事件
     *
     * @param currOrgId   登录人员所属一级机构id
     * @param currOrgType 登录人员所属一级机构类型（格式 :4:5:）
     */
    Page<EventDTO> centerPage(EventRequest request, long currOrgId, String currOrgType);

    /**
     * 删除事件（连同其环节）
     */
    boolean del(List<Long> ids);

    /**
     * 事件详情（含处理环节、附件）
     */
    EventDTO detail(long id);

    /**
     * 事件上报
     */
    Boolean eventReport(EventSaveDTO request);

    /**
     * 我上报的
     */
    Page<EventDTO> minePage(EventRequest request, long currUserId);

    /**
     * 待办事件
     *
     * @param currFunc 登录人员的功能权限编码
     * @param currData 登录人员的数据权限编码
     */
    Page<EventDTO> pendingPage(EventRequest request, long currOrgId, long currUserId, Set<String> currFunc, Set<String> currData);

    /**
     * 已办事件
     */
    Page<EventDTO> processedPage(EventRequest request, long currUserId);
}
