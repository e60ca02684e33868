/*
 * Declares the Spring Cloud Stream input channel that receives basic water plant records, bound
 * under INPUT_WATER_FACTORY_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受供水厂基本数据
 */
public interface WaterFactoryInfoInputHandler {

    String INPUT_WATER_FACTORY_DATA = "inputWaterFactoryData";

    @Input(INPUT_WATER_FACTORY_DATA)
    SubscribableChannel inputWaterFactoryData();
}
