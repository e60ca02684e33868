/*
 * Adds the government DingTalk scan login to an HttpSecurity chain. During configure it creates a
 * ThirdpartAuthenticationFilter connected to the shared AuthenticationManager and places it before
 * BasicAuthenticationFilter. It also registers a GovDingTalkScanProvider built from the
 * GovDingTalkService and PasswordEncoder supplied at construction. The filter does not call the
 * DingTalk service itself; it only goes through the manager.
 */
package com.valdanix.jiangshan.basicinfo.application.security.config;

import com.valdanix.jiangshan.basicinfo.application.security.entrypoint.CommonAuthenticationEntryPoint;
import com.valdanix.jiangshan.basicinfo.application.security.filter.ThirdpartAuthenticationFilter;
import com.valdanix.jiangshan.basicinfo.application.security.provider.GovDingTalkScanProvider;
import com.valdanix.jiangshan.basicinfo.application.security.service.GovDingTalkService;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

public class ThirdpartAccessSecurityConfigurer extends SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> {
    private PasswordEncoder passwordEncoder;
    private GovDingTalkService govDingTalkService;

    @Override
    public void configure(HttpSecurity http) throws Exception {
        ThirdpartAuthenticationFilter filter = new ThirdpartAuthenticationFilter();
        // The shared AuthenticationManager is looked up when configure runs, and the filter sends
        // its authentication requests there.
        filter.setAuthenticationManager(http.getSharedObject(AuthenticationManager.class));

        //设置入口
        CommonAuthenticationEntryPoint commonAuthenticationEntryPoint = new CommonAuthenticationEntryPoint();
        // postProcess can swap in another instance, so the filter is reassigned before the entry
        // point is set and before it is added to the chain.
        filter = postProcess(filter);
        filter.setAuthenticationEntryPoint(commonAuthenticationEntryPoint);
        http.addFilterBefore(filter, BasicAuthenticationFilter.class);

        //设置provider
        GovDingTalkScanProvider govDingTalkScanProvider = new GovDingTalkScanProvider();
        // The provider receives the service and encoder held by this configurer at configure time.
        govDingTalkScanProvider.setGovDingTalkService(govDingTalkService);
        govDingTalkScanProvider.setPasswordEncoder(passwordEncoder);
        http.authenticationProvider(govDingTalkScanProvider);
    }

    public PasswordEncoder getPasswordEncoder() {
        return passwordEncoder;
    }

    public void setPasswordEncoder(PasswordEncoder passwordEncoder) {
        this.passwordEncoder = passwordEncoder;
    }

    /**
     * There is no setter for govDingTalkService, so the constructor is the only place it is set.
     */
    public ThirdpartAccessSecurityConfigurer(final PasswordEncoder passwordEncoder,
                                             final GovDingTalkService govDingTalkService) {
        this.passwordEncoder = passwordEncoder;
        this.govDingTalkService = govDingTalkService;
    }
}
