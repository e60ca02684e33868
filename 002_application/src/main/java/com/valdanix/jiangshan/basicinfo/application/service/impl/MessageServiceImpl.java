/*
 * Reads messages as MessageDTOs, either for one receiving staff member or for everyone. It also
 * marks a set of messages as read by loading them, setting the flag and writing them back.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.message.MessageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Message;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.MessageMapper;
import com.valdanix.jiangshan.basicinfo.application.service.MessageService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 消息表 服务实现类
 */
@Service
public class MessageServiceImpl extends ServiceImpl<MessageMapper, Message> implements MessageService {
    @Override
    public List<MessageDTO> listMessage(Long id) {
        LambdaQueryWrapper<Message> queryWrapper = Wrappers.lambdaQuery();
        // A null id adds no condition, so every message in the table is returned.
        if (Objects.nonNull(id)){
            queryWrapper.eq(Message::getReceiveStaffId,id);
        }
        List<MessageDTO> result = baseMapper.selectList(queryWrapper).stream().map(p -> {
                    MessageDTO messageDTO = new MessageDTO();
                    BeanUtil.copyProperties(p,messageDTO);
                    return messageDTO;
                }
        ).collect(Collectors.toList());
        return result;
    }

    @Override
    public Boolean read(List<Long> ids) {
        // Only ids that match a row are loaded, so unknown ids are skipped without error. Each
        // loaded entity is changed in place and saved in one batch, which updates the rows because
        // they carry their ids.
        List<Message> messageList =  baseMapper.selectList(Wrappers.lambdaQuery(Message.class).in(Message::getId,ids)).stream().map(p -> {
            p.setIsRead(true);
            return p;
        }).collect(Collectors.toList());
        return this.saveOrUpdateBatch(messageList);
    }
}
