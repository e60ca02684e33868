package com.valdanix.jiangshan.basicinfo.application.security.authentication.detail;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.authentication.WebAuthenticationDetails;
import org.springframework.util.StringUtils;

public class CaptchaAuthenticationDetails extends WebAuthenticationDetails {
    private String captchaCode;
    private String savedCaptchaCode;

    /**
     * Reads the submitted captcha and the one saved in the session,
     * removing the saved one from the session once it has been read.
     *
     * @param request that the authentication request was received from
     */
    public CaptchaAuthenticationDetails(HttpServletRequest request) {
        super(request);
        captchaCode = request.getParameter("captcha");
        // getSession() creates a session if none exists; a missing attribute becomes "" rather
        // than null, while captchaCode stays null when the parameter is absent.
        Object savedTemp = request.getSession().getAttribute("captcha");
        savedCaptchaCode = savedTemp != null ? (String) savedTemp : "";
        // Removing on read means a saved captcha can be checked only once; a retry sees "" until a
        // new one is stored.
        if (!StringUtils.isEmpty(savedCaptchaCode)) {
            request.getSession().removeAttribute("captcha");
        }
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public String getSavedCaptchaCode() {
        return savedCaptchaCode;
    }

    public void setSavedCaptchaCode(String savedCaptchaCode) {
        this.savedCaptchaCode = savedCaptchaCode;
    }
}
