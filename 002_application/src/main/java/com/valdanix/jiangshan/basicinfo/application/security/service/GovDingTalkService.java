package com.valdanix.jiangshan.basicinfo.application.security.service;

/**
 * 浙政钉认证
 */
public interface GovDingTalkService {

    /**
     * 授权码对应的本系统用户名，没有对应人员返回 null
     */
    String getUserName(String authCode);
}
