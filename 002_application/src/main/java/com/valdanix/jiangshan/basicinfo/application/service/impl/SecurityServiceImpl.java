/*
 * Ends a session by token. It deletes the Redis entry keyed by ACCESS_TOKEN_INFO followed by the
 * token, then deletes every staff login-info row stored with that token. The two deletions run in
 * that order, and no shared transaction is declared around them.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaffLoginInfo;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgStaffLoginInfoMapper;
import com.valdanix.jiangshan.basicinfo.application.service.SecurityService;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class SecurityServiceImpl implements SecurityService {

    @Resource
    private RedisTemplate<String,Object> redisTemplate;
    @Resource
    private OrgStaffLoginInfoMapper orgStaffLoginInfoMapper;

    @Override
    public void logout(String token) {
        redisTemplate.delete(AuthenticationConstants.ACCESS_TOKEN_INFO + token);
        orgStaffLoginInfoMapper.delete(
            Wrappers.lambdaQuery(OrgStaffLoginInfo.class).eq(OrgStaffLoginInfo::getToken,token)
        );
    }

}
