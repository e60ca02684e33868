/*
 * Declares the Spring Cloud Stream output channel that sends real-time sewage treatment plant
 * data, bound under OUTPUT_SEWAGE_PLANT_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送污水处理厂的实时数据
 */
public interface SewagePlantDataOutputHandler {

    String OUTPUT_SEWAGE_PLANT_DATA = "outputSewagePlantData";

    @Output(OUTPUT_SEWAGE_PLANT_DATA)
    MessageChannel outputSewagePlantData();
}
