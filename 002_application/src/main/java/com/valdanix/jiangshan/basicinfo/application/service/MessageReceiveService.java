package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmReceiveSaveRequest;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.MessageReceive;

import java.util.List;

/**
 * <p>
 * 消息接收人 服务类
 * </p>
 */
public interface MessageReceiveService extends IService<MessageReceive> {

    /**
     * 设置设备的预警接收人（覆盖原有接收人）
     * @param req
     * @return
     */
    Boolean saveOrModifyAlarmReceive(AlarmReceiveSaveRequest req);

    /**
     * 通过设备编码获取接收人id
     * @param code
     * @return
     */
    List<Long> getStaffByCode(String code);
}
