/*
 * Declares the Spring Cloud Stream input channel that receives real-time auto-station data, bound
 * under the name in INPUT_AUTO_STATION_REAL_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受自动站的实时数据
 */
public interface AutoStationDataInputHandler {

    String INPUT_AUTO_STATION_REAL_DATA = "inputAutoStationRealData";

    @Input(INPUT_AUTO_STATION_REAL_DATA)
    SubscribableChannel inputAutoStationRealData();
}
