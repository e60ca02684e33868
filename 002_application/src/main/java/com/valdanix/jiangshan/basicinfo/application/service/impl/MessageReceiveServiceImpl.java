/*
 * Keeps the staff who receive messages for a code: saving replaces the whole set for that code,
 * and reading returns the staff ids stored for it.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmReceiveSaveRequest;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.MessageReceive;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.MessageReceiveMapper;
import com.valdanix.jiangshan.basicinfo.application.service.MessageReceiveService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息接收人 服务实现类
 */
@Service
public class MessageReceiveServiceImpl extends ServiceImpl<MessageReceiveMapper, MessageReceive> implements MessageReceiveService {
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean saveOrModifyAlarmReceive(AlarmReceiveSaveRequest req) {
        // This replaces rather than merges: every row for the code is deleted first, then one row
        // per staff id is inserted with the request's code and device type. The transaction rolls
        // back the delete if the insert throws.
        baseMapper.delete(Wrappers.lambdaQuery(MessageReceive.class).eq(MessageReceive::getCode,req.getCode()));
        List<MessageReceive> list = req.getStaffId().stream().map(l -> {
            MessageReceive messageReceive = new MessageReceive();
            messageReceive.setReceiveStaffId(l);
            messageReceive.setCode(req.getCode());
            messageReceive.setDeviceType(req.getDeviceType());
            return messageReceive;
        }).collect(Collectors.toList());
        return this.saveBatch(list);
    }

    @Override
    public List<Long> getStaffByCode(String code) {
        List<MessageReceive> messageReceiveList = baseMapper.selectList(Wrappers.lambdaQuery(MessageReceive.class).eq(MessageReceive::getCode,code));
        // Returns an empty list when nothing is stored for the code; ids come in the order the
        // query returns the rows.
        return messageReceiveList.stream().map(MessageReceive::getReceiveStaffId).collect(Collectors.toList());
    }
}
