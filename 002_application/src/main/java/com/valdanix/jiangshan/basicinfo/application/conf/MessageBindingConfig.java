package com.valdanix.jiangshan.basicinfo.application.conf;

import com.valdanix.jiangshan.basicinfo.api.message.AutoStationDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.HydrantDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.HydrantDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.HydrantInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.RiverInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.SewageAgricultureTerminalInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.SewageArgTerDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.SewagePlantDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.SewagePlantInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.SewagePumpStaDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.SewagePumpStaInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterFactoryDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterFactoryDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterFactoryInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterPumpStationDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterPumpStationDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterPumpStationInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterQualityDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterQualityDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterQualityInfoInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterStationDataInputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterStationDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterStationInfoInputHandler;

import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.context.annotation.Configuration;

/**
 * 消息通道绑定：
 * BaseDataInputService 订阅站点基础信息（*InfoInputHandler），
 * DataInputService 订阅实时数据（*DataInputHandler）并转发到 output…RealDataDeal（*DataOutputHandler），
 * BusinessDataDealInputService 订阅 input…RealDataDeal（*DataInputHandler）入实时表。
 * 各通道的 destination 见 application.yml 的 spring.cloud.stream.bindings。
 */
@Configuration
@EnableBinding({
        // 站点基础信息
        WaterFactoryInfoInputHandler.class,
        WaterStationInfoInputHandler.class,
        WaterPumpStationInfoInputHandler.class,
        HydrantInfoInputHandler.class,
        WaterQualityInfoInputHandler.class,
        RiverInfoInputHandler.class,
        SewagePumpStaInfoInputHandler.class,
        SewagePlantInfoInputHandler.class,
        SewageAgricultureTerminalInfoInputHandler.class,
        // 实时数据及处理后的实时数据
        WaterFactoryDataInputHandler.class,
        WaterStationDataInputHandler.class,
        WaterPumpStationDataInputHandler.class,
        HydrantDataInputHandler.class,
        WaterQualityDataInputHandler.class,
        AutoStationDataInputHandler.class,
        SewagePumpStaDataInputHandler.class,
        SewagePlantDataInputHandler.class,
        SewageArgTerDataInputHandler.class,
        WaterFactoryDataOutputHandler.class,
        WaterStationDataOutputHandler.class,
        WaterPumpStationDataOutputHandler.class,
        WaterQualityDataOutputHandler.class,
        HydrantDataOutputHandler.class
})
public class MessageBindingConfig {
}
