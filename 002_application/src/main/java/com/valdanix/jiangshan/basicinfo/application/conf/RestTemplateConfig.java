/*
 * Builds the RestTemplate bean with 3000 ms connect and read timeouts. It adds an extra Jackson
 * converter that accepts any content type, so JSON sent back as text/plain or text/html still maps
 * to objects.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder builder) {
        // 使用Jackson解析任意类型的响应
        MappingJackson2HttpMessageConverter jacksonConvert = new MappingJackson2HttpMessageConverter();
        // A fresh ObjectMapper is used, so Spring Boot's Jackson settings don't apply to this
        // converter.
        jacksonConvert.setObjectMapper(new ObjectMapper());
        List<MediaType> types = new ArrayList<>();
        types.add(MediaType.ALL);
        jacksonConvert.setSupportedMediaTypes(types);
        return builder
                .setConnectTimeout(Duration.ofMillis(3000))
                .setReadTimeout(Duration.ofMillis(3000))
                .additionalMessageConverters(new HttpMessageConverter[]{jacksonConvert})
                .build();
    }
}
