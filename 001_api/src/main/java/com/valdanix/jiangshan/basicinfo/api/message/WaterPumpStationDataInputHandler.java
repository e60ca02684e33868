/*
 * Declares two Spring Cloud Stream input channels for real-time water pump station data, a plain
 * one and a "Deal" one. The "Deal" binding name has no "Water" prefix, so configuration must use
 * exactly that name.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受供水泵站的实时数据
 */
public interface WaterPumpStationDataInputHandler {

    String INPUT_WATER_PUMP_STATION_REAL_DATA = "inputWaterPumpStationRealData";
    String INPUT_PUMP_STATION_REAL_DATA_DEAL = "inputPumpStationRealDataDeal";

    @Input(INPUT_WATER_PUMP_STATION_REAL_DATA)
    SubscribableChannel inputWaterPumpStationRealData();

    @Input(INPUT_PUMP_STATION_REAL_DATA_DEAL)
    SubscribableChannel inputPumpStationRealDataDeal();
}
