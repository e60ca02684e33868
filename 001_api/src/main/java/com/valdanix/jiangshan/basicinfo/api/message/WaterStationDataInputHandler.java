/*
 * Declares two Spring Cloud Stream input bindings for real-time water station data. Each constant
 * names its binding, and listeners and binder configuration refer to the channel by that name.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 *  水站实时数据接收
 */
public interface WaterStationDataInputHandler {
    String INPUT_WATER_STATION_REAL_DATA = "inputWaterStationRealData";

    @Input(value = INPUT_WATER_STATION_REAL_DATA)
    SubscribableChannel inputWaterStationRealData();

    String INPUT_WATER_STATION_REAL_DATA_DEAL = "inputWaterStationRealDataDeal";

    @Input(value = INPUT_WATER_STATION_REAL_DATA_DEAL)
    SubscribableChannel inputWaterStationRealDataDeal();

}
