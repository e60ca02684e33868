/*
 * Registers the token filter and the staff helper as Spring beans, each built with its no-argument
 * constructor, so the container owns one instance of each for injection.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import com.valdanix.jiangshan.basicinfo.api.authentication.AppTokenFitler;
import com.valdanix.jiangshan.basicinfo.api.authentication.StaffHelper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AppContextConfig {

    @Bean
    public AppTokenFitler appTokenFitler() {
        return new AppTokenFitler();
    }

    @Bean
    public StaffHelper staffHelperInit() {
        return new StaffHelper();
    }
}
