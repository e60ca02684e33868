/*
 * Receives device readings from external systems on stream input channels and turns each one into
 * storage writes and published updates. Each listener follows the same path. It converts the
 * epoch-millisecond reading time into a UTC+8 timestamp string, copies the payload into a history
 * entity and branches on the payload's operation type. INSERT stores a history record, UPDATE
 * rewrites the matching one and DELETE removes matches. The water supply handlers keep history in
 * MongoDB and publish the latest-snapshot entity to an output channel. The rain gauge and sewage
 * handlers write their latest-snapshot rows straight through the relational services. For
 * snapshots, a reading only replaces the stored one when it is strictly newer.
 */
package com.valdanix.jiangshan.basicinfo.application.message.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.mongodb.bulk.BulkWriteResult;
import com.mongodb.client.result.DeleteResult;
import com.mongodb.client.result.UpdateResult;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.AutoStationReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.HydrantReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.SewageArgTerReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.SewagePlantReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.SewagePumpStaReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.WaterQualityReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.WaterStationReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.WaterSupplyFactoryReceiveData;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.WaterSupplyPumpStationReceiveData;
import com.valdanix.jiangshan.basicinfo.api.enums.FactorEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.OperationTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.message.HydrantDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterFactoryDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterPumpStationDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterQualityDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.api.message.WaterStationDataOutputHandler;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantWarnReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminalData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageTerminalRealData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterFactoryReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactoryData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationData;
import com.valdanix.jiangshan.basicinfo.application.service.AutoStationDataService;
import com.valdanix.jiangshan.basicinfo.application.service.AutoStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantWarnRealService;
import com.valdanix.jiangshan.basicinfo.application.service.PumpStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.RainStationService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePlantRealService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.SewageTerminalRealDataService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterFactoryRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationRealService;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.mongodb.core.BulkOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.integration.support.MessageBuilder;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 接入外部系统数据
 **/
@Component
public class DataInputService {
    /**
     * Stores the history documents; every MongoDB call in this class names its collection
     * explicitly or derives it from the entity class.
     */
    @Resource
    private MongoTemplate mongoTemplate;
    /**
     * Read-only here: it is only used to look up the current water factory snapshot before
     * deciding whether to publish an update.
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
    @Resource
    private AutoStationRealService autoStationRealService;
    /**
     * Relational store for every rain gauge reading; the snapshot per station goes through
     * autoStationRealService.
     */
    @Resource
    private AutoStationDataService autoStationDataService;
    /**
     * Upserted on each rain gauge message so the station's name and address follow the latest
     * payload.
     */
    @Resource
    private RainStationService rainStationService;
    /**
     * The five output handlers supply the channels that carry snapshot entities onward; this class
     * only sends to them and never writes those snapshots itself.
     */
    @Resource
    private WaterFactoryDataOutputHandler waterFactoryDataOutputHandler;
    @Resource
    private WaterStationDataOutputHandler waterStationDataOutputHandler;
    @Resource
    private WaterPumpStationDataOutputHandler waterPumpStationDataOutputHandler;
    @Resource
    private WaterQualityDataOutputHandler waterQualityDataOutputHandler;
    @Resource
    private HydrantDataOutputHandler hydrantDataOutputHandler;
    /**
     * The three sewage services, unlike the water supply path, are written to directly to keep one
     * latest row per device code.
     */
    @Resource
    private SewagePumpStationRealService sewagePumpStationRealService;
    @Resource
    private SewagePlantRealService sewagePlantRealService;
    @Resource
    private SewageTerminalRealDataService sewageTerminalRealDataService;

    /**
     * Logger named by a fixed string rather than by the class, so log configuration must refer to
     * "DataInputService".
     */
    private static final Logger log = LoggerFactory.getLogger("DataInputService");

