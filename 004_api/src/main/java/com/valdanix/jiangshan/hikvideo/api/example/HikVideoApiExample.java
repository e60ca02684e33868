/*
 * Starts a Spring context without a web server, in which the only enabled Feign client is
 * HikVideoFeignApi. The hikvideo service name resolves through the simple discovery client, and
 * the example makes two paged calls and prints the results. Try-with-resources closes the context
 * after the calls, or when one of them throws.
 */
package com.valdanix.jiangshan.hikvideo.api.example;

import com.valdanix.jiangshan.hikvideo.api.rpc.HikVideoFeignApi;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例：启用视频服务的 Feign 客户端，取监控点和在线状态并打印。
 * 视频服务地址由 spring.cloud.discovery.client.simple.instances.hikvideo[0].uri 指定，默认本机 8085（stubs/hikvideo）。
 */
@SpringBootApplication
@EnableFeignClients(clients = HikVideoFeignApi.class)
public class HikVideoApiExample {

    public static void main(String[] args) {
        // Values given to properties() are defaults, so a command-line argument with the same key
        // overrides the service address.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(HikVideoApiExample.class)
                .web(WebApplicationType.NONE)
                .properties("spring.cloud.discovery.client.simple.instances.hikvideo[0].uri=http://127.0.0.1:8085")
                .run(args)) {
            // @EnableFeignClients registers a proxy bean for the interface, which is fetched here
            // by type.
            HikVideoFeignApi api = context.getBean(HikVideoFeignApi.class);
            // Reads ret directly. A failed Result from newFaild carries no ret, and forEach would
            // then throw NullPointerException.
            api.getAllVideo(1, 10, "0").getRet()
                    .forEach(v -> System.out.println("监控点: " + v.getCameraIndexCode() + " " + v.getCameraName()));
            api.getOnlineStatus(1, 10).getRet()
                    .forEach(s -> System.out.println("在线状态: " + s.getIndexCode() + " " + s.getOnline()));
        }
    }
}
