/*
 * Supplies each login request's details as a CaptchaAuthenticationDetails, so that the submitted
 * captcha and the one saved in the session travel with the authentication attempt.
 */
package com.valdanix.jiangshan.basicinfo.application.security.authentication.detail;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;

public class CaptchaAuthenticationDetailSource extends WebAuthenticationDetailsSource {
    @Override
    public CaptchaAuthenticationDetails buildDetails(HttpServletRequest context) {
        return new CaptchaAuthenticationDetails(context);
    }
}