    /**
     * Shared by all listeners, which is possible because DateTimeFormatter is immutable. The same
     * pattern both writes the dataTime keys and parses them back, so stored strings and query
     * values must keep this exact format to match and to be comparable.
     */
    final static DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * 接入外部系统供水厂实时数据
     */
    @StreamListener(value = "inputWaterFactoryRealData")
    @Transactional
    public void dealWaterFactoryRealData(@Payload WaterSupplyFactoryReceiveData data) {
        // The reading time arrives as epoch milliseconds and is read at a fixed UTC+8 offset, so
        // there is no daylight-saving shift. For example, 0 ms gives 1970-01-01T08:00 and 1500 ms
        // gives 1970-01-01T08:00:01.500.
        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        // Formatting drops the milliseconds, so 1500 ms becomes "1970-01-01 08:00:01". Two
        // readings within the same second therefore share one key for the update and delete
        // queries below.
        String dataTime = df.format(time);
        WaterSupplyFactoryData dto = new WaterSupplyFactoryData();
        // BeanUtils copies only properties whose names match and whose types are assignable. The
        // payload's numeric dataTime does not land in the string dataTime, and dataCode has no
        // same-named target, so both are set by hand later.
        BeanUtils.copyProperties(data, dto);
        // opType must be non-null because equals is called on it. A type matching none of the
        // three branches writes nothing and only reaches the closing log line.
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {

            dto.setDataTime(dataTime);
            // createTime and updateTime come from LocalDateTime.now() in the JVM's default zone,
            // while dataTime is always computed at UTC+8.
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            // The history collection is keyed by deviceCode, so the payload's dataCode is copied
            // across here; the update and delete queries below match on it.
            dto.setDeviceCode(data.getDataCode());
            // Saved into the named collection. The update branch addresses the same documents
            // through the WaterSupplyFactoryData class mapping, so that mapping must resolve to
            // this collection name for updates to find anything.
            mongoTemplate.save(dto, "water_supply_factory_data");

            // The snapshot is built from the already-filled dto so that it carries the formatted
            // dataTime, and its code is taken from deviceCode because the property names differ.
            WaterFactoryReal real = new WaterFactoryReal();
            BeanUtils.copyProperties(dto, real);
            real.setCode(dto.getDeviceCode());
            real.setUpdateTime(LocalDateTime.now());
            // An insert always publishes, even when it is older than the stored snapshot; only the
            // update branch checks freshness.
            waterFactoryDataOutputHandler.outputWaterFactoryRealDataDeal().send(MessageBuilder.withPayload(real).build());

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

            // The record is located by device and second-precision timestamp. The string
            // comparison works only because the insert stored dataTime through the same formatter.
            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Only the listed measurement fields plus updateTime are rewritten, so createTime and
            // dataTime survive. A null value in the payload is written as null rather than
            // skipped.
            Update updateObj = new Update()
                    .set("todayYield", dto.getTodayYield())
                    .set("flowRate", dto.getFlowRate())
                    .set("residualChlorine", dto.getResidualChlorine())
                    .set("ph", dto.getPh())
                    .set("tub", dto.getTub())
                    .set("storageTankLevel", dto.getStorageTankLevel())
                    .set("cleanWaterTankLevel", dto.getCleanWaterTankLevel())
                    .set("onlineStatus", dto.getOnlineStatus())
                    .set("updateTime", df.format(LocalDateTime.now()));
            //更新查询返回结果集的第一条
            UpdateResult updateFirst = mongoTemplate.updateFirst(queryObj, updateObj, WaterSupplyFactoryData.class);
            // getOne expects at most one snapshot row per code, because more than one row is
            // treated as an error by the library's default.
            WaterFactoryReal waterFactoryReal = waterFactoryRealService.getOne(new LambdaQueryWrapper<WaterFactoryReal>()
                    .eq(WaterFactoryReal::getCode, data.getDataCode()));
            // Publishing happens only when a snapshot already exists and its stored time is
            // strictly earlier. If the stored time is "2024-01-01 10:00:00" and the incoming time
            // is "10:00:05", it publishes; an equal time or an older incoming reading publishes
            // nothing. The stored dataTime must parse with df.
            if (waterFactoryReal != null && LocalDateTime.parse(waterFactoryReal.getDataTime(), df).isBefore(LocalDateTime.parse(dataTime, df))) {
                // In this branch dto.dataTime was never set, so the copy leaves the snapshot's
                // dataTime null. The line two below restores it with the incoming time.
                BeanUtils.copyProperties(dto, waterFactoryReal);
                waterFactoryReal.setUpdateTime(LocalDateTime.now());
                waterFactoryReal.setDataTime(dataTime);
                waterFactoryDataOutputHandler.outputWaterFactoryRealDataDeal().send(MessageBuilder.withPayload(waterFactoryReal).build());
            }
            // The modified count is 0 both when no document matched and when every field already
            // held the same value.
            log.info("供水厂更新条数为{}", updateFirst.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Unlike updateFirst, remove deletes every document matching the device and timestamp.
            // The real snapshot is left untouched.
            DeleteResult delResult = mongoTemplate.remove(queryObj, "water_supply_factory_data");
            log.info("供水厂删除条数为{}", delResult.getDeletedCount());
        }

        log.info("==结束供水厂实时数据数据==");

    }

    /**
     * 接入外部系统单村水站实时数据
     */
    @StreamListener(value = "inputWaterStationRealData")
    @Transactional
    public void dealWaterStationRealData(@Payload WaterStationReceiveData data) {
        // Single-village water station readings go through the same conversion,
        // insert/update/delete branching and freshness rule as the water factory listener. Only
        // the collection, the field set and the output channel differ.
        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);
        WaterStationData dto = new WaterStationData();
        BeanUtils.copyProperties(data, dto);

        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {

            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            dto.setDeviceCode(data.getDataCode());
            // The collection name here must agree with the WaterStationData mapping used by
            // updateFirst further down.
            mongoTemplate.save(dto, "water_station_data");

            WaterStationReal real = new WaterStationReal();
            BeanUtils.copyProperties(dto, real);
            real.setCode(dto.getDeviceCode());
            real.setUpdateTime(LocalDateTime.now());
            // Each insert is forwarded unconditionally, with updateTime set to the moment of
            // processing.
            waterStationDataOutputHandler.outputWaterStationRealDataDeal().send(MessageBuilder.withPayload(real).build());

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

            // Matching depends on deviceCode having been written from dataCode at insert time.
            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // The fields listed here are the complete set an UPDATE can change for a station
            // record; any new measurement must be added here as well as to the entity.
            Update updateObj = new Update()
                    .set("membraneCisternaLevel", dto.getMembraneCisternaLevel())
                    .set("residualChlorine", dto.getResidualChlorine())
                    .set("tub", dto.getTub())
                    .set("ph", dto.getPh())
                    .set("rinsingLevel", dto.getRinsingLevel())
                    .set("flow", dto.getFlow())
                    .set("todayFlow", dto.getTodayFlow())
                    .set("updateTime", df.format(LocalDateTime.now()));
            //更新查询返回结果集的第一条
            UpdateResult updateFirst = mongoTemplate.updateFirst(queryObj, updateObj, WaterStationData.class);
            WaterStationReal waterStationReal = waterStationRealService.getOne(new LambdaQueryWrapper<WaterStationReal>()
                    .eq(WaterStationReal::getCode, data.getDataCode()));
            // A station without an existing snapshot row gets no published update. Only an insert
            // can make it appear downstream.
            if (waterStationReal != null && LocalDateTime.parse(waterStationReal.getDataTime(),df).isBefore(LocalDateTime.parse(dataTime, df))) {
                BeanUtils.copyProperties(dto, waterStationReal);
                waterStationReal.setUpdateTime(LocalDateTime.now());
                waterStationReal.setDataTime(dataTime);
                waterStationDataOutputHandler.outputWaterStationRealDataDeal().send(MessageBuilder.withPayload(waterStationReal).build());
            }
            log.info("单村水站更新条数为{}", updateFirst.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Every record for this station at this second is deleted; the snapshot keeps whatever
            // it last held.
            DeleteResult delResult = mongoTemplate.remove(queryObj, "water_station_data");
            log.info("单村水站删除条数为{}", delResult.getDeletedCount());
        }

        log.info("==结束单村水站实时数据数据==");

    }

    /**
     * 接入外部系统供水泵站实时数据
     */
    @StreamListener(value = "inputWaterPumpStationRealData")
    @Transactional
    public void dealWaterPumpStationRealData(@Payload WaterSupplyPumpStationReceiveData data) {

        // Pump station readings follow the same flow, stored in water_supply_pump_station_data and
        // forwarded as PumpStationReal.
        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);
        WaterSupplyPumpStationData dto = new WaterSupplyPumpStationData();
        BeanUtils.copyProperties(data, dto);

        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {

            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            dto.setDeviceCode(data.getDataCode());
            // Writes one history document per insert message. A repeated insert with the same
            // payload adds a second document unless the copied id makes save replace the first.
            mongoTemplate.save(dto, "water_supply_pump_station_data");

            PumpStationReal real = new PumpStationReal();
            BeanUtils.copyProperties(dto, real);
            real.setCode(dto.getDeviceCode());
            real.setUpdateTime(LocalDateTime.now());
            // The snapshot goes out on the pump station channel with updateTime set to now and
            // dataTime already formatted.
            waterPumpStationDataOutputHandler.outputPumpStationRealDataDeal().send(MessageBuilder.withPayload(real).build());

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Only pressure, flow rate and pump status can be changed by an UPDATE message.
            Update updateObj = new Update()
                    .set("outletPressure", dto.getOutletPressure())
                    .set("inletPressure", dto.getInletPressure())
                    .set("flowRate", dto.getFlowRate())
                    .set("pumpStatus", dto.getPumpStatus())
                    .set("updateTime", df.format(LocalDateTime.now()));
            //更新查询返回结果集的第一条
            UpdateResult updateFirst = mongoTemplate.updateFirst(queryObj, updateObj, WaterSupplyPumpStationData.class);
            PumpStationReal pumpStationReal = pumpStationRealService.getOne(new LambdaQueryWrapper<PumpStationReal>()
                    .eq(PumpStationReal::getCode, data.getDataCode()));
            // The strictly-newer comparison keeps a late or repeated update from rolling the
            // published snapshot back.
            if (pumpStationReal!=null&&LocalDateTime.parse(pumpStationReal.getDataTime(),df).isBefore(LocalDateTime.parse(dataTime, df))){
                BeanUtils.copyProperties(dto, pumpStationReal);
                pumpStationReal.setUpdateTime(LocalDateTime.now());
                pumpStationReal.setDataTime(dataTime);
                waterPumpStationDataOutputHandler.outputPumpStationRealDataDeal().send(MessageBuilder.withPayload(pumpStationReal).build());
            }
            log.info("供水泵站更新条数为{}", updateFirst.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Deletion counts all matching documents, so the logged number can exceed one.
            DeleteResult delResult = mongoTemplate.remove(queryObj, "water_supply_pump_station_data");
            log.info("供水泵站删除数据条数为{}", delResult.getDeletedCount());
        }

        log.info("==结束供水泵站实时数据数据==");

    }


    /**
     * 接入外部系统消防栓实时数据
     */
    @StreamListener(value = "inputHydrantRealData")
    @Transactional
    public void dealHydrantRealData(@Payload HydrantReceiveData data) {

        // Hydrant readings use the same three-way flow, with the history kept in
        // hydrant_warning_data.
        log.info("==开始接入消防栓实时数据==");
        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);

        HydrantData dto = new HydrantData();
        BeanUtils.copyProperties(data, dto);

        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {

            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            dto.setDeviceCode(data.getDataCode());
            // The collection named here differs from the entity name, so the HydrantData class
            // mapping used by updateFirst must point at hydrant_warning_data.
            mongoTemplate.save(dto, "hydrant_warning_data");

            HydrantWarnReal real = new HydrantWarnReal();
            BeanUtils.copyProperties(dto, real);
            real.setCode(dto.getDeviceCode());
            real.setUpdateTime(LocalDateTime.now());
            // The snapshot, including every alarm flag from the payload, is published for each
            // insert.
            hydrantDataOutputHandler.outputHydrantRealDataDeal().send(MessageBuilder.withPayload(real).build());

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // An UPDATE rewrites the signal, voltage, pressure and all alarm and valve fields
            // together. Any alarm missing from the payload is therefore cleared to null.
            Update updateObj = new Update()
                    .set("onlineSignal", dto.getOnlineSignal())
                    .set("voltage", dto.getVoltage())
                    .set("hydraulicPressure", dto.getHydraulicPressure())
                    .set("theftAlarm", dto.getTheftAlarm())
                    .set("dumpAlarm", dto.getDumpAlarm())
                    .set("hydraulicPressureAlarm", dto.getHydraulicPressureAlarm())
                    .set("effluentAlarm", dto.getEffluentAlarm())
                    .set("poundingAlarm", dto.getPoundingAlarm())
                    .set("shockAlarm", dto.getShockAlarm())
                    .set("uncapAlarm", dto.getUncapAlarm())
                    .set("valveCloseDown", dto.getValveCloseDown())
                    .set("crashRecovery", dto.getCrashRecovery())
                    .set("emergencyUnlocking", dto.getEmergencyUnlocking())
                    .set("updateTime", df.format(LocalDateTime.now()));
            //更新查询返回结果集的第一条
            UpdateResult updateFirst = mongoTemplate.updateFirst(queryObj, updateObj, HydrantData.class);
            // The snapshot is looked up only by code, so a hydrant has a single latest row
            // regardless of which alarms changed.
            HydrantWarnReal hydrantWarnReal = hydrantWarnRealService.getOne(new LambdaQueryWrapper<HydrantWarnReal>().eq(HydrantWarnReal::getCode, data.getDataCode()));
            // As in the other listeners, the message is sent only for an existing snapshot that is
            // strictly older than this reading.
            if (hydrantWarnReal != null && LocalDateTime.parse(hydrantWarnReal.getDataTime(),df).isBefore(LocalDateTime.parse(dataTime, df))) {
                BeanUtils.copyProperties(dto, hydrantWarnReal);
                hydrantWarnReal.setUpdateTime(LocalDateTime.now());
                hydrantWarnReal.setDataTime(dataTime);
                hydrantDataOutputHandler.outputHydrantRealDataDeal().send(MessageBuilder.withPayload(hydrantWarnReal).build());
            }
            log.info("消防栓更新条数为{}", updateFirst.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Removes the hydrant's records at this second; history at other times stays.
            DeleteResult delResult = mongoTemplate.remove(queryObj, "hydrant_warning_data");
            log.info("消防栓删除条数为{}", delResult.getDeletedCount());
        }

        log.info("==结束消防栓站实时数据数据==");

    }


    /**
     * 接入外部系统水源地水质站实时数据
     */
    @StreamListener(value = "inputWaterQualityRealData")
    @Transactional
    public void dealWaterQualityRealData(@Payload WaterQualityReceiveData data) {

        // One payload can carry up to five water quality factors. Each non-null factor becomes its
        // own document and its own snapshot keyed by device and factor code.
        log.info("==开始接入水源地水质站实时数据==");

        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);

        // Collects one document per present factor, then drives the bulk write at the end of the
        // method. It stays empty when every factor is null.
        List<WaterQualityData> saveOrUpdList = new ArrayList<>();
        // A null factor is skipped entirely: no document, no snapshot message and no bulk update
        // for it.
        if (data.getCod() != null) {

            WaterQualityReal real = new WaterQualityReal();
            WaterQualityData dto = new WaterQualityData();
            // The factor code, not a field name, tells the factors apart in the shared collection.
            // Queries and snapshot lookups all include it.
            dto.setFactorCode(FactorEnum.COD.getCode());
            dto.setDeviceCode(data.getDataCode());
            dto.setFactorVal(data.getCod());
            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            // Added before the operation check, so the list is filled for INSERT and UPDATE alike.
            // For DELETE and any other type, the list is built but never used.
            saveOrUpdList.add(dto);

            // Each present factor on insert publishes its own snapshot. A payload carrying COD and
            // pH therefore sends two messages.
            if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
                real.setCode(data.getDataCode());
                real.setDataTime(dataTime);
                real.setFactorVal(data.getCod());
                real.setFactorCode(FactorEnum.COD.getCode());
                real.setUpdateTime(LocalDateTime.now());
                waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(real).build());

            } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

