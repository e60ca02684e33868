/*
 * Declares two Spring Cloud Stream output bindings for real-time water station data, one for raw
 * readings and one for processed readings. Producers send to the returned channels, and
 * configuration maps each name to a destination.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 *
 * 提供 水站数据输出的API
 */
public interface WaterStationDataOutputHandler {
    // 水站实时数据，原始数据
    String OUTPUT_WATER_STATION_REAL_DATA = "outputWaterStationRealData";

    @Output(value = OUTPUT_WATER_STATION_REAL_DATA)
    MessageChannel outputWaterStationRealData();

    // 水站实时数据，处理后的数据
    String OUTPUT_WATER_STATION_REAL_DATA_DEAL = "outputWaterStationRealDataDeal";

    @Output(value = OUTPUT_WATER_STATION_REAL_DATA_DEAL)
    MessageChannel outputWaterStationRealDataDeal();
}
