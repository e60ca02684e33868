/*
 * Starts the basic-info service as a Spring Boot application that registers with Eureka and scans
 * com.valdanix for beans and Feign clients. It turns on transaction management and @Scheduled
 * methods. Servlet components such as @WebFilter classes are picked up only from the conf package.
 */
package com.valdanix.jiangshan.basicinfo.application;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableEurekaClient
@EnableFeignClients(basePackages = { "com.valdanix" })
@SpringBootApplication(scanBasePackages = { "com.valdanix" })
@EnableTransactionManagement // 启动事务管理
@EnableScheduling
@ServletComponentScan("com.valdanix.jiangshan.basicinfo.application.conf")
public class BasicinfoApplication {

    public static void main(String[] args) {
        SpringApplication.run(BasicinfoApplication.class, args);
    }
}
