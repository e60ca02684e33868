/*
 * Starts the logging service as a Spring Boot application. It scans components and Feign clients
 * under com.valdanix, registers with Eureka, and turns on scheduled tasks and transaction
 * management. It also picks up servlet components found in the logger config package.
 */
package com.valdanix.jiangshan.logger;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication(scanBasePackages="com.valdanix")
@EnableScheduling
@EnableEurekaClient
@EnableFeignClients(basePackages = "com.valdanix")
@EnableTransactionManagement
@ServletComponentScan(value = "com.valdanix.jiangshan.logger.config")
public class JsLoggerApplication {

    public static void main(String[] args) {
        SpringApplication.run(JsLoggerApplication.class, args);
    }
}
