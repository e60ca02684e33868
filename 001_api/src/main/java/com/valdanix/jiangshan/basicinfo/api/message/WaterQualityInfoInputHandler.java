/*
 * Declares the Spring Cloud Stream input channel that receives basic water-quality records, bound
 * under INPUT_WATER_QUALITY_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受水质基本数据
 */
public interface WaterQualityInfoInputHandler {

    String INPUT_WATER_QUALITY_DATA = "inputWaterQualityData";

    @Input(INPUT_WATER_QUALITY_DATA)
    SubscribableChannel inputWaterQualityData();
}
