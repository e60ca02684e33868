/*
 * Declares two Spring Cloud Stream output channels for real-time water-quality data, a plain one
 * and a "Deal" one. Each is bound under its own constant, so the two channels are configured
 * separately.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 消息中间件，发送水质的实时数据
 */
public interface WaterQualityDataOutputHandler {

    String OUTPUT_WATER_QUALITY_REAL_DATA = "outputWaterQualityRealData";
    String OUTPUT_WATER_QUALITY_REAL_DATA_DEAL = "outputWaterQualityRealDataDeal";

    @Output(OUTPUT_WATER_QUALITY_REAL_DATA)
    MessageChannel outputWaterQualityRealData();

    @Output(OUTPUT_WATER_QUALITY_REAL_DATA_DEAL)
    MessageChannel outputWaterQualityRealDataDeal();
}
