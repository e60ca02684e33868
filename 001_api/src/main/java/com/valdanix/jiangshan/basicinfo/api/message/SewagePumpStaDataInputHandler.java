/*
 * Declares the Spring Cloud Stream input channel that receives real-time sewage pump station data,
 * bound under INPUT_SEWAGE_PUMP_STA_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受污水泵站的实时数据
 */
public interface SewagePumpStaDataInputHandler {

    String INPUT_SEWAGE_PUMP_STA_DATA = "inputSewagePumpStaData";

    @Input(INPUT_SEWAGE_PUMP_STA_DATA)
    SubscribableChannel inputSewagePumpStaData();
}
