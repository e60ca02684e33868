/*
 * Declares the Spring Cloud Stream input channel that receives basic hydrant records, bound under
 * INPUT_HYDRANT_DATA.
 */
package com.valdanix.jiangshan.basicinfo.api.message;

import org.springframework.cloud.stream.annotation.Input;
import org.springframework.messaging.SubscribableChannel;

/**
 * 消息中间件，接受消防栓基本数据
 */
public interface HydrantInfoInputHandler {

    String INPUT_HYDRANT_DATA = "inputHydrantData";

    @Input(INPUT_HYDRANT_DATA)
    SubscribableChannel inputHydrantData();
}
