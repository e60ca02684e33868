/*
 * Wraps HappyCaptcha so that the generated code is kept in the session under this class's own key
 * rather than HappyCaptcha's key. Callers build an instance through require, font, type and build,
 * then call finish to write the image and move the code. verification later compares user input
 * against the stored code, and remove discards it. The builder keeps the request so that finish
 * can reach the same session.
 */
package com.valdanix.jiangshan.basicinfo.application.utli;

import com.ramostear.captcha.HappyCaptcha;
import com.ramostear.captcha.support.CaptchaType;

import java.awt.Font;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 图形验证码：由 HappyCaptcha 生成图片，验证码存于会话的 captcha 属性（验证码登录从这里取）
 */
public class AuthCaptcha {

    public static final String SESSION_KEY = "captcha";

    private final HappyCaptcha captcha;

    private final HttpServletRequest request;

    /**
     * Private, so instances come only from Builder.build.
     */
    private AuthCaptcha(HappyCaptcha captcha, HttpServletRequest request) {
        this.captcha = captcha;
        this.request = request;
    }

    public static Builder require(HttpServletRequest request, HttpServletResponse response) {
        return new Builder(request, response);
    }

    /**
     * 输出验证码图片，并把验证码存入会话
     */
    public boolean finish() {
        // The value is copied after captcha.finish() returns and is then removed from
        // HappyCaptcha's key, so only SESSION_KEY holds it. If that key is absent, setAttribute
        // with null acts as a remove.
        boolean done = captcha.finish();
        HttpSession session = request.getSession();
        session.setAttribute(SESSION_KEY, session.getAttribute(HappyCaptcha.SESSION_KEY));
        session.removeAttribute(HappyCaptcha.SESSION_KEY);
        return done;
    }

    /**
     * 校验验证码
     */
    public static boolean verification(HttpServletRequest request, String code, boolean ignoreCase) {
        // Returns false when nothing is stored or the code is null. Only the input is trimmed, so
        // " ab12 " matches a stored "ab12". The stored value is kept; clearing it is left to
        // remove.
        Object saved = request.getSession().getAttribute(SESSION_KEY);
        if (saved == null || code == null) {
            return false;
        }
        return ignoreCase ? saved.toString().equalsIgnoreCase(code.trim()) : saved.toString().equals(code.trim());
    }

    /**
     * 移除会话中的验证码
     */
    public static void remove(HttpServletRequest request) {
        request.getSession().removeAttribute(SESSION_KEY);
    }

    public static class Builder {

        private final HappyCaptcha.Builder builder;

        private final HttpServletRequest request;

        private Builder(HttpServletRequest request, HttpServletResponse response) {
            // Delegates configuration to HappyCaptcha's builder and keeps the request for the
            // session copy in finish.
            this.builder = HappyCaptcha.require(request, response);
            this.request = request;
        }

        public Builder font(Font font) {
            builder.font(font);
            return this;
        }

        public Builder type(CaptchaType type) {
            builder.type(type);
            return this;
        }

        public AuthCaptcha build() {
            return new AuthCaptcha(builder.build(), request);
        }
    }
}
