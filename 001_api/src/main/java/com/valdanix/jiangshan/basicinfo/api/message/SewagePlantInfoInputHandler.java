/*
 * Declares the Spring Cloud Stream input channel that receives basic sewage treatment plant
 * records, bound under INPUT_SEWAGE_PLANT.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受污水处理厂基本数据
 */
public interface SewagePlantInfoInputHandler {

    String INPUT_SEWAGE_PLANT = "inputSewagePlant";

    @Input(INPUT_SEWAGE_PLANT)
    SubscribableChannel inputSewagePlant();
}
