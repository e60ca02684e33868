/*
 * Exposes three endpoints for the web DingTalk integration: returning the service's JS API access
 * token, looking up a staff record from an auth code, and saving an account id. Each delegates to
 * ZZDingTalkService. A null or false result from the service becomes a failure Result with a fixed
 * message, and any other result becomes a success Result.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.service.dingtalk.ZZDingTalkService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 网页钉钉
 */
@RestController
@RequestMapping("/zzDingTalk")
@Api(tags = "钉钉信息获取-web")
public class ZZDingTalkController {

    @Resource
    private ZZDingTalkService zzDingTalkService;

    @GetMapping("/getAccessToken")
    @ApiOperation(value = "获取accessToken")
    @OperationLog(type = "钉钉信息获取-web", action = "获取accessToken")
    public Result getAccessToken() {
        String accessToken = zzDingTalkService.getJsApiAccessToken();
        // A null token from the service becomes a failure Result, while any non-null string, even
        // an empty one, is returned as success.
        return Objects.isNull(accessToken)?Result.newFaild("access_token失效或过期"):Result.newSuccess(accessToken);
    }

    @GetMapping("/getUserInfo")
    @ApiOperation(value = "获取用户信息")
    @ApiImplicitParam(name = "authCode", value = "免登授权码")
    @OperationLog(type = "钉钉信息获取-web", action = "获取用户信息")
    public Result getUserInfo(String authCode) {
        StaffInfoDTO userInfo = zzDingTalkService.getWebUserInfo(authCode);
        // authCode is a plain query parameter and may be absent. A null StaffInfoDTO from the
        // service yields the not-found failure message.
        return Objects.isNull(userInfo)?Result.newFaild("系统未查询到您的用户信息!"):Result.newSuccess(userInfo);
    }

    @PostMapping("/saveAccountId")
    @ApiOperation(value = "获取用户信息")
    @ApiImplicitParam(name = "authCode", value = "免登授权码")
    @OperationLog(type = "钉钉信息获取-web", action = "获取用户信息")
    public Result saveAccountId(@RequestBody StaffInfoDTO req) {
         Boolean f = zzDingTalkService.saveAccountId(req);
        // The conditional unboxes the Boolean, so a null return would throw NullPointerException
        // instead of producing the failure message.
        return f?Result.newSuccess("成功"):Result.newFaild("失败");
    }

}
