/*
 * Declares two Spring Cloud Stream input channels for real-time hydrant data, a plain one and a
 * separate "Deal" one, each bound under the name held in its constant.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受消防栓的实时数据
 */
public interface HydrantDataInputHandler {

    String INPUT_HYDRANT_REAL_DATA = "inputHydrantRealData";
    String INPUT_HYDRANT_REAL_DATA_DEAL = "inputHydrantRealDataDeal";

    @Input(INPUT_HYDRANT_REAL_DATA)
    SubscribableChannel inputHydrantRealData();

    @Input(INPUT_HYDRANT_REAL_DATA_DEAL)
    SubscribableChannel inputHydrantRealDataDeal();
}
