/*
 * Declares two Spring Cloud Stream input channels for real-time water-quality data, a plain one
 * and a "Deal" one. Each is bound under its own constant, so the two channels are configured
 * separately.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受水质的实时数据
 */
public interface WaterQualityDataInputHandler {

    String INPUT_WATER_QUALITY_REAL_DATA = "inputWaterQualityRealData";
    String INPUT_WATER_QUALITY_REAL_DATA_DEAL = "inputWaterQualityRealDataDeal";

    @Input(INPUT_WATER_QUALITY_REAL_DATA)
    SubscribableChannel inputWaterQualityRealData();

    @Input(INPUT_WATER_QUALITY_REAL_DATA_DEAL)
    SubscribableChannel inputWaterQualityRealDataDeal();
}
