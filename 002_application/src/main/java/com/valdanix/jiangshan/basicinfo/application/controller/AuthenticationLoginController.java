/*
 * Completes password and captcha logins and handles logout. Both login endpoints receive the
 * Principal of the current request. getLocalResponse takes the login type from scope and creates a
 * 36-character random token. It then removes the staff member's previous token keys from Redis,
 * stores the staff info as JSON under the new token key for 24 hours, and records the login.
 * Logout reads the token header and passes it to SecurityService.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.LoginTokenDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.LoginTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.StaffHelper;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffLoginInfoService;
import com.valdanix.jiangshan.basicinfo.application.service.SecurityService;
import com.valdanix.jiangshan.basicinfo.application.utli.RandomUtil;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.enums.ExceptionEnum;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import java.security.Principal;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录以及退出登录
 */
@RestController
@RequestMapping("/authentication")
public class AuthenticationLoginController {

    private static final Logger log = LoggerFactory.getLogger(AuthenticationLoginController.class);
    @Resource
    private StaffHelper staffHelper;
    @Resource
    private RedisTemplate<String, Object> redisTemplate;
    @Resource
    private OrgStaffLoginInfoService orgStaffLoginInfoService;
    @Resource
    private SecurityService securityService;

    /**
     * 登录接口
     *
     * @param principal
     * @param scope
     * @return
     */
    @RequestMapping(value = "/login", method = RequestMethod.POST)
    @OperationLog(type = "登陆", action = "登陆")
    public ResponseEntity<LoginTokenDTO> login(Principal principal, String scope) {
        return getLocalResponse(principal, scope);
    }

    /**
     * 验证码登录接口
     *
     * @param principal
     * @param scope
     * @return
     */
    @RequestMapping(value = "/captchaLogin", method = RequestMethod.POST)
    public ResponseEntity<LoginTokenDTO> captchaLogin(Principal principal, String scope) {
        return getLocalResponse(principal, scope);
    }

    /**
     * 退出登陆
     */
    @GetMapping("/logout")
    @OperationLog(type = "登陆", action = "退出登陆")
    public Result logout(HttpServletRequest request) {
        // The token comes from the "token" header; if the header is absent, null is passed on to
        // logout.
        String token = request.getHeader("token");
        securityService.logout(token);
        return Result.newSuccess(ExceptionEnum.LOGOUT_SUCCESS.getMessage());
    }

    /**
     * 根据认证信息生成token并返回
     *
     * @param principal
     * @param scope
     * @return
     */
    private ResponseEntity<LoginTokenDTO> getLocalResponse(Principal principal, String scope) {
        // A null principal also fails instanceof, so a request with no authentication is rejected
        // here as well.
        if (!(principal instanceof Authentication)) {
            throw new InsufficientAuthenticationException("用户认证失败！");
        }

        Authentication userAuthentication = (Authentication) principal;
        // The cast assumes the authentication's principal is a StaffInfoDTO; any other type throws
        // ClassCastException.
        StaffInfoDTO staffInfoDTO = (StaffInfoDTO) userAuthentication.getPrincipal();
        // Any scope other than APP_SCOPE, including null or empty, is treated as a PC login and
        // replaced with WEB_SCOPE. For example, a scope of "foo" is answered with WEB_SCOPE.
        if (StringUtils.isEmpty(scope) || !AuthenticationConstants.APP_SCOPE.equals(scope)) {
            staffInfoDTO.setLoginType(LoginTypeEnum.PC.getType());
            scope = AuthenticationConstants.WEB_SCOPE;
        } else {
            staffInfoDTO.setLoginType(LoginTypeEnum.APP.getType());
        }

        // A fresh 36-character random string becomes both the client token and the suffix of its
        // Redis key.
        String token = RandomUtil.getRandomString(36);

        StaffLoginInfoDTO loginInfoDTO = new StaffLoginInfoDTO();
        BeanUtil.copyProperties(principal, loginInfoDTO);
        loginInfoDTO.setToken(token);
        log.info("登陆成功，用户id------>[{}]", staffInfoDTO.getId());
        // 清除旧token
        List<String> tokens = orgStaffLoginInfoService.deleteOldToken(staffInfoDTO)
                .stream().map(s -> AuthenticationConstants.ACCESS_TOKEN_INFO + s).collect(Collectors.toList());
        // The delete is skipped when there are no old tokens.
        if (CollectionUtil.isNotEmpty(tokens)) {
            redisTemplate.delete(tokens);
        }
        // The stored JSON includes the login type set above and expires after 86400 seconds, which
        // is 24 hours.
        redisTemplate.opsForValue().set(AuthenticationConstants.ACCESS_TOKEN_INFO + token, JSON.toJSONString(staffInfoDTO),
                86400L, TimeUnit.SECONDS);
        staffHelper.loginConfirm(staffInfoDTO.getId());
        orgStaffLoginInfoService.saveLoginInfo(staffInfoDTO, token);
        loginInfoDTO.setToken(token);
        // The response carries the new token and the effective scope, which is WEB_SCOPE unless
        // APP_SCOPE was sent.
        return new ResponseEntity(new LoginTokenDTO(token, scope), HttpStatus.OK);
    }
}
