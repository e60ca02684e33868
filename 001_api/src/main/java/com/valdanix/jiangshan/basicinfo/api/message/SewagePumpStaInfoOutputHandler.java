/*
 * Spring Cloud Stream binding interface whose annotated method exposes one outbound message
 * channel.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送污水泵站基本数据
 */
public interface SewagePumpStaInfoOutputHandler {

    /**
     * Binding name reused by the annotation below.
     */
    String OUTPUT_SEWAGE_PUMP_STATION = "outputSewagePumpStation";

    /**
     * The framework implements this method and returns the channel bound under that name.
     */
    @Output(OUTPUT_SEWAGE_PUMP_STATION)
    MessageChannel outputSewagePumpStation();
}
