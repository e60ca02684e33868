/*
 * Turns an authentication failure into an HTTP error response when Spring Security calls commence.
 * The translator maps the exception to a ResponseEntity, and the renderer writes that entity
 * through a ServletWebRequest that wraps the request and response. The buffer is then flushed so
 * the response is committed. Any failure along the way is logged and rethrown unchecked.
 */
package com.valdanix.jiangshan.basicinfo.application.security.entrypoint;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.oauth2.provider.error.DefaultOAuth2ExceptionRenderer;
import org.springframework.security.oauth2.provider.error.DefaultWebResponseExceptionTranslator;
import org.springframework.security.oauth2.provider.error.OAuth2ExceptionRenderer;
import org.springframework.security.oauth2.provider.error.WebResponseExceptionTranslator;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.web.context.request.ServletWebRequest;

public class CommonAuthenticationEntryPoint implements AuthenticationEntryPoint {
    private static final Logger log = LoggerFactory.getLogger(CommonAuthenticationEntryPoint.class);

    /**
     * Both collaborators are set here to the OAuth2 library defaults, and the class has no setters
     * for them, so changing the error format means editing these fields.
     */
    private WebResponseExceptionTranslator<?> exceptionTranslator = new DefaultWebResponseExceptionTranslator();
    private OAuth2ExceptionRenderer exceptionRenderer = new DefaultOAuth2ExceptionRenderer();

    @Override
    public void commence(HttpServletRequest request, HttpServletResponse response,
                         AuthenticationException authException)
            throws IOException, ServletException {
        ResponseEntity<?> result = null;
        try {
            result = exceptionTranslator.translate(authException);
            exceptionRenderer.handleHttpEntityResponse(result, new ServletWebRequest(request, response));
            // Flushing commits the status and body, so nothing later in the chain can change them.
            response.flushBuffer();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Wrapping in RuntimeException lets any checked or unchecked failure from translation
            // or rendering leave this method.
            throw new RuntimeException(e);
        }
    }
}
