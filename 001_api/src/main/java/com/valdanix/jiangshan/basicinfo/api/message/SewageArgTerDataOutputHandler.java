/*
 * Declares the Spring Cloud Stream output channel that sends agriculture-related sewage data,
 * bound under OUTPUT_SEWAGE_AGR_TER_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 发送涉农污水数据
 */
public interface SewageArgTerDataOutputHandler {

    String OUTPUT_SEWAGE_AGR_TER_DATA = "outputSewageArgTerData";

    @Output(OUTPUT_SEWAGE_AGR_TER_DATA)
    MessageChannel outputSewageArgTerData();
}
