/*
 * Declares two Spring Cloud Stream output channels for real-time hydrant data, a plain one and a
 * "Deal" one. The plain channel is exposed through the method outputWaterStationRealData.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送消防栓的实时数据
 */
public interface HydrantDataOutputHandler {

    String OUTPUT_HYDRANT_REAL_DATA = "outputHydrantRealData";
    String OUTPUT_HYDRANT_REAL_DATA_DEAL = "outputHydrantRealDataDeal";

    @Output(OUTPUT_HYDRANT_REAL_DATA)
    MessageChannel outputWaterStationRealData();

    @Output(OUTPUT_HYDRANT_REAL_DATA_DEAL)
    MessageChannel outputHydrantRealDataDeal();
}
