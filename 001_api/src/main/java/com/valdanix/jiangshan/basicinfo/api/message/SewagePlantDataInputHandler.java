/*
 * Declares the Spring Cloud Stream input channel that receives real-time sewage treatment plant
 * data, bound under INPUT_SEWAGE_PLANT_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受污水处理厂的实时数据
 */
public interface SewagePlantDataInputHandler {

    String INPUT_SEWAGE_PLANT_DATA = "inputSewagePlantData";

    @Input(INPUT_SEWAGE_PLANT_DATA)
    SubscribableChannel inputSewagePlantData();
}
