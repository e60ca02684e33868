/*
 * Decodes a cached staff value into a StaffInfoDTO by parsing it as JSON, and keeps a static copy
 * of the injected Redis template.
 */
package com.valdanix.jiangshan.logger.helper;

import com.alibaba.fastjson.JSON;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;

public class StaffHelper {

    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Static copy of the injected template, assigned by init after injection; before that it is
     * null.
     */
    private static RedisTemplate redisTemp;

    @PostConstruct
    public void init() {
        redisTemp = redisTemplate;
    }

    /**
     * Returns null for a null input. Any other value must be a String holding StaffInfoDTO JSON,
     * or the cast throws ClassCastException.
     */
    public static StaffInfoDTO getStaff(Object o) {
        if (o == null) {
            return null;
        }
        StaffInfoDTO staffInfoDTO = JSON.parseObject((String) o,StaffInfoDTO.class);

        return staffInfoDTO;
    }
}
