/*
 * Wires a captcha login into an HttpSecurity chain by building a
 * UsernamePasswordCaptchaAuthenticationFilter and a CaptchaUserProvider and registering both. The
 * provider is filled from the held OrgStaffService and PasswordEncoder plus the login.aesKey
 * property. The filter sends credentials to the shared AuthenticationManager. The two fields are
 * read only inside configure, so setters must be called before it runs.
 */
package com.valdanix.jiangshan.basicinfo.application.security.config;

import com.valdanix.jiangshan.basicinfo.application.security.entrypoint.CommonAuthenticationEntryPoint;
import com.valdanix.jiangshan.basicinfo.application.security.filter.UsernamePasswordCaptchaAuthenticationFilter;
import com.valdanix.jiangshan.basicinfo.application.security.provider.CaptchaUserProvider;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;

import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

public class CaptchaLoginSecurityConfigurer extends SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> {
    private OrgStaffService orgStaffService;
    private PasswordEncoder passwordEncoder;

    @Override
    public void configure(HttpSecurity http) throws Exception {
        //设置filter
        UsernamePasswordCaptchaAuthenticationFilter filter = new UsernamePasswordCaptchaAuthenticationFilter();
        // The filter gets whatever AuthenticationManager HttpSecurity shares at this point;
        // getSharedObject returns null if none is registered.
        filter.setAuthenticationManager(http.getSharedObject(AuthenticationManager.class));

        //设置 provider
        CaptchaUserProvider provider = new CaptchaUserProvider();
        provider.setCommonUserDetailsService(orgStaffService);
        provider.setPasswordEncoder(passwordEncoder);
        // Environment.getProperty returns null when login.aesKey is undefined, so the provider
        // would then receive a null key.
        provider.setAesKey(http.getSharedObject(ApplicationContext.class).getEnvironment().getProperty("login.aesKey"));

        //设置入口
        CommonAuthenticationEntryPoint commonAuthenticationEntryPoint = new CommonAuthenticationEntryPoint();
        // The returned object replaces the local reference, so the entry point and addFilterBefore
        // act on the post-processed instance.
        filter = postProcess(filter);
        filter.setAuthenticationEntryPoint(commonAuthenticationEntryPoint);

        // The provider joins the builder's provider list, and the filter is placed ahead of
        // BasicAuthenticationFilter in the chain.
        http
                .authenticationProvider(provider)
                .addFilterBefore(filter, BasicAuthenticationFilter.class);
    }

    public OrgStaffService getCommonUserDetailsService() {
        return orgStaffService;
    }

    public void setCommonUserDetailsService(OrgStaffService orgStaffService) {
        this.orgStaffService = orgStaffService;
    }

    public PasswordEncoder getPasswordEncoder() {
        return passwordEncoder;
    }

    public void setPasswordEncoder(PasswordEncoder passwordEncoder) {
        this.passwordEncoder = passwordEncoder;
    }

    public CaptchaLoginSecurityConfigurer(final OrgStaffService orgStaffService, final PasswordEncoder passwordEncoder) {
        this.orgStaffService = orgStaffService;
        this.passwordEncoder = passwordEncoder;
    }
}
