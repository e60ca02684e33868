/*
 * Builds the bean named executableClient for the govdingtalk gateway from three required
 * properties (app key, secret and domain name) and fixes the protocol to https.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import com.alibaba.xxpt.gateway.shared.client.http.ExecutableClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GovDTalkConfig {

    @Value("${govdingtalk.appkey}")
    private String appKey;

    @Value("${govdingtalk.appsecret}")
    private String appSecret;

    @Value("${govdingtalk.domainname}")
    private String domainName;

    @Bean(name="executableClient")
    public ExecutableClient getClient() {
        ExecutableClient executableClient = ExecutableClient.getInstance();
        executableClient.setAccessKey(appKey);
        executableClient.setSecretKey(appSecret);
        executableClient.setDomainName(domainName);
        executableClient.setProtocal("https");
        // init runs last so it sees every setting. Each @Value has no default, so a missing
        // property fails startup before this method runs.
        executableClient.init();
        return executableClient;
    }
}
