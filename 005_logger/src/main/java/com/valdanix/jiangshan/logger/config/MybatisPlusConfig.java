/*
 * Scans the logger module's mapper interfaces and registers the MyBatis-Plus interceptor chain.
 * Page arguments, as used by OperateLogServiceImpl.page, are then turned into a count query plus a
 * limited query.
 */
package com.valdanix.jiangshan.logger.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * mybatis-plus 配置：mapper 扫描、分页
 */
@Configuration
@MapperScan("com.valdanix.jiangshan.logger.dao.mapper")
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // DbType.MARIADB picks the LIMIT and count dialect. Without this inner interceptor, a Page
        // argument would not limit the rows returned.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
