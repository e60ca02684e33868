package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.message.MessageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Message;

import java.util.List;

/**
 * <p>
 * 消息表 服务类
 * </p>
 */
public interface MessageService extends IService<Message> {

    /**
     * 查询消息（人员id为空时查全部）
     * @param id 接收人id
     * @return
     */
    List<MessageDTO> listMessage(Long id);

    /**
     * 已读
     * @param ids 消息id
     * @return
     */
    Boolean read(List<Long> ids);
}
