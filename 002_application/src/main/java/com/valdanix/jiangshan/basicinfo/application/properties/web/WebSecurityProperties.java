package com.valdanix.jiangshan.basicinfo.application.properties.web;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * web拦截相关配置属性
 */
@Data
@Component
@ConfigurationProperties(prefix = "web")
public class WebSecurityProperties {

	/** 无需认证的请求路径(Ant方式), 多个以逗号分隔  */
	private String[] ignore;

	/** 默认的用户名密码登录请求处理url */
	private String loginProcessingUrl = "/authentication/login";

	/** 默认的退出成功跳转URL*/
	private String logoutSuccessUrl = "/authentication/logout";
	
	/** 表达式. 例如: 
	 *  permitAll()
	 *  hasRole('ADMIN') */
	private String access;
}
