/*
 * Declares the Spring Cloud Stream input channel named inputLog, which the log consumer subscribes
 * to.
 */
package com.valdanix.jiangshan.logger.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

public interface LogInputHandler {

    String INPUT_LOG = "inputLog";

    /**
     * 接收消息
     */
    @Input(value = INPUT_LOG)
    SubscribableChannel inputLog();

}
