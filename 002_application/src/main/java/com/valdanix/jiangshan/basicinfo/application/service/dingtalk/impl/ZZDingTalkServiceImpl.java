/*
 * Turns a DingTalk auth code into a StaffInfoDTO built from the local OrgStaff table. getUserInfo
 * asks the helper for an app user and looks up an active staff row by account id. getWebUserInfo
 * asks for user info, matches staff first by employee code and then by phone, and writes the
 * account id back to the row when the stored one is blank. Token retrieval and account-id saving
 * pass straight through to the helper and the mapper.
 */
package com.valdanix.jiangshan.basicinfo.application.service.dingtalk.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgStaffMapper;
import com.valdanix.jiangshan.basicinfo.application.helper.GovDingTalkHelper;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingTalkUserInfo;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingtalkAppUser;
import com.valdanix.jiangshan.basicinfo.application.service.dingtalk.ZZDingTalkService;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @description: org实现类
 */
@Service
public class ZZDingTalkServiceImpl implements ZZDingTalkService {

    private static final Logger log = LoggerFactory.getLogger(ZZDingTalkServiceImpl.class);

    @Resource
    private GovDingTalkHelper helper;

    @Resource
    private OrgStaffMapper orgStaffMapper;

    @Override
    public StaffInfoDTO getUserInfo(String authCode) {
        GovDingtalkAppUser user = helper.getUserInfo(authCode);
        Long accountId = user.getAccountId();
        LambdaQueryWrapper<OrgStaff> wrapper = new LambdaQueryWrapper<OrgStaff>()
                .eq(OrgStaff::getAccountId, accountId)
                .eq(OrgStaff::getStatus, 1);

        // MyBatis-Plus selectOne fails if more than one active row shares this account id.
        OrgStaff orgStaff = orgStaffMapper.selectOne(wrapper);
        StaffInfoDTO result = new StaffInfoDTO();
        if (Objects.nonNull(orgStaff)) {
            BeanUtils.copyProperties(orgStaff, result);
        }
        // The account id is set even when no staff row matched, so the caller always gets it back;
        // the other fields stay null in that case.
        result.setAccountId(accountId);
        return result;
    }

    @Override
    public StaffInfoDTO getWebUserInfo(String authCode) {
        GovDingTalkUserInfo infoByAuthCode = helper.getInfoByAuthCode(authCode);

        OrgStaff sysUser = getSysUser(infoByAuthCode);
        if (Objects.nonNull(sysUser)) {
            // A matched row with a blank account id takes the id from the auth-code result and is
            // persisted, so later lookups by account id can find it.
            if (StrUtil.isBlank(sysUser.getAccountId())) {
                //说明信息不全
                sysUser.setAccountId(infoByAuthCode.getAccountId().toString());
                orgStaffMapper.updateById(sysUser);
            }

            StaffInfoDTO dto = new StaffInfoDTO();
            BeanUtils.copyProperties(sysUser, dto);
            // The stored account id is a string and is parsed here; a non-numeric value would
            // throw NumberFormatException.
            dto.setAccountId(Long.valueOf(sysUser.getAccountId()));
            return dto;
        }

        // Neither the employee-code match nor the phone match found an active staff row.
        return null;
    }


    /**
     * Tries the employee code first and falls back to matching the DingTalk account against the
     * staff phone column, both limited to active rows.
     */
    private OrgStaff getSysUser(GovDingTalkUserInfo userInfo) {
        LambdaQueryWrapper<OrgStaff> wrapper = new LambdaQueryWrapper<OrgStaff>()
                .eq(OrgStaff::getCode, userInfo.getEmployeeCode())
                .eq(OrgStaff::getStatus, 1);
        OrgStaff orgStaff = orgStaffMapper.selectOne(wrapper);
        if (Objects.isNull(orgStaff)) {
            //根据code没找到时，以账号去匹配一下
            orgStaff = orgStaffMapper.selectOne(new LambdaQueryWrapper<OrgStaff>()
                    .eq(OrgStaff::getPhone, userInfo.getAccount())
                    .eq(OrgStaff::getStatus, true));
        }
        return orgStaff;
    }

    @Override
    public String getJsApiAccessToken() {
        return helper.getJsApiAccessToken();
    }

    @Override
    public Boolean saveAccountId(StaffInfoDTO req) {
        // Returns true whatever the mapper call reports.
        orgStaffMapper.saveAccountId(req);
        return true;
    }
}
