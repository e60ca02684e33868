/*
 * Adds a MyLogoutFilter to the HttpSecurity chain, ahead of BasicAuthenticationFilter.
 */
package com.valdanix.jiangshan.basicinfo.application.security.config;

import com.valdanix.jiangshan.basicinfo.application.security.filter.MyLogoutFilter;

import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

public class MyLogoutConfigurer extends SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> {
    @Override
    public void configure(HttpSecurity http) throws Exception {
        //设置filter
        MyLogoutFilter logoutFilter = new MyLogoutFilter();

        // Only the filter is registered: no provider or entry point is set, and the filter is not
        // passed through postProcess.
        http.addFilterBefore(logoutFilter, BasicAuthenticationFilter.class);
    }

}
