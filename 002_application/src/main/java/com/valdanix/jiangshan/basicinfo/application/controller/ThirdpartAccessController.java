/*
 * Issues a login token to a caller that has already been authenticated. It requires the injected
 * Principal to be a Spring Security Authentication, sets the scope to either the app scope or the
 * web scope, and creates a random 36-character token. The staff record found for the authenticated
 * name is stored as JSON in Redis under ACCESS_TOKEN_INFO plus the token, with a 24-hour expiry.
 * The method then calls staffHelper.loginConfirm and records the login through
 * OrgStaffLoginInfoService, in that order, before returning the token and scope.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSON;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.LoginTokenDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.helper.StaffHelper;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffLoginInfoService;
import com.valdanix.jiangshan.basicinfo.application.utli.RandomUtil;

import java.security.Principal;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.core.Authentication;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 第三方接口接入
 */
@RestController
@RequestMapping("/thirdpart")
public class ThirdpartAccessController {

    private static final Logger log = LoggerFactory.getLogger(ThirdpartAccessController.class);

    /**
     * 注入redis
     */
    @Resource
    private RedisTemplate<String, Object> redisTemplate;
    @Resource
    private StaffHelper staffHelper;
    @Resource
    private OrgStaffLoginInfoService orgStaffLoginInfoService;

    /**
     * Accepts POST only; scope is an optional request parameter.
     */
    @RequestMapping(value = "/access", method = RequestMethod.POST)
    public ResponseEntity<LoginTokenDTO> access(Principal principal, String scope) throws HttpRequestMethodNotSupportedException {
        return getLocalResponse(principal, scope);
    }

    private ResponseEntity<LoginTokenDTO> getLocalResponse(Principal principal, String scope) {

        // Stops here if no authentication filter has placed an Authentication principal on the
        // request.
        if (!(principal instanceof Authentication)) {
            throw new InsufficientAuthenticationException("There is no client authentication. Try adding an appropriate authentication filter.");
        }
        // Only an exact match with APP_SCOPE selects the app scope. Null, empty or any other
        // value, for example "web", falls back to WEB_SCOPE.
        if (!StringUtils.isEmpty(scope) && AuthenticationConstants.APP_SCOPE.equals(scope)) {
            scope = AuthenticationConstants.APP_SCOPE;
        } else {
            scope = AuthenticationConstants.WEB_SCOPE;
        }
        // The same token is used as the Redis key suffix, as the saved login record and as the
        // value returned to the client.
        String token = RandomUtil.getRandomString(36);
        StaffLoginInfoDTO loginInfoDTO = new StaffLoginInfoDTO();
        BeanUtil.copyProperties(principal, loginInfoDTO);
        loginInfoDTO.setToken(token);
        log.info("登陆成功");
        Authentication userAuthentication = (Authentication) principal;
        // Looks up the staff member by the authenticated principal's name. The later steps read
        // the staff id from this result.
        StaffInfoDTO staffInfoDTO = staffHelper.getStaff(userAuthentication.getName());
        // 86400 seconds is 24 hours. After that, Redis drops the key and the token no longer
        // resolves to staff data.
        redisTemplate.opsForValue().set(AuthenticationConstants.ACCESS_TOKEN_INFO + token, JSON.toJSONString(staffInfoDTO), 86400L, TimeUnit.SECONDS);
        staffHelper.loginConfirm(staffInfoDTO.getId());
        orgStaffLoginInfoService.saveLoginInfo(staffInfoDTO, token);
        loginInfoDTO.setToken(token);
        // The response body holds only the token and the chosen scope, with HTTP 200.
        return new ResponseEntity<>(new LoginTokenDTO(token, scope), HttpStatus.OK);
    }


}
