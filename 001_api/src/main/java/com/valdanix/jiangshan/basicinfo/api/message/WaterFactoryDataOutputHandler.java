/*
 * Declares two Spring Cloud Stream output channels for real-time water plant data, a plain one and
 * a "Deal" one. Each is bound under its own constant, so the two channels are configured
 * separately.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送供水厂的实时数据
 */
public interface WaterFactoryDataOutputHandler {

    String OUTPUT_WATER_FACTORY_REAL_DATA = "outputWaterFactoryRealData";
    String OUTPUT_WATER_FACTORY_REAL_DATA_DEAL = "outputWaterFactoryRealDataDeal";

    @Output(OUTPUT_WATER_FACTORY_REAL_DATA)
    MessageChannel outputWaterFactoryRealData();

    @Output(OUTPUT_WATER_FACTORY_REAL_DATA_DEAL)
    MessageChannel outputWaterFactoryRealDataDeal();
}
