/*
 * Serves two authentication endpoints. The first tests whether a token names a live session in the
 * Spring Session repository. The second always reports that login is required. Both signal failure
 * by throwing UnifiedException with a message taken from ExceptionEnum.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.valdanix.jiangshan.basicinfo.application.service.SecurityService;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.enums.ExceptionEnum;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import javax.annotation.Resource;

import org.springframework.http.HttpStatus;
import org.springframework.session.FindByIndexNameSessionRepository;
import org.springframework.session.Session;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/authentication")
public class SecurityController {

    @Resource
    private FindByIndexNameSessionRepository repository;
    @Resource
    private SecurityService securityService;

    @PostMapping("/check")
    public Result check(String token) {
        // The token is used as the session id itself. Because the parameter has no annotation, it
        // is bound from a request parameter.
        Session session = repository.findById(token);
        // A missing session and an expired one are both refused with the same invalid-token
        // message.
        if (session == null || session.isExpired()) {
            throw new UnifiedException(ExceptionEnum.TOKEN_INVALID.getMessage());
        }
        return Result.newSuccess(ExceptionEnum.TOKEN_ALLOW.getMessage());
    }

    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    @GetMapping("/require")
    public Result require() {
        // Throws on every call, so the 401 status declared on this method is never reached through
        // a normal return.
        throw new UnifiedException(ExceptionEnum.NEED_LOGIN.getMessage());
    }

}
