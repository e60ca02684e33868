/*
 * Completes a successful login by writing a JSON body rather than delegating to the inherited
 * redirect behaviour. The authenticated staff principal is copied into a login DTO whose token is
 * the HTTP session id. The principal is then cached in Redis as JSON for one day, under a key
 * built from that same id. Finally the login is confirmed through StaffHelper and the wrapped
 * success Result is written out.
 */
package com.valdanix.jiangshan.basicinfo.application.security.handler;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.helper.StaffHelper;
import com.valdanix.jiangshan.common.api.Result;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;
import org.springframework.stereotype.Component;

/**
 * 登录成功处理
 */
@Component
public class LoginSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {

    private static final Logger log = LoggerFactory.getLogger(LoginSuccessHandler.class);
    @Resource
    private ObjectMapper objectMapper;

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    @Resource
    private StaffHelper staffHelper;

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException {
        // The principal must be a StaffInfoDTO, which is what the local password providers place
        // in their tokens; any other principal type makes this cast throw ClassCastException.
        StaffInfoDTO principal = (StaffInfoDTO) authentication.getPrincipal();
        response.setContentType("application/json;charset=UTF-8");
        // getSession creates a session when none exists, so a session id is always available to
        // serve as the token and the cache key suffix.
        HttpSession session = request.getSession();

        StaffLoginInfoDTO loginInfoDTO = new StaffLoginInfoDTO();
        BeanUtil.copyProperties(principal, loginInfoDTO);
        loginInfoDTO.setToken(session.getId());

        log.info("登陆成功");

        // 会话信息缓存一天
        redisTemplate.opsForValue().set(AuthenticationConstants.ACCESS_TOKEN_INFO + session.getId(), JSON.toJSONString(principal),
                86400L, TimeUnit.SECONDS);

        // Runs after the Redis write, so the cached entry already exists if this confirmation
        // throws.
        staffHelper.loginConfirm(principal.getId());
        response.getWriter().write(objectMapper.writeValueAsString(Result.newSuccess(loginInfoDTO)));
    }

}
