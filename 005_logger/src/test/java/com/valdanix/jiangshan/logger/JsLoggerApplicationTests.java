package com.valdanix.jiangshan.logger;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class JsLoggerApplicationTests {

    @Test
    void contextStarts() {
    }
}
