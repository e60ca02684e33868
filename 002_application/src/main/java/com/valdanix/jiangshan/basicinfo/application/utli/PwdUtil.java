/*
 * Spring component that returns a default password chosen by the injected active profile name.
 */
package com.valdanix.jiangshan.basicinfo.application.utli;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 默认密码的生成
 */
@Component
public class PwdUtil  {

    @Value("${spring.profiles.active}")
    private String profiles;
    /**
     * 根据环境返回不同的默认密码
     */
    public String getDefaultPassword()
    {
        // Only a profile exactly equal to prd, ignoring case, gets the production value; any other
        // profile, including a list such as prd,dev, gets the second default.
        if(profiles.toLowerCase().equals("prd"))
        {
            //生产环境
            return "PLACEHOLDER_DEFAULT_PASSWORD";
        }
        return "123456";

    }
}
