package com.valdanix.jiangshan.basicinfo.application.controller;

import com.ramostear.captcha.common.Fonts;
import com.ramostear.captcha.support.CaptchaType;
import com.valdanix.jiangshan.basicinfo.application.utli.AuthCaptcha;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/captcha")
public class CaptchaController {

    /**
     * 获取验证码
     *
     * @param request
     * @param response
     */
    @RequestMapping(value = "/get", method = RequestMethod.GET)
    public void getCaptcha(HttpServletRequest request, HttpServletResponse response) {
        // The captcha is built with number-only content and an English font, and the built captcha
        // is finished on the response.
        AuthCaptcha.require(request, response)
                .font(Fonts.getInstance().enFont1())
                .type(CaptchaType.NUMBER)
                .build().finish();
    }

    /**
     * 校验验证码
     *
     * @param code
     * @param request
     * @return
     */
    @PostMapping("/verify")
    public ResponseEntity<Boolean> verify(String code, HttpServletRequest request) {
        // Whether the code matches or not, the reply is HTTP 200; the boolean body carries the
        // outcome.
        boolean flag = AuthCaptcha.verification(request, code, true);
        return new ResponseEntity<>(flag, HttpStatus.OK);
    }

    /**
     * 移除验证码
     *
     * @param request
     */
    @GetMapping("/remove")
    public void removeCaptcha(HttpServletRequest request) {
        // Nothing is returned; the captcha tied to this request is simply removed.
        AuthCaptcha.remove(request);
    }
}
