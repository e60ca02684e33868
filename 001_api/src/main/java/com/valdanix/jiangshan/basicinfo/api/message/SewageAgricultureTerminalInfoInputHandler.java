/*
 * Declares the Spring Cloud Stream input channel that receives basic information on
 * agriculture-related sewage terminals, bound under INPUT_SEWAGE_AGRICULTURE_TERMINAL.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 接受涉农污水站点基础信息
 */
public interface SewageAgricultureTerminalInfoInputHandler {

    String INPUT_SEWAGE_AGRICULTURE_TERMINAL = "inputSewageAgricultureTerminal";

    @Input(INPUT_SEWAGE_AGRICULTURE_TERMINAL)
    SubscribableChannel inputSewageAgricultureTerminal();
}
