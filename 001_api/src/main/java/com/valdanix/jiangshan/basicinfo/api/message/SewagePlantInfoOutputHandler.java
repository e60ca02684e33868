/*
 * Declares the Spring Cloud Stream output channel that sends basic sewage treatment plant records,
 * bound under OUTPUT_SEWAGE_PLANT.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送污水处理厂基本数据
 */
public interface SewagePlantInfoOutputHandler {

    String OUTPUT_SEWAGE_PLANT = "outputSewagePlant";

    @Output(OUTPUT_SEWAGE_PLANT)
    MessageChannel outputSewagePlant();
}
