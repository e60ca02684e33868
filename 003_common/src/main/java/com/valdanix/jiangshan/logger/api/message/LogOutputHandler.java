/*
 * Spring Cloud Stream binding that declares an output channel named logOutput for sending log
 * messages.
 */
package com.valdanix.jiangshan.logger.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

public interface LogOutputHandler {

    String LOG_OUTPUT = "logOutput";

    /**
     * 发送日志消息
     */
    @Output(LOG_OUTPUT)
    MessageChannel logOutput();
}
