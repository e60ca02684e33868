/*
 * Sets up Spring Security for the web application. Paths under /authentication, /captcha,
 * /thirdpart and /feign are open to everyone, and every other path needs an authenticated user.
 * Four custom configurers are applied to the same HttpSecurity: common login, captcha login,
 * third-party access and logout. Each configurer is built by a bean method here, and the first
 * three share the BCrypt password encoder bean. An app-token filter runs before basic
 * authentication, and a common entry point answers requests that are not authenticated.
 */
package com.valdanix.jiangshan.basicinfo.application.conf.web;

import com.valdanix.jiangshan.basicinfo.api.authentication.AppTokenFitler;
import com.valdanix.jiangshan.basicinfo.application.security.config.CaptchaLoginSecurityConfigurer;
import com.valdanix.jiangshan.basicinfo.application.security.config.CommonLoginSecurityConfigurer;
import com.valdanix.jiangshan.basicinfo.application.security.config.MyLogoutConfigurer;
import com.valdanix.jiangshan.basicinfo.application.security.config.ThirdpartAccessSecurityConfigurer;
import com.valdanix.jiangshan.basicinfo.application.security.entrypoint.CommonAuthenticationEntryPoint;
import com.valdanix.jiangshan.basicinfo.application.security.service.GovDingTalkService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

@EnableWebSecurity
@Order(1)
public class WebSecurityConfig extends WebSecurityConfigurerAdapter {

    @Autowired
    private OrgStaffService orgStaffService;
    @Autowired
    private GovDingTalkService govDingTalkService;
    @Autowired
    private AppTokenFitler appTokenFitler;

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        http.authorizeRequests()
                .antMatchers(
                        "/authentication/**",
                        "/captcha/**",
                        "/thirdpart/**",
                        "/feign/**"
                )
                .permitAll()
                .antMatchers("/", "/**/**")
                .authenticated();

        // With CSRF off, the POST login endpoints accept requests that carry no CSRF token.
        http.csrf().disable();

        // Spring's default logout handling is switched off, and the logout configurer applied
        // below is added in its place.
        http.logout().disable();

        http.apply(commonLoginSecurityConfigurer());

        http.apply(captchaLoginSecurityConfigurer());

        http.apply(thirdpartAccessSecurityConfigurer());

        http.apply(logoutConfigurer());
        // The token filter sits ahead of BasicAuthenticationFilter in the chain, so it sees each
        // request before basic authentication does.
        http.addFilterBefore(appTokenFitler, BasicAuthenticationFilter.class);
        // Requests to protected paths without authentication are answered by
        // CommonAuthenticationEntryPoint, not by Spring's default response.
        http.exceptionHandling().authenticationEntryPoint(new CommonAuthenticationEntryPoint());
    }

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        // Calling super marks this local builder as unused, so the AuthenticationManager comes
        // from the global configuration.
        super.configure(auth);

    }

    @Bean
    protected CommonLoginSecurityConfigurer commonLoginSecurityConfigurer() {
        // @EnableWebSecurity carries @Configuration, so this passwordEncoder() call is intercepted
        // and returns the shared singleton bean, not a new encoder.
        CommonLoginSecurityConfigurer configurer = new CommonLoginSecurityConfigurer(orgStaffService, passwordEncoder());
        return configurer;
    }

    @Bean
    protected CaptchaLoginSecurityConfigurer captchaLoginSecurityConfigurer() {
        CaptchaLoginSecurityConfigurer configurer = new CaptchaLoginSecurityConfigurer(orgStaffService, passwordEncoder());
        return configurer;
    }

    @Bean
    protected ThirdpartAccessSecurityConfigurer thirdpartAccessSecurityConfigurer() {
        ThirdpartAccessSecurityConfigurer configurer = new ThirdpartAccessSecurityConfigurer(passwordEncoder(), govDingTalkService);
        return configurer;
    }

    @Bean
    protected MyLogoutConfigurer logoutConfigurer() {
        MyLogoutConfigurer configurer = new MyLogoutConfigurer();
        return configurer;
    }

    /**
     * Bcrypt加密
     *
     * @return
     */
    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt with its default strength is used both to hash and to match passwords.
        return new BCryptPasswordEncoder();
    }

}
