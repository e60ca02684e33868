/*
 * Serves staff lookups for other services over HTTP under /feign/staff. getStaffInfo resolves a
 * token through the login record cached in Redis and returns the resource URLs the session's login
 * channel may use. getAllResource lists the URL of every stored resource. The token path reads
 * only the Redis entry under the access-token prefix, and nothing here writes it.
 */
package com.valdanix.jiangshan.basicinfo.application.rpc;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.LoginTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.rpc.StaffFeignApi;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.ResourceMapper;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.enums.ExceptionEnum;

import io.swagger.annotations.Api;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 人员api接口
 */
@Api(tags = {"用户rpc接口"})
@RestController
@RequestMapping("/feign/staff")
public class StaffFeignApiImpl implements StaffFeignApi {

    private static final Logger       log = LoggerFactory.getLogger(StaffFeignApiImpl.class);

    // Holds login records keyed by ACCESS_TOKEN_INFO followed by the token, read back as JSON
    // text.
    @Resource
    private RedisTemplate<String, Object> redisTemplate;
    @Resource
    private ResourceMapper resourceMapper;


    @GetMapping("/getStaffInfo")
    public Result<List<String>> getStaffInfo(String token) {
        // A blank token fails with TOKEN_INVALID before Redis is queried.
        if(StringUtils.isBlank(token)) {
            return Result.newFaild(ExceptionEnum.TOKEN_INVALID.getMessage());
        }
        Object data = redisTemplate.opsForValue().get(AuthenticationConstants.ACCESS_TOKEN_INFO + token);
        // No entry for the key gives the same TOKEN_INVALID result.
        if (data == null) {
            return Result.newFaild(ExceptionEnum.TOKEN_INVALID.getMessage());
        }
        // The stored value's toString() must be StaffInfoDTO JSON, and the branches below rely on
        // getPermissions() being present.
        StaffInfoDTO staffInfoDTO = JSON.parseObject(data.toString(), StaffInfoDTO.class);
        // 权限校验
        switch (LoginTypeEnum.fromType(staffInfoDTO.getLoginType())) {
            // PC sessions are answered from functionPermissions and APP sessions from
            // appFunctionPermissions, each reduced to the URLs of its resources.
            case PC:
                if(CollectionUtil.isNotEmpty(staffInfoDTO.getPermissions().getFunctionPermissions())) {
                    return Result.newSuccess(staffInfoDTO.getPermissions().getFunctionPermissions()
                            .stream().map(ResourceDTO::getUrl)
                            .collect(Collectors.toList()));
                }
                // An empty list breaks out of the switch, and any other login type matches no
                // case; both end at ACCESS_FORBIDDEN.
                break;
            case APP:
                if(CollectionUtil.isNotEmpty(staffInfoDTO.getPermissions().getAppFunctionPermissions())) {
                    return Result.newSuccess(staffInfoDTO.getPermissions().getAppFunctionPermissions()
                            .stream().map(ResourceDTO::getUrl)
                            .collect(Collectors.toList()));
                }
                break;
        }
        return Result.newFaild(ExceptionEnum.ACCESS_FORBIDDEN.getMessage());
    }

    @Override
    @GetMapping("/getAllResource")
    public Result<List<String>> getAllResource(String token) {
        // selectList(null) applies no condition, so every resource row's URL is returned, and the
        // token plays no part in the query.
        List<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource> resources = resourceMapper.selectList(null);
        return Result.newSuccess(resources.stream()
                .map(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getUrl)
                .collect(Collectors.toList()));
    }
}
