/*
 * Declares the Spring Cloud Stream output channel that sends real-time auto-station data, bound
 * under a name distinct from that of the input channel.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送自动站的实时数据
 */
public interface AutoStationDataOutputHandler {

    String OUTPUT_AUTO_STATION_REAL_DATA = "outputAutoStationRealData";

    @Output(OUTPUT_AUTO_STATION_REAL_DATA)
    MessageChannel outputAutoStationRealData();
}
