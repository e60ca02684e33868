/*
 * Authenticates a login by resolving the request's credentials string to a user name through
 * GovDingTalkService. A resolved name produces a CommonThirdpartAuthToken that carries only that
 * name. A service error or a null name becomes BadCredentialsException.
 */
package com.valdanix.jiangshan.basicinfo.application.security.provider;

import com.valdanix.jiangshan.basicinfo.application.security.authentication.CommonThirdpartAuthToken;
import com.valdanix.jiangshan.basicinfo.application.security.authentication.GovDingTalkAuthenticationToken;
import com.valdanix.jiangshan.basicinfo.application.security.service.GovDingTalkService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.crypto.password.PasswordEncoder;

public class GovDingTalkScanProvider implements AuthenticationProvider {

  private GovDingTalkService govDingTalkService;

  private PasswordEncoder passwordEncoder;


  @Override
  public Authentication authenticate(Authentication authentication) throws AuthenticationException {
    String userName;
    try {
      userName = govDingTalkService.getUserName(
              ((String) authentication.getCredentials()));
    } catch (UnifiedException e) {
      // Rewrapping keeps the service message and lets the framework treat the error as an ordinary
      // authentication failure.
      throw new BadCredentialsException(e.getMessage());
    }
    if (userName == null) {
      throw new BadCredentialsException("浙政钉认证失败");
    }
    // Only the user name is filled in; the other two constructor arguments are passed as null.
    CommonThirdpartAuthToken commonThirdpartAuthToken = new CommonThirdpartAuthToken(userName, null,
            null);
    return commonThirdpartAuthToken;
  }

  @Override
  public boolean supports(Class<?> authentication) {
    // Only GovDingTalkAuthenticationToken and its subclasses are routed here, even though the
    // token returned is a different class.
    return GovDingTalkAuthenticationToken.class.isAssignableFrom(authentication);
  }

  public GovDingTalkService getGovDingTalkService() {
    return govDingTalkService;
  }

  public void setGovDingTalkService(GovDingTalkService govDingTalkService) {
    this.govDingTalkService = govDingTalkService;
  }

  public PasswordEncoder getPasswordEncoder() {
    return this.passwordEncoder;
  }

  public void setPasswordEncoder(PasswordEncoder passwordEncoder) {
    this.passwordEncoder = passwordEncoder;
  }
}
