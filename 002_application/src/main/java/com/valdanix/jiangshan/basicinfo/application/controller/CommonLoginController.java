/*
 * Registers a REST controller under /common that holds a class-level SLF4J logger and an injected
 * Redis template keyed by strings with object values.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* <p>登录接口</p>
*/
@RestController
@RequestMapping("/common")
public class CommonLoginController {

    private final static Logger log = LoggerFactory.getLogger(CommonLoginController.class);

    @Resource
    private RedisTemplate<String,Object> redisTemplate;

}
