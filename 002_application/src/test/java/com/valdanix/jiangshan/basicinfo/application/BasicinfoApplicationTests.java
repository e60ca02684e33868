/*
 * Smoke test: starts the whole Spring Boot context and checks that InitTableConf's static table
 * list was filled during startup.
 */
package com.valdanix.jiangshan.basicinfo.application;

import static org.assertj.core.api.Assertions.assertThat;

import com.valdanix.jiangshan.basicinfo.application.conf.InitTableConf;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class BasicinfoApplicationTests {

    @Test
    void contextStartsAndReadsTableConf() {
        // InitTableConf 在建表之后读 basic_table_conf
        assertThat(InitTableConf.tableList).isNotNull();
    }
}
