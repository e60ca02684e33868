/*
 * Declares the Spring Cloud Stream input channel that receives basic river records, bound under
 * INPUT_RIVER_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受河道基础数据
 */
public interface RiverInfoInputHandler {

    String INPUT_RIVER_DATA = "inputRiverData";

    @Input(INPUT_RIVER_DATA)
    SubscribableChannel inputRiverData();
}
