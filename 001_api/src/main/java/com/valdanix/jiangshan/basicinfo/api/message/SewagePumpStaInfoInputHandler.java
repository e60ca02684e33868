/*
 * Declares the Spring Cloud Stream input channel that receives basic sewage pump station records,
 * bound under INPUT_SEWAGE_PUMP_STATION.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受污水泵站基本数据
 */
public interface SewagePumpStaInfoInputHandler {

    String INPUT_SEWAGE_PUMP_STATION = "inputSewagePumpStation";

    @Input(INPUT_SEWAGE_PUMP_STATION)
    SubscribableChannel inputSewagePumpStation();
}
