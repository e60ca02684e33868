/*
 * Declares the Spring Cloud Stream input channel that receives agriculture-related sewage data,
 * bound under INPUT_SEWAGE_AGR_TER_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 接收涉农污水数据
 */
public interface SewageArgTerDataInputHandler {

    String INPUT_SEWAGE_AGR_TER_DATA = "inputSewageArgTerData";

    @Input(INPUT_SEWAGE_AGR_TER_DATA)
    SubscribableChannel inputSewageArgTerData();
}
