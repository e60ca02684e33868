/*
 * Resolves a token to the logged-in staff by reading a JSON string from Redis under
 * ACCESS_TOKEN_INFO plus the token and parsing it into StaffInfoDTO. The static lookup uses a
 * template copied from the injected field in init, so init must run on an instance before getStaff
 * is called.
 */
package com.valdanix.jiangshan.basicinfo.api.authentication;

import com.alibaba.fastjson.JSON;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 按 token 从 redis 取登录人员
 */
public class StaffHelper {

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Static copy so static callers such as the token filter can reach Redis without holding this
     * object.
     */
    private static RedisTemplate redisTemp;

    @PostConstruct
    public void init() {
        redisTemp = redisTemplate;
    }

    /**
     * @return 登录人员，token 为空或已失效返回 null
     */
    public static StaffInfoDTO getStaff(String token) {
        if (StringUtils.isBlank(token)) {
            return null;
        }
        Object o = redisTemp.opsForValue().get(AuthenticationConstants.ACCESS_TOKEN_INFO + token);
        // The stored value is cast to String, so it must have been written as a JSON string.
        return o == null ? null : JSON.parseObject((String) o, StaffInfoDTO.class);
    }
}
