/*
 * Maps a third-party authorization code to a local user name. The code is exchanged through
 * ZZDingTalkService for a staff record, and that record's userName is passed through
 * ShiftEncryptUtil.deShift.
 */
package com.valdanix.jiangshan.basicinfo.application.security.service.impl;

import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.security.service.GovDingTalkService;
import com.valdanix.jiangshan.basicinfo.application.service.dingtalk.ZZDingTalkService;
import com.valdanix.jiangshan.basicinfo.application.utli.ShiftEncryptUtil;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 浙政钉认证：授权码换浙政钉用户，再对应到本系统人员
 */
@Service
public class GovDingTalkServiceImpl implements GovDingTalkService {

    @Resource
    private ZZDingTalkService zzDingTalkService;

    @Override
    public String getUserName(String authCode) {
        StaffInfoDTO staff = zzDingTalkService.getWebUserInfo(authCode);
        // A null staff record gives null, which callers must treat as no matching user.
        return staff == null ? null : ShiftEncryptUtil.deShift(staff.getUserName(), null);
    }
}
