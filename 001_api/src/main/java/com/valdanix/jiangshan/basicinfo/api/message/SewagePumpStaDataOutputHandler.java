/*
 * Declares the Spring Cloud Stream output channel that sends real-time sewage pump station data,
 * bound under OUTPUT_SEWAGE_PUMP_STA_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送污水泵站的实时数据
 */
public interface SewagePumpStaDataOutputHandler {

    String OUTPUT_SEWAGE_PUMP_STA_DATA = "outputSewagePumpStaData";

    @Output(OUTPUT_SEWAGE_PUMP_STA_DATA)
    MessageChannel outputSewagePumpStaData();
}
