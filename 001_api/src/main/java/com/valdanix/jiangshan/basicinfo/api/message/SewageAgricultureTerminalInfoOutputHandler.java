/*
 * Declares the Spring Cloud Stream output channel that sends basic information on
 * agriculture-related sewage terminals, bound under OUTPUT_SEWAGE_AGRICULTURE_TERMINAL.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * 发送涉农污水站点基础信息
 */
public interface SewageAgricultureTerminalInfoOutputHandler {

    String OUTPUT_SEWAGE_AGRICULTURE_TERMINAL = "outputSewageAgricultureTerminal";

    @Output(OUTPUT_SEWAGE_AGRICULTURE_TERMINAL)
    MessageChannel outputSewageAgricultureTerminal();
}
