/*
 * Servlet filter that, once per request, reads the "token" header and looks up the logged-in staff
 * through StaffHelper. When a staff record is found, it stores an authenticated token in the
 * Spring Security context, which SecurityUtils reads later. A missing or unknown token leaves the
 * context untouched, and the request still continues down the chain.
 */
package com.valdanix.jiangshan.basicinfo.api.authentication;

import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 请求头 token 对应的登录人员放入认证上下文
 */
public class AppTokenFitler extends OncePerRequestFilter {

    public static final String TOKEN_HEADER = "token";

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String token = request.getHeader(TOKEN_HEADER);
        StaffInfoDTO staff = StaffHelper.getStaff(token);
        if (staff != null) {
            // Each role becomes an authority named type-name, so a role with type 1 and name admin
            // gives "1-admin"; a null role list gives no authorities.
            List<SimpleGrantedAuthority> authorities = staff.getRoles() == null ? List.of() : staff.getRoles().stream()
                    .map(t -> new SimpleGrantedAuthority(t.getType() + "-" + t.getName())).collect(Collectors.toList());
            SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(staff, token, authorities));
        }
        // Reached on every path, so this filter never rejects a request itself.
        chain.doFilter(request, response);
    }
}
