package com.valdanix.jiangshan.basicinfo.application.properties.session;

import lombok.Data;

/**
 * 会话配置
 */
@Data
public class SessionSecurityProperties {
	/** 同一帐号最大会话数
	 * 	如果3端, 则填3
	 * 	以此类推		*/
	private Integer maximumSessions = 1;
	
	/** 达到最大会话时是否阻止新的登录请求
	 * true 则不让第2次登录, 除非原用户退出
	 * false 在原用户不退出的情况下, 踢出第1个用户	*/
	private Boolean notAllowLogin = false;
	
	/** 记住密码的时间(秒)
	 *  若想要记住两周, 则设置为
	 *  	1 * 60 * 60 * 24 * 14 */
	private Integer rememberTime  = 1209600;
}
