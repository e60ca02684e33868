/*
 * Declares two Spring Cloud Stream input channels for real-time water plant data, a plain one and
 * a "Deal" one. Each is bound under its own constant, so the two channels are configured
 * separately.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受供水厂的实时数据
 */
public interface WaterFactoryDataInputHandler {

    String INPUT_WATER_FACTORY_REAL_DATA = "inputWaterFactoryRealData";
    String INPUT_WATER_FACTORY_REAL_DATA_DEAL = "inputWaterFactoryRealDataDeal";

    @Input(INPUT_WATER_FACTORY_REAL_DATA)
    SubscribableChannel inputWaterFactoryRealData();

    @Input(INPUT_WATER_FACTORY_REAL_DATA_DEAL)
    SubscribableChannel inputWaterFactoryRealDataDeal();
}
