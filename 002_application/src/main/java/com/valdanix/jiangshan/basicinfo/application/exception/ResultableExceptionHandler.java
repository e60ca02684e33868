/*
 * Global REST advice that turns exceptions into Result bodies. A RuntimeResultableException
 * returns its own Result, and failed parameter validation returns HTTP 400 with the first
 * validation message. Both validation handlers fall back to 参数不正确 when there is no message.
 */
package com.valdanix.jiangshan.basicinfo.application.exception;

import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.exception.RuntimeResultableException;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.HandlerMethod;

/**
 * 可封装为 Result 的异常返回其 Result（接口方法标了 @ResponseStatus 的用其状态码）；参数校验不通过返回 400 和校验信息
 */
@RestControllerAdvice
public class ResultableExceptionHandler {

    @ExceptionHandler(RuntimeResultableException.class)
    public ResponseEntity<Result<?>> handle(RuntimeResultableException e, HandlerMethod handlerMethod) {
        // The status comes from @ResponseStatus on the controller method that threw and defaults
        // to 200. A business error therefore normally reaches the client as 200 with a failure
        // Result.
        ResponseStatus status = handlerMethod.getMethodAnnotation(ResponseStatus.class);
        return ResponseEntity.status(status != null ? status.code() : HttpStatus.OK).body(e.result());
    }

    @ExceptionHandler(BindException.class)
    public ResponseEntity<Result<?>> handle(BindException e) {
        // Covers form and query binding failures. Only the first error's default message is
        // returned, so the order of the errors decides which one the caller sees.
        return ResponseEntity.badRequest().body(Result.newFaild(e.getAllErrors().stream()
                .map(DefaultMessageSourceResolvable::getDefaultMessage).findFirst().orElse("参数不正确")));
    }

    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<Result<?>> handle(ConstraintViolationException e) {
        // Raised by method-level validation. The violations come from a set, so which message
        // counts as first is not fixed.
        return ResponseEntity.badRequest().body(Result.newFaild(e.getConstraintViolations().stream()
                .map(ConstraintViolation::getMessage).findFirst().orElse("参数不正确")));
    }
}