                // The snapshot is looked up by both factor code and device code, because one
                // device has a separate latest row per factor.
                WaterQualityReal waterQualityReal = waterQualityRealService.getOne(new LambdaQueryWrapper<WaterQualityReal>()
                        .eq(WaterQualityReal::getFactorCode, dto.getFactorCode())
                        .eq(WaterQualityReal::getCode, dto.getDeviceCode()));

                // Each factor is checked on its own. COD may publish while NH does not if NH's
                // stored time is already as new.
                if (waterQualityReal != null && LocalDateTime.parse(waterQualityReal.getDataTime(),df).isBefore(LocalDateTime.parse(dataTime, df))) {
                    // Only the value and the two timestamps change; the snapshot's identity fields
                    // stay as loaded.
                    waterQualityReal.setFactorVal(dto.getFactorVal());
                    waterQualityReal.setUpdateTime(LocalDateTime.now());
                    waterQualityReal.setDataTime(dataTime);
                    waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(waterQualityReal).build());
                }

            }
        }

        // The NH block repeats the COD logic with its own factor code and payload value.
        if (data.getNh() != null) {
            WaterQualityReal real = new WaterQualityReal();
            WaterQualityData dto = new WaterQualityData();
            dto.setFactorCode(FactorEnum.NH.getCode());
            dto.setDeviceCode(data.getDataCode());
            dto.setFactorVal(data.getNh());
            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            saveOrUpdList.add(dto);

            if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
                real.setCode(data.getDataCode());
                real.setDataTime(dataTime);
                real.setFactorVal(data.getNh());
                real.setFactorCode(FactorEnum.NH.getCode());
                real.setUpdateTime(LocalDateTime.now());
                waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(real).build());

            } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

                WaterQualityReal waterQualityReal = waterQualityRealService.getOne(new LambdaQueryWrapper<WaterQualityReal>()
                        .eq(WaterQualityReal::getFactorCode, dto.getFactorCode())
                        .eq(WaterQualityReal::getCode, dto.getDeviceCode()));

                if (waterQualityReal != null && LocalDateTime.parse(waterQualityReal.getDataTime(),df).isBefore(LocalDateTime.parse(dataTime, df))) {
                    waterQualityReal.setFactorVal(dto.getFactorVal());
                    waterQualityReal.setUpdateTime(LocalDateTime.now());
                    waterQualityReal.setDataTime(dataTime);
                    waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(waterQualityReal).build());
                }

            }
        }

        // The TN block repeats the same logic for total nitrogen.
        if (data.getTn() != null) {

            WaterQualityReal real = new WaterQualityReal();
            WaterQualityData dto = new WaterQualityData();
            dto.setFactorCode(FactorEnum.TN.getCode());
            dto.setDeviceCode(data.getDataCode());
            dto.setFactorVal(data.getTn());
            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            saveOrUpdList.add(dto);

            if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
                real.setCode(data.getDataCode());
                real.setDataTime(dataTime);
                real.setFactorVal(data.getTn());
                real.setFactorCode(FactorEnum.TN.getCode());
                real.setUpdateTime(LocalDateTime.now());
                waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(real).build());

            } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

                WaterQualityReal waterQualityReal = waterQualityRealService.getOne(new LambdaQueryWrapper<WaterQualityReal>()
                        .eq(WaterQualityReal::getFactorCode, dto.getFactorCode())
                        .eq(WaterQualityReal::getCode, dto.getDeviceCode()));

                if (waterQualityReal != null && LocalDateTime.parse(waterQualityReal.getDataTime(), df).isBefore(LocalDateTime.parse(dataTime, df))) {
                    waterQualityReal.setFactorVal(dto.getFactorVal());
                    waterQualityReal.setUpdateTime(LocalDateTime.now());
                    waterQualityReal.setDataTime(dataTime);
                    waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(waterQualityReal).build());
                }

            }

        }

        // The PH block repeats the same logic with the PH factor code.
        if (data.getPh() != null) {
            WaterQualityReal real = new WaterQualityReal();
            WaterQualityData dto = new WaterQualityData();
            dto.setFactorCode(FactorEnum.PH.getCode());
            dto.setDeviceCode(data.getDataCode());
            dto.setFactorVal(data.getPh());
            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            saveOrUpdList.add(dto);

            if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
                real.setCode(data.getDataCode());
                real.setDataTime(dataTime);
                real.setFactorVal(data.getPh());
                real.setFactorCode(FactorEnum.PH.getCode());
                real.setUpdateTime(LocalDateTime.now());
                waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(real).build());

            } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

                WaterQualityReal waterQualityReal = waterQualityRealService.getOne(new LambdaQueryWrapper<WaterQualityReal>()
                        .eq(WaterQualityReal::getFactorCode, dto.getFactorCode())
                        .eq(WaterQualityReal::getCode, dto.getDeviceCode()));

                if (waterQualityReal != null && LocalDateTime.parse(waterQualityReal.getDataTime(),df).isBefore(LocalDateTime.parse(dataTime, df))) {
                    waterQualityReal.setFactorVal(dto.getFactorVal());
                    waterQualityReal.setUpdateTime(LocalDateTime.now());
                    waterQualityReal.setDataTime(dataTime);
                    waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(waterQualityReal).build());
                }

            }
        }

        // ZL is the last factor handled. A factor added to FactorEnum needs its own block here to
        // be stored at all.
        if (data.getZl() != null) {
            WaterQualityReal real = new WaterQualityReal();
            WaterQualityData dto = new WaterQualityData();
            dto.setFactorCode(FactorEnum.ZL.getCode());
            dto.setDeviceCode(data.getDataCode());
            dto.setFactorVal(data.getZl());
            dto.setDataTime(dataTime);
            dto.setCreateTime(df.format(LocalDateTime.now()));
            dto.setUpdateTime(df.format(LocalDateTime.now()));
            saveOrUpdList.add(dto);

            if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
                real.setCode(data.getDataCode());
                real.setDataTime(dataTime);
                real.setFactorVal(data.getZl());
                real.setFactorCode(FactorEnum.ZL.getCode());
                real.setUpdateTime(LocalDateTime.now());
                waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(real).build());

            } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

                WaterQualityReal waterQualityReal = waterQualityRealService.getOne(new LambdaQueryWrapper<WaterQualityReal>()
                        .eq(WaterQualityReal::getFactorCode, dto.getFactorCode())
                        .eq(WaterQualityReal::getCode, dto.getDeviceCode()));

                if (waterQualityReal != null && LocalDateTime.parse(waterQualityReal.getDataTime(),df).isBefore(LocalDateTime.parse(dataTime, df))) {
                    waterQualityReal.setFactorVal(dto.getFactorVal());
                    waterQualityReal.setUpdateTime(LocalDateTime.now());
                    waterQualityReal.setDataTime(dataTime);
                    waterQualityDataOutputHandler.outputWaterQualityRealDataDeal().send(MessageBuilder.withPayload(waterQualityReal).build());
                }

            }

        }

        /**
         * 用 BulkOperations 来批量执行
         */
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
            // Inserting is skipped when no factor was present, since there would be nothing to
            // write.
            if (CollectionUtils.isNotEmpty(saveOrUpdList)) {
                // UNORDERED lets the server apply the inserts in any order and go on after a
                // failed document, so one bad factor does not stop the rest.
                BulkOperations operations = mongoTemplate.bulkOps(BulkOperations.BulkMode.UNORDERED, "water_quality_data");
                operations.insert(saveOrUpdList);
                BulkWriteResult result = operations.execute();
                log.info("水质新增实时数据{},新增条数为{}", data, result.getInsertedCount());
            }

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            // An update runs one updateOne per collected factor in the same unordered batch.
            BulkOperations operations = mongoTemplate.bulkOps(BulkOperations.BulkMode.UNORDERED, "water_quality_data");
            // The lambda parameter holds one collected factor document, not a date.
            saveOrUpdList.forEach(date -> {
                Query queryUpdate = new Query();
                // Dedicated to a single factor record, the three criteria target one factor of one
                // device at one second. Different factors in the same payload never overwrite each
                // other.
                queryUpdate.addCriteria(Criteria.where("dataTime").is(dataTime));
                queryUpdate.addCriteria(Criteria.where("factorCode").is(date.getFactorCode()));
                queryUpdate.addCriteria(Criteria.where("deviceCode").is(data.getDataCode()));
                Update update = new Update();
                update.set("factorVal", date.getFactorVal());
                update.set("updateTime", df.format(LocalDateTime.now()));
                // updateOne changes at most the first match per factor. A factor with no stored
                // record at this time is not created, because no upsert is requested.
                operations.updateOne(queryUpdate, update);
            });
            BulkWriteResult result = operations.execute();
            // The modified count excludes factors whose stored value already matched.
            log.info("水质修改实时数据{},修改条数为{}", data, result.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // No factor code is given, so every factor recorded for the device at that second is
            // deleted together.
            Query queryObj = new Query(Criteria.where("deviceCode").is(data.getDataCode()).and("dataTime").is(dataTime));
            DeleteResult delResult = mongoTemplate.remove(queryObj, "water_quality_data");
            log.info("水质删除实时数据{},更新条数为{}", data, delResult.getDeletedCount());
        }
        log.info("==结束水质站实时数据数据==");


    }

    /**
     * 接入外部系统雨量站实时数据
     */
    @StreamListener(value = "inputAutoStationRealData")
    public void dealAutoStationRealData(@Payload AutoStationReceiveData data) {

        // Rain gauge readings are kept in relational tables rather than MongoDB, and the snapshot,
        // the history row and the station record are all written here directly.
        log.info("==开始接入雨量站实时数据==");
        // Unlike the other listeners, the reading time comes from opTime, not dataTime.
        LocalDateTime time = Instant.ofEpochMilli(data.getOpTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);

        AutoStationData dto = new AutoStationData();
        BeanUtils.copyProperties(data, dto);
        // The three weather values arrive as text. The literal "null" becomes 0, and any other
        // text is parsed as a double. "12.5" gives 12.5, while a non-numeric string throws
        // NumberFormatException and aborts the message.
        dto.setPr("null".equals(data.getPr()) ? 0 : Double.parseDouble(data.getPr()));
        dto.setWs("null".equals(data.getWs()) ? 0 : Double.parseDouble(data.getWs()));
        dto.setWd("null".equals(data.getWd()) ? 0 : Double.parseDouble(data.getWd()));

        // Only INSERT and UPDATE are handled; a DELETE payload for a rain gauge changes nothing.
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {

            // The entity stores the LocalDateTime itself, so no string formatting is involved for
            // the history row.
            dto.setTime(time);
            dto.setCreateTime(LocalDateTime.now());
            dto.setUpdateTime(LocalDateTime.now());
            // The station id is taken from dataCode and is the key for all three tables below.
            dto.setStid(data.getDataCode());
            // Each insert adds a history row through the service.
            autoStationDataService.save(dto);

            AutoStationReal real = new AutoStationReal();
            BeanUtils.copyProperties(dto, real);
            // The snapshot is upserted only when no row for this station already has a time at or
            // after the reading. The library's saveOrUpdate with a wrapper updates the matching
            // rows and saves a new one when none matched.
            if (autoStationRealService.count(new LambdaQueryWrapper<AutoStationReal>().eq(AutoStationReal::getStid, dto.getStid()).ge(AutoStationReal::getTime, time)) == 0) {
                autoStationRealService.saveOrUpdate(real, new LambdaQueryWrapper<AutoStationReal>().eq(AutoStationReal::getStid, dto.getStid()));
            }

            // The station master record is built from only the code, name and address carried in
            // the payload.
            RainStation rainStation = new RainStation();
            rainStation.setCode(dto.getStid());
            rainStation.setName(data.getStationName());
            rainStation.setAddress(data.getAddress());
            // Upserted by code, so the first message creates the station and later ones refresh
            // its name and address.
            rainStationService.saveOrUpdate(rainStation, new LambdaQueryWrapper<RainStation>().eq(RainStation::getCode, data.getDataCode()));

            // The snapshot is read back after the step above, so it reflects whatever that step
            // just wrote.
            AutoStationReal autoStationReal = autoStationRealService.getOne(new LambdaQueryWrapper<AutoStationReal>().eq(AutoStationReal::getStid, data.getDataCode()));
            if (autoStationReal != null) {
                // The stored time must be strictly before the incoming one for the snapshot to be
                // overwritten.
                if (autoStationReal.getTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    // The id is held aside because copying the dto over the entity would overwrite
                    // the primary key. It is put back so updateById hits the existing row.
                    Long id = autoStationReal.getId();
                    BeanUtils.copyProperties(dto, autoStationReal);
                    autoStationReal.setId(id);
                    autoStationRealService.updateById(autoStationReal);
                }

            } else {
                // With no snapshot at all, a new one is created from the dto, with station id and
                // time set explicitly.
                autoStationReal = new AutoStationReal();
                BeanUtils.copyProperties(dto, autoStationReal);
                autoStationReal.setStid(data.getDataCode());
                autoStationReal.setTime(time);
                autoStationRealService.save(autoStationReal);
            }

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

            // Treating an UPDATE, the history row for this station and exact time is upserted.
            // When the reading was never inserted, a new row is created instead.
            dto.setTime(time);
            dto.setCreateTime(LocalDateTime.now());
            dto.setUpdateTime(LocalDateTime.now());
            dto.setStid(data.getDataCode());
            // createTime is reset to now even when an existing row is updated, since the whole dto
            // is written.
            autoStationDataService.saveOrUpdate(dto, new LambdaQueryWrapper<AutoStationData>().eq(AutoStationData::getStid, data.getDataCode()).eq(AutoStationData::getTime, time));

            AutoStationReal real = new AutoStationReal();
            BeanUtils.copyProperties(dto, real);

            // The snapshot handling matches the insert branch: overwrite when strictly newer,
            // create when missing.
            AutoStationReal autoStationReal = autoStationRealService.getOne(new LambdaQueryWrapper<AutoStationReal>().eq(AutoStationReal::getStid, data.getDataCode()));
            if (autoStationReal != null) {
                // An older or same-time update leaves the snapshot as it is, though the history
                // row above was still changed.
                if (autoStationReal.getTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    Long id = autoStationReal.getId();
                    BeanUtils.copyProperties(dto, autoStationReal);
                    autoStationReal.setId(id);
                    autoStationRealService.updateById(autoStationReal);
                }

            } else {
                autoStationReal = new AutoStationReal();
                BeanUtils.copyProperties(dto, autoStationReal);
                autoStationReal.setStid(data.getDataCode());
                autoStationReal.setTime(time);
                autoStationRealService.save(autoStationReal);
            }

            // The station record is refreshed after the snapshot here, the reverse of the insert
            // order; neither step reads the other's result.
            RainStation rainStation = new RainStation();
            rainStation.setCode(dto.getStid());
            rainStation.setName(data.getStationName());
            rainStation.setAddress(data.getAddress());
            rainStationService.saveOrUpdate(rainStation, new LambdaQueryWrapper<RainStation>().eq(RainStation::getCode, data.getDataCode()));

            log.info("雨量站更新实时数据{}", data);
        }
        log.info("==结束消雨量站实时数据数据==");


    }

    /**
     * Sewage pump station readings keep history in MongoDB and maintain the latest row per code
     * directly in the relational store.
     */
    @StreamListener(value = "inputSewagePumpStaData")
    public void dealSewagePumpStaData(@Payload SewagePumpStaReceiveData data) {
        log.info("==开始接入污水泵站实时数据==");
        // The same UTC+8, second-precision conversion as the water supply listeners gives the
        // history key.
        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);

        SewagePumpStationData dto = new SewagePumpStationData();
        BeanUtils.copyProperties(data, dto);
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
            dto.setDataTime(dataTime);
            // Sewage documents are keyed by "code" instead of deviceCode, and the queries below
            // match on that name.
            dto.setCode(data.getDataCode());
            // Each insert adds one history document to sewage_pump_station_data.
            mongoTemplate.save(dto, "sewage_pump_station_data");
            SewagePumpStationReal real = new SewagePumpStationReal();
            BeanUtils.copyProperties(dto, real);
            real.setCode(dto.getCode());
            real.setUpdateTime(LocalDateTime.now());

            // The relational snapshot is fetched by code, and getOne expects at most one row per
            // code.
            SewagePumpStationReal sewagePumpStationReal = sewagePumpStationRealService.getOne(new LambdaQueryWrapper<SewagePumpStationReal>().eq(SewagePumpStationReal::getCode, data.getDataCode()));
            if (sewagePumpStationReal != null) {
                // Here the stored dataTime is already a LocalDateTime, so the comparison uses it
                // directly. Only strictly newer readings overwrite.
                if (sewagePumpStationReal.getDataTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    // The key is kept across the copy so updateById updates the existing row and
                    // does not lose its id.
                    Long id = sewagePumpStationReal.getId();
                    BeanUtils.copyProperties(dto, sewagePumpStationReal);
                    sewagePumpStationReal.setId(id);
                    // dataTime is set from the LocalDateTime because the dto carries it as a
                    // string, which would not copy across.
                    sewagePumpStationReal.setDataTime(time);
                    sewagePumpStationRealService.updateById(sewagePumpStationReal);
                }

            } else {
                // The first reading for a code creates its snapshot row.
                sewagePumpStationReal = new SewagePumpStationReal();
                BeanUtils.copyProperties(dto, sewagePumpStationReal);
                sewagePumpStationReal.setCode(data.getDataCode());
                sewagePumpStationReal.setDataTime(time);
                sewagePumpStationRealService.save(sewagePumpStationReal);
            }

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

            // The history document is located by code and formatted time, matching how the insert
            // stored it.
            Query queryObj = new Query(Criteria.where("code").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Only level and the two flow values plus updateTime can change on update.
            Update updateObj = new Update()
                    .set("liquidLevel", dto.getLiquidLevel())
                    .set("instantaneousFlow", dto.getInstantaneousFlow())
                    .set("cumulativeFlow", dto.getCumulativeFlow())
                    .set("updateTime", df.format(LocalDateTime.now()));
            //更新查询返回结果集的第一条
            UpdateResult updateFirst = mongoTemplate.updateFirst(queryObj, updateObj, SewagePumpStationData.class);

            AutoStationReal real = new AutoStationReal();
            BeanUtils.copyProperties(dto, real);

            // After the history update, the snapshot follows the same newer-wins rule as on
            // insert. It is created when missing, so an UPDATE can also introduce a device's
            // snapshot.
            SewagePumpStationReal sewagePumpStationReal = sewagePumpStationRealService.getOne(new LambdaQueryWrapper<SewagePumpStationReal>().eq(SewagePumpStationReal::getCode, data.getDataCode()));
            if (sewagePumpStationReal != null) {
                if (sewagePumpStationReal.getDataTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    Long id = sewagePumpStationReal.getId();
                    BeanUtils.copyProperties(dto, sewagePumpStationReal);
                    sewagePumpStationReal.setId(id);
                    sewagePumpStationReal.setDataTime(time);
                    sewagePumpStationRealService.updateById(sewagePumpStationReal);
                }

            } else {
                sewagePumpStationReal = new SewagePumpStationReal();
                BeanUtils.copyProperties(dto, sewagePumpStationReal);
                sewagePumpStationReal.setCode(data.getDataCode());
                sewagePumpStationReal.setDataTime(time);
                sewagePumpStationRealService.save(sewagePumpStationReal);
            }
            // The count reflects only the MongoDB history update, not the snapshot write.
            log.info("污水泵站更新实时数据{},更新条数为{}", data, updateFirst.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            Query queryObj = new Query(Criteria.where("code").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Deletion touches only the history collection; the snapshot row stays.
            DeleteResult delResult = mongoTemplate.remove(queryObj, "sewage_pump_station_data");
            log.info("污水泵站删除实时数据{},更新条数为{}", data, delResult.getDeletedCount());
        }
        log.info("==结束污水泵站实时数据数据==");
    }

    /**
     * Sewage treatment plant readings follow the same pattern as the sewage pump stations, using
     * sewage_plant_data and the plant snapshot table.
     */
    @StreamListener(value = "inputSewagePlantData")
    public void dealSewagePlantData(@Payload SewagePlantReceiveData data) {
        log.info("==开始接入污水厂实时数据==");

        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);
        SewagePlantData dto = new SewagePlantData();
        BeanUtils.copyProperties(data, dto);
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
            dto.setDataTime(dataTime);
            dto.setCode(data.getDataCode());
            // Stored with code and formatted dataTime, which the update and delete queries depend
            // on.
            mongoTemplate.save(dto, "sewage_plant_data");


            SewagePlantReal real = new SewagePlantReal();
            BeanUtils.copyProperties(dto, real);
            real.setCode(dto.getCode());
            real.setUpdateTime(LocalDateTime.now());
            real.setDataTime(time);
            // The existing snapshot for this plant decides between update and create below.
            SewagePlantReal sewagePlantReal = sewagePlantRealService.getOne(new LambdaQueryWrapper<SewagePlantReal>().eq(SewagePlantReal::getCode, data.getDataCode()));
            if (sewagePlantReal != null) {
                // The snapshot is overwritten only for a strictly later reading; an equal
                // timestamp is ignored.
                if (sewagePlantReal.getDataTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    // The id is preserved across the property copy so the row is updated in place.
                    Long id = sewagePlantReal.getId();
                    BeanUtils.copyProperties(dto, sewagePlantReal);
                    sewagePlantReal.setId(id);
                    sewagePlantReal.setDataTime(time);
                    sewagePlantRealService.updateById(sewagePlantReal);
                }

            } else {
                // No snapshot yet means one is created from this reading.
                sewagePlantReal = new SewagePlantReal();
                BeanUtils.copyProperties(dto, sewagePlantReal);
                sewagePlantReal.setCode(data.getDataCode());
                sewagePlantReal.setDataTime(time);
                sewagePlantRealService.save(sewagePlantReal);
            }

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {

            // The query matches the history document by plant code and second-precision time.
            Query queryObj = new Query(Criteria.where("code").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Daily volume, COD, zd and pH are the only fields an update rewrites.
            Update updateObj = new Update()
                    .set("daySewage", dto.getDaySewage())
                    .set("cod", dto.getCod())
                    .set("zd", dto.getZd())
                    .set("ph", dto.getPh())
                    .set("updateTime", df.format(LocalDateTime.now()));
            //更新查询返回结果集的第一条
            UpdateResult updateFirst = mongoTemplate.updateFirst(queryObj, updateObj, SewagePlantData.class);

            AutoStationReal real = new AutoStationReal();
            BeanUtils.copyProperties(dto, real);

            // The snapshot handling mirrors the insert branch, so updates also keep the latest row
            // current.
            SewagePlantReal sewagePlantReal = sewagePlantRealService.getOne(new LambdaQueryWrapper<SewagePlantReal>().eq(SewagePlantReal::getCode, data.getDataCode()));
            if (sewagePlantReal != null) {
                if (sewagePlantReal.getDataTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    Long id = sewagePlantReal.getId();
                    BeanUtils.copyProperties(dto, sewagePlantReal);
                    sewagePlantReal.setId(id);
                    sewagePlantReal.setDataTime(time);
                    sewagePlantRealService.updateById(sewagePlantReal);
                }

            } else {
                sewagePlantReal = new SewagePlantReal();
                BeanUtils.copyProperties(dto, sewagePlantReal);
                sewagePlantReal.setCode(data.getDataCode());
                sewagePlantReal.setDataTime(time);
                sewagePlantRealService.save(sewagePlantReal);
            }
            // The logged count is for the MongoDB history document only.
            log.info("污水厂更新实时数据{},更新条数为{}", data, updateFirst.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            Query queryObj = new Query(Criteria.where("code").is(data.getDataCode()).and("dataTime").is(dataTime));
            // All history documents for the plant at that second are removed.
            DeleteResult delResult = mongoTemplate.remove(queryObj, "sewage_plant_data");
            log.info("污水厂删除实时数据{},更新条数为{}", data, delResult.getDeletedCount());
        }
        log.info("==结束污水厂实时数据数据==");

    }

    /**
     * Rural sewage terminal readings follow the same pattern, with three running-status fields
     * first reduced to a single integer each.
     */
    @StreamListener(value = "inputSewageArgTerData")
    public void dealSewageArgTerData(@Payload SewageArgTerReceiveData data) {
        log.info("==开始接入农污终端实时数据==");
        // The time is converted as elsewhere: fixed UTC+8, then formatted to second precision.
        LocalDateTime time = Instant.ofEpochMilli(data.getDataTime()).atZone(ZoneOffset.ofHours(8)).toLocalDateTime();
        String dataTime = df.format(time);
        SewageAgricultureTerminalData dto = new SewageAgricultureTerminalData();
        BeanUtils.copyProperties(data, dto);

        // Each status arrives as comma-separated text and only the first element is kept. "1,0"
        // gives 1, while "" and ",1" both give 0 because the first element has no text. A
        // non-numeric first element throws NumberFormatException.
        String[] split1 = data.getFanRunningStatus().split(",");
        dto.setFanRunningStatus(Integer.valueOf(StringUtils.hasText(split1[0]) ? split1[0] : "0"));
        // The reflux pump status uses the same first-element rule.
        String[] split2 = data.getRefluxPumpRunningStatus().split(",");
        dto.setRefluxPumpRunningStatus(Integer.valueOf(StringUtils.hasText(split2[0]) ? split2[0] : "0"));
        // The lift pump status uses it too, and these integers replace whatever the property copy
        // produced.
        String[] split3 = data.getLiftPumpRunningStatus().split(",");
        dto.setLiftPumpRunningStatus(Integer.valueOf(StringUtils.hasText(split3[0]) ? split3[0] : "0"));

        // The parsing above runs before the branch, so all three operation types require the
        // status strings.
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())) {
            dto.setDataTime(dataTime);
            dto.setCode(data.getDataCode());
            // The history document includes the reduced integer statuses, not the original text.
            mongoTemplate.save(dto, "sewage_agriculture_terminal_data");

            SewageTerminalRealData real = new SewageTerminalRealData();
            BeanUtils.copyProperties(dto, real);
            real.setCode(dto.getCode());
            real.setDataTime(time);
            real.setUpdateTime(LocalDateTime.now());

            // The latest row per terminal code is looked up to choose between overwrite and
            // create.
            SewageTerminalRealData sewageTerminalRealData = sewageTerminalRealDataService.getOne(new LambdaQueryWrapper<SewageTerminalRealData>().eq(SewageTerminalRealData::getCode, data.getDataCode()));
            if (sewageTerminalRealData != null) {
                // Overwriting requires the stored time to be strictly earlier than the reading.
                if (sewageTerminalRealData.getDataTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    // The primary key is preserved across the copy so updateById targets the same
                    // row.
                    Long id = sewageTerminalRealData.getId();
                    BeanUtils.copyProperties(dto, sewageTerminalRealData);
                    sewageTerminalRealData.setId(id);
                    sewageTerminalRealData.setDataTime(time);
                    sewageTerminalRealDataService.updateById(sewageTerminalRealData);
                }

            } else {
                // A terminal seen for the first time gets a new snapshot row.
                sewageTerminalRealData = new SewageTerminalRealData();
                BeanUtils.copyProperties(dto, sewageTerminalRealData);
                sewageTerminalRealData.setCode(data.getDataCode());
                sewageTerminalRealData.setDataTime(time);
                sewageTerminalRealDataService.save(sewageTerminalRealData);
            }

        } else if (data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            // The history document is found by terminal code and formatted time.
            Query queryObj = new Query(Criteria.where("code").is(data.getDataCode()).and("dataTime").is(dataTime));
            // Flows and the three reduced status values are rewritten along with updateTime.
            Update updateObj = new Update()
                    .set("instantaneousFlow", dto.getInstantaneousFlow())
                    .set("cumulativeFlow", dto.getCumulativeFlow())
                    .set("dayFlow", dto.getDayFlow())
                    .set("liftPumpRunningStatus", dto.getLiftPumpRunningStatus())
                    .set("fanRunningStatus", dto.getFanRunningStatus())
                    .set("refluxPumpRunningStatus", dto.getRefluxPumpRunningStatus())
                    .set("updateTime", df.format(LocalDateTime.now()));
            //更新查询返回结果集的第一条
            UpdateResult updateFirst = mongoTemplate.updateFirst(queryObj, updateObj, SewageAgricultureTerminalData.class);

            AutoStationReal real = new AutoStationReal();
            BeanUtils.copyProperties(dto, real);
            // The snapshot follows the same newer-wins-or-create rule as the insert branch.
            SewageTerminalRealData sewageTerminalRealData = sewageTerminalRealDataService.getOne(new LambdaQueryWrapper<SewageTerminalRealData>().eq(SewageTerminalRealData::getCode, data.getDataCode()));
            if (sewageTerminalRealData != null) {
                if (sewageTerminalRealData.getDataTime().isBefore(LocalDateTime.parse(dataTime, df))) {
                    Long id = sewageTerminalRealData.getId();
                    BeanUtils.copyProperties(dto, sewageTerminalRealData);
                    sewageTerminalRealData.setId(id);
                    sewageTerminalRealData.setDataTime(time);
                    sewageTerminalRealDataService.updateById(sewageTerminalRealData);
                }

            } else {
                sewageTerminalRealData = new SewageTerminalRealData();
                BeanUtils.copyProperties(dto, sewageTerminalRealData);
                sewageTerminalRealData.setCode(data.getDataCode());
                sewageTerminalRealData.setDataTime(time);
                sewageTerminalRealDataService.save(sewageTerminalRealData);
            }
            // The count covers only the MongoDB history update.
            log.info("农污终端更新实时数据{},更新条数为{}", data, updateFirst.getModifiedCount());
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            Query queryObj = new Query(Criteria.where("code").is(data.getDataCode()).and("dataTime").is(dataTime));
            // History at that second is deleted, while the terminal's snapshot row is kept.
            DeleteResult delResult = mongoTemplate.remove(queryObj, "sewage_agriculture_terminal_data");
            log.info("农污终端删除实时数据{},更新条数为{}", data, delResult.getDeletedCount());
        }
        log.info("==结束农污终端实时数据数据==");
    }
}
