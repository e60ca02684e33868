/*
 * Declares one Spring Cloud Stream input binding that receives water station information on a
 * subscribable channel named by the constant.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 *  水站信息接收
 */
public interface WaterStationInfoInputHandler {
    String INPUT_WATER_STATION_DATA = "inputWaterStationData";

    @Input(value = INPUT_WATER_STATION_DATA)
    SubscribableChannel inputWaterStationData();

}
