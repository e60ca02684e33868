/*
 * Around advice bound to the OperationLog annotation of the intercepted method. It reads the token
 * header from the request bound to the current thread, copies the annotation's type and action
 * into a request DTO, and hands it to the push client. After that it proceeds with the method.
 */
package com.valdanix.jiangshan.logger.api.aop;

import com.valdanix.jiangshan.logger.api.dto.request.OperateLogRequestDTO;
import com.valdanix.jiangshan.logger.api.rpc.LogPushFeignClient;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 标了 @OperationLog 的接口：调用前把模块类型、操作和请求头 token 推给日志服务，推送失败不影响接口
 */
@Aspect
@Component
public class OperationLogAspect {

    private static final Logger log = LoggerFactory.getLogger(OperationLogAspect.class);

    @Resource
    private LogPushFeignClient logPushFeignClient;

    @Around("@annotation(operationLog)")
    public Object around(ProceedingJoinPoint joinPoint, OperationLog operationLog) throws Throwable {
        try {
            // RequestContextHolder yields null outside a web request thread, such as a scheduled
            // task. The token is then null and the push still goes out.
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            HttpServletRequest request = attributes == null ? null : attributes.getRequest();
            OperateLogRequestDTO dto = new OperateLogRequestDTO();
            dto.setType(operationLog.type());
            dto.setAction(operationLog.action());
            dto.setToken(request == null ? null : request.getHeader("token"));
            // The push happens before proceed(), so a log is sent even when the method itself
            // later throws.
            logPushFeignClient.push(dto);
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace.
            log.warn("操作日志推送失败：{}", e.getMessage());
        }
        // proceed sits outside the try, so the method's own result or exception passes through
        // untouched.
        return joinPoint.proceed();
    }
}
