/*
 * Declares two Spring Cloud Stream output channels for real-time water pump station data, a plain
 * one and a "Deal" one. The "Deal" binding name has no "Water" prefix, so configuration must use
 * exactly that name.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送供水泵站的实时数据
 */
public interface WaterPumpStationDataOutputHandler {

    String OUTPUT_WATER_PUMP_STATION_REAL_DATA = "outputWaterPumpStationRealData";
    String OUTPUT_PUMP_STATION_REAL_DATA_DEAL = "outputPumpStationRealDataDeal";

    @Output(OUTPUT_WATER_PUMP_STATION_REAL_DATA)
    MessageChannel outputWaterPumpStationRealData();

    @Output(OUTPUT_PUMP_STATION_REAL_DATA_DEAL)
    MessageChannel outputPumpStationRealDataDeal();
}
