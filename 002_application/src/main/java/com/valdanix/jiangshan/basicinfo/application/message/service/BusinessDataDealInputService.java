/*
 * Consumes real-time readings for five kinds of water facility from message-stream inputs and
 * writes each reading into its table as an upsert. Every handler takes the deserialized payload
 * and builds a MyBatis-Plus condition on the facility code. It hands both to the matching
 * service's saveOrUpdate and logs the boolean outcome. Handlers share only the injected services
 * and the logger, so messages can arrive in any order. A later reading for an existing code
 * updates that row rather than adding another.
 */
package com.valdanix.jiangshan.basicinfo.application.message.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantWarnReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterFactoryReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationReal;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantWarnRealService;
import com.valdanix.jiangshan.basicinfo.application.service.PumpStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterFactoryRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationRealService;

import java.time.format.DateTimeFormatter;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class BusinessDataDealInputService {
    /**
     * Services for the real-time tables; each handler uses exactly one of them.
     */
    @Resource
    private WaterStationRealService waterStationRealService;
    
    @Resource
    private WaterFactoryRealService waterFactoryRealService;
    
    @Resource
    private PumpStationRealService pumpStationRealService;
    
    @Resource
    private HydrantWarnRealService hydrantWarnRealService;
    
    @Resource
    private WaterQualityRealService waterQualityRealService;
    
    private final static Logger log = LoggerFactory.getLogger("DataInputService");
    
    final static DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    
    /**
     * 供水厂实时数据接收入库
     *
     * @param data
     */
    @StreamListener("inputWaterFactoryRealDataDeal")
    @Transactional
    public void dealWaterFactoryRealData(@Payload WaterFactoryReal data) {
        // saveOrUpdate first runs an update limited to rows whose code equals the payload's code,
        // and falls back to saving the entity only when that update touches no row, so each code
        // keeps one current row; under @Transactional a runtime exception rolls the handler's
        // writes back.
        boolean save = waterFactoryRealService.saveOrUpdate(data, new LambdaQueryWrapper<WaterFactoryReal>()
                .eq(WaterFactoryReal::getCode, data.getCode()));
        // save is the service's boolean result, false when neither the update nor the fallback
        // save reported success.
        log.info("==结束供水厂数据处理,处理结果为{}==", save);
    }
    
    /**
     * 单村水站实时数据接收入库
     *
     * @param data
     */
    @StreamListener("inputWaterStationRealDataDeal")
    @Transactional
    public void dealWaterStationRealData(@Payload WaterStationReal data) {
        // Same upsert as the water-factory handler, matched on the village station code alone.
        boolean save = waterStationRealService.saveOrUpdate(data, new LambdaQueryWrapper<WaterStationReal>()
                .eq(WaterStationReal::getCode, data.getCode()));
        log.info("==结束单村水站数据处理,处理结果为{}==", save);
    }
    
    /**
     * 供水泵站实时数据接收入库
     *
     * @param data
     */
    @StreamListener("inputPumpStationRealDataDeal")
    @Transactional
    public void dealWaterPumpStationRealData(@Payload PumpStationReal data) {
        // Pump-station readings likewise upsert on code only.
        boolean save = pumpStationRealService.saveOrUpdate(data, new LambdaQueryWrapper<PumpStationReal>()
                .eq(PumpStationReal::getCode, data.getCode()));
        log.info("==结束供水泵站数据处理==,处理结果为{}==", save);
    }
    
    /**
     * 消防栓实时数据接收入库
     *
     * @param data
     */
    @StreamListener("inputHydrantRealDataDeal")
    @Transactional
    public void dealHydrantRealData(@Payload HydrantWarnReal data) {
        // Hydrant readings also upsert on code only.
        boolean save = hydrantWarnRealService.saveOrUpdate(data, new LambdaQueryWrapper<HydrantWarnReal>()
                .eq(HydrantWarnReal::getCode, data.getCode()));
        log.info("==结束消防栓站数据处理==,处理结果为{}==", save);
    }
    
    
    /**
     * 水质站实时数据接收入库
     *
     * @param data
     */
    @StreamListener("inputWaterQualityRealDataDeal")
    @Transactional
    public void dealWaterQualityRealData(@Payload WaterQualityReal data) {
        // Unlike the other handlers, the match uses code and factorCode together, so a station
        // holds one row per measured factor: two messages with the same code but different factor
        // codes give two rows, while a repeat of the same pair updates the existing row.
        boolean save = waterQualityRealService.saveOrUpdate(data, new LambdaQueryWrapper<WaterQualityReal>()
                .eq(WaterQualityReal::getCode, data.getCode()).eq(WaterQualityReal::getFactorCode, data.getFactorCode()));
        log.info("==结束水质站实时数据处理结果为{}==", save);
    }
    
}
