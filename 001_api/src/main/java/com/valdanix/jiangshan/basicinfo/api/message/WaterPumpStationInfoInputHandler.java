/*
 * Declares the Spring Cloud Stream input channel that receives basic water pump station records,
 * bound under INPUT_WATER_PUMP_STATION_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受供水泵站基本数据
 */
public interface WaterPumpStationInfoInputHandler {

    String INPUT_WATER_PUMP_STATION_DATA = "inputWaterPumpStationData";

    @Input(INPUT_WATER_PUMP_STATION_DATA)
    SubscribableChannel inputWaterPumpStationData();
}
