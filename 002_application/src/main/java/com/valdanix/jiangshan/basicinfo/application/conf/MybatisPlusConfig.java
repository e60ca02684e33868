/*
 * Registers one MyBatis-Plus interceptor chain and one fill handler for the mappers in the scanned
 * package. Queries pass the table-name rewrite, then pagination; inserts and entity updates get
 * timestamps, plus isDeleted on insert.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.DynamicTableNameInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import java.time.LocalDateTime;

import org.apache.ibatis.reflection.MetaObject;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * mybatis-plus 配置：动态表名（镜像表）、分页、公共字段填充
 */
@Configuration
@MapperScan("com.valdanix.jiangshan.basicinfo.application.dao.mapper")
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        DynamicTableNameInnerInterceptor dynamicTableName = new DynamicTableNameInnerInterceptor();
        // Inner interceptors run in the order added, so the table name is already rewritten when
        // pagination builds its count and limited queries.
        dynamicTableName.setTableNameHandler(new DayRecordTableNameHandler());
        interceptor.addInnerInterceptor(dynamicTableName);
        // Chooses the MariaDB dialect for generated paging SQL.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler metaObjectHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                // One timestamp for both columns, so a new row's createTime equals its updateTime.
                LocalDateTime now = LocalDateTime.now();
                // strictInsertFill sets only fields whose @TableField fill covers INSERT and whose
                // value is still null, so entities without isDeleted, such as Alarm, are
                // untouched.
                this.strictInsertFill(metaObject, "createTime", LocalDateTime.class, now);
                this.strictInsertFill(metaObject, "updateTime", LocalDateTime.class, now);
                this.strictInsertFill(metaObject, "isDeleted", Integer.class, 0);
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                // Unlike the strict insert fill, this overwrites any updateTime the caller already
                // set.
                this.setFieldValByName("updateTime", LocalDateTime.now(), metaObject);
            }
        };
    }
}
