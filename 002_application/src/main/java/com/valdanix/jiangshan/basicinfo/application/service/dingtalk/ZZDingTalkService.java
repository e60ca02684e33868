/*
 * Declares the staff services tied to DingTalk: resolving an auth code to staff info, fetching the
 * JS API access token, and saving a staff member's account id.
 */
package com.valdanix.jiangshan.basicinfo.application.service.dingtalk;

import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;

/**
 * @description: 钉钉企业组织服务
 */
public interface ZZDingTalkService {


    /**
     * H5免登获取个人信息
     *
     * @param authCode
     * @return
     */
    StaffInfoDTO getUserInfo(String authCode);

    /**
     * 获取个人信息
     *
     * @param authCode
     * @return
     */
    StaffInfoDTO getWebUserInfo(String authCode);

    String getJsApiAccessToken();

    Boolean saveAccountId(StaffInfoDTO req);
}
