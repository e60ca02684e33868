/*
 * Listens on Spring Cloud Stream input channels and copies incoming basic-information records into
 * local tables, with one handler per facility type. Each handler checks the message's op type.
 * Insert and update share one upsert keyed on the record's data code, delete removes the rows with
 * that code, and any other op type is only logged. The water station, water supply pump station
 * and three sewage handlers also look up a township id from the coordinates through TownshipHelper
 * and TownshipService before they save. The handlers share only the injected services and the
 * region-type constant, and they keep no state between messages.
 */
package com.valdanix.jiangshan.basicinfo.application.message.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.ReceiveDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.RiverDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OperationTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Hydrant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.River;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.helper.TownshipHelper;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantService;
import com.valdanix.jiangshan.basicinfo.application.service.RiverService;
import com.valdanix.jiangshan.basicinfo.application.service.SewageAgricultureTerminalService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePlantService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;

import java.util.List;
import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Component;

/**
 * 订阅基础信息数据并同步入库
 */
@Component
public class BaseDataInputService {
    /**
     * Each handler logs the whole payload through its toString, so the log shows exactly what was
     * received.
     */
    private static final Logger log = LoggerFactory.getLogger(BaseDataInputService.class);

    /**
     * Each table has its own injected service, and a handler writes only through the service for
     * its own entity type.
     */
    @Resource
    private WaterSupplyFactoryService waterSupplyFactoryService;

    @Resource
    private WaterStationService waterStationService;

    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;

    @Resource
    private HydrantService hydrantService;

    @Resource
    private WaterQualityStationService waterQualityStationService;

    @Resource
    private RiverService riverService;

    @Resource
    private SewagePumpStationService sewagePumpStationService;

    @Resource
    private SewagePlantService sewagePlantService;

    @Resource
    private SewageAgricultureTerminalService sewageAgricultureTerminalService;

    /**
     * Used only to turn a region name from TownshipHelper into a Township id, by exact name match.
     */
    @Resource
    private TownshipService townshipService;

    /**
     * Returns the region names that contain a coordinate pair. Every call here passes the
     * region-type constant as the first argument and null as the last.
     */
    @Resource
    private TownshipHelper townshipHelper;

    //行政区划类型
    private static final String typeName = "jiangshan_quhua";

    /**
     * 订阅供水厂数据
     */
    @StreamListener(value = "inputWaterFactoryData")
    public void dealWaterFactoryInfoData(@Payload ReceiveDataDTO data) {
        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            WaterSupplyFactory dto = new WaterSupplyFactory();
            // Name, code and coordinates are copied straight from the message. The code is also
            // the match key for the upsert, so a message with a changed code leaves the row stored
            // under the old code untouched.
            dto.setName(data.getName());
            dto.setCode(data.getDataCode());
            dto.setLongitude(data.getLongitude());
            dto.setLatitude(data.getLatitude());
            // The update time is the time the message was received, not a value carried in the
            // message.
            dto.setUpdateTime(LocalDateTime.now());
            // Every upsert sends isDeleted 0 along with the other fields.
            dto.setIsDeleted(0);
            // MyBatis-Plus saveOrUpdate with a wrapper first runs an update on every row whose
            // code equals the data code. Only if that update changes nothing does it fall back to
            // saveOrUpdate(entity), which inserts, because no id is set on this new entity.
            waterSupplyFactoryService.saveOrUpdate(dto, new LambdaQueryWrapper<WaterSupplyFactory>()
                    .eq(WaterSupplyFactory::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes every row with this code. A code that matches no row removes nothing, and
            // the false result is ignored.
            waterSupplyFactoryService.remove(new LambdaQueryWrapper<WaterSupplyFactory>()
                    .eq(WaterSupplyFactory::getCode, data.getDataCode()));
        }
        // This line runs for every op type, including unrecognised ones that wrote nothing.
        // getOpType() is dereferenced before any branch, so a payload without an op type throws
        // before anything is written.
        log.info("==结束同步基础信息供水厂数据==,数据为：{}", data);
    }

    /**
     * 订阅单村水站数据
     */
    @StreamListener(value = "inputWaterStationData")
    public void dealWaterStationInfoData(@Payload ReceiveDataDTO data) {
        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            WaterStation dto = new WaterStation();
            // The fields are mapped as in the water supply factory handler, but the township
            // lookup below runs before the write.
            dto.setName(data.getName());
            dto.setCode(data.getDataCode());
            dto.setLongitude(data.getLongitude());
            dto.setLatitude(data.getLatitude());
            // Every upsert sends isDeleted 0 along with the other fields.
            dto.setIsDeleted(0);
            dto.setUpdateTime(LocalDateTime.now());

            // 根据经纬度判断属于哪个乡镇
            if (StringUtils.isNotEmpty(dto.getLongitude()) && StringUtils.isNotEmpty(dto.getLatitude())) {
                // The lookup runs only when both coordinate strings are non-empty. Otherwise
                // township stays unset and the upsert still happens.
                List<String> townNameList = townshipHelper.TownshipHelper(
                        typeName,
                        dto.getLongitude(),
                        dto.getLatitude(),
                        null
                );

                // A name is used only when the helper returns exactly one. An empty or null list,
                // or a result such as two names, leaves township unset instead of guessing.
                if(!CollectionUtils.isEmpty(townNameList) && townNameList.size() == 1) {
                    // The township is matched by exact name. If several rows share that name, the
                    // first row's id is used. If none match, township stays unset. For example,
                    // coordinates "118.6" and "28.7" that give ["A"], with a Township row named A
                    // whose id is 5, set township to 5.
                    List<Township> townshipList = townshipService.list(new LambdaQueryWrapper<Township>().eq(Township::getName, townNameList.get(0)));
                    if (!CollectionUtils.isEmpty(townshipList)) {
                        dto.setTownship(townshipList.get(0).getId());
                    }
                }
            }
            // The upsert runs after the township is resolved, so the township id is written in the
            // same update or insert as the other fields.
            waterStationService.saveOrUpdate(dto, new LambdaQueryWrapper<WaterStation>()
                    .eq(WaterStation::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Delete matches only on code and does no township lookup.
            waterStationService.remove(new LambdaQueryWrapper<WaterStation>()
                    .eq(WaterStation::getCode, data.getDataCode()));
        }
        // This logs after any branch, including when nothing was done.
        log.info("==结束同步基础信息单村水站数据==,数据为：{}", data);
    }

    /**
     * 订阅供水泵站数据
     */
    @StreamListener(value = "inputWaterPumpStationData")
    public void dealWaterPumpStationInfoData(@Payload ReceiveDataDTO data) {
        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            WaterSupplyPumpStation dto = new WaterSupplyPumpStation();
            // The mapping and township resolution are the same as in the water station handler.
            dto.setName(data.getName());
            dto.setCode(data.getDataCode());
            dto.setLongitude(data.getLongitude());
            dto.setLatitude(data.getLatitude());
            // Every upsert sends isDeleted 0 along with the other fields.
            dto.setIsDeleted(0);
            dto.setUpdateTime(LocalDateTime.now());

            // 根据经纬度判断属于哪个乡镇
            if (StringUtils.isNotEmpty(dto.getLongitude()) && StringUtils.isNotEmpty(dto.getLatitude())) {
                // The helper is called only when both coordinates are non-empty strings.
                List<String> townNameList = townshipHelper.TownshipHelper(
                        typeName,
                        dto.getLongitude(),
                        dto.getLatitude(),
                        null
                );

                // Only a single returned region name leads to a township lookup.
                if(!CollectionUtils.isEmpty(townNameList) && townNameList.size() == 1) {
                    // The first township with that name supplies the id. With no match, the id is
                    // left unset.
                    List<Township> townshipList = townshipService.list(new LambdaQueryWrapper<Township>().eq(Township::getName, townNameList.get(0)));
                    if (!CollectionUtils.isEmpty(townshipList)) {
                        dto.setTownship(townshipList.get(0).getId());
                    }
                }
            }

            // The upsert is keyed on code. It updates every matching row or, if none match,
            // inserts a new one.
            waterSupplyPumpStationService.saveOrUpdate(dto, new LambdaQueryWrapper<WaterSupplyPumpStation>()
                    .eq(WaterSupplyPumpStation::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes all rows with this code. A code with no match is a silent no-op.
            waterSupplyPumpStationService.remove(new LambdaQueryWrapper<WaterSupplyPumpStation>()
                    .eq(WaterSupplyPumpStation::getCode, data.getDataCode()));
        }

        // This completion log runs for every op type.
        log.info("==结束同步基础信息供水泵站数据==,数据为：{}", data);
    }

    /**
     * 订阅消防栓信息
     */
    @StreamListener(value = "inputHydrantData")
    public void dealHydrantInfoData(@Payload ReceiveDataDTO data) {
        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            Hydrant dto = new Hydrant();
            // Hydrants get no township lookup. Only name, code, coordinates, the deletion flag and
            // the update time are written.
            dto.setName(data.getName());
            dto.setCode(data.getDataCode());
            dto.setLongitude(data.getLongitude());
            dto.setLatitude(data.getLatitude());
            // Every upsert sends isDeleted 0 along with the other fields.
            dto.setIsDeleted(0);
            dto.setUpdateTime(LocalDateTime.now());
            // This is an upsert keyed on code, with the same update-then-insert fallback as the
            // other handlers.
            hydrantService.saveOrUpdate(dto, new LambdaQueryWrapper<Hydrant>()
                    .eq(Hydrant::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes by code. If no row matches, nothing happens.
            hydrantService.remove(new LambdaQueryWrapper<Hydrant>()
                    .eq(Hydrant::getCode, data.getDataCode()));
        }

        // This logs whichever branch ran, if any.
        log.info("==结束同步基础信息消防栓数据==,数据为：{}", data);
    }

    /**
     * 订阅水源地水质站数据
     */
    @StreamListener(value = "inputWaterQualityData")
    public void dealWaterQualityInfoData(@Payload ReceiveDataDTO data) {
        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            WaterQualityStation dto = new WaterQualityStation();
            // Water quality stations also skip the township lookup and store only the basic
            // fields.
            dto.setName(data.getName());
            dto.setCode(data.getDataCode());
            dto.setLongitude(data.getLongitude());
            dto.setLatitude(data.getLatitude());
            // Every upsert sends isDeleted 0 along with the other fields.
            dto.setIsDeleted(0);
            dto.setUpdateTime(LocalDateTime.now());
            // This is an upsert keyed on code, with the same update-then-insert fallback as the
            // other handlers.
            waterQualityStationService.saveOrUpdate(dto, new LambdaQueryWrapper<WaterQualityStation>()
                    .eq(WaterQualityStation::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes by code. A missing code changes nothing.
            waterQualityStationService.remove(new LambdaQueryWrapper<WaterQualityStation>()
                    .eq(WaterQualityStation::getCode, data.getDataCode()));
        }

        // This logs after any branch.
        log.info("==结束同步基础信息水源地水质站数据==,数据为：{}", data);
    }

    /**
     * 订阅河道信息
     */
    @StreamListener(value = "inputRiverData")
    public void dealHydrantInfoData(@Payload RiverDataDTO data) {
        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            River dto = new River();
            // This method shares the hydrant handler's name but is an overload with a RiverDataDTO
            // parameter. The inputRiverData binding, not the name, decides which messages reach
            // it. It stores route and size fields instead of coordinates.
            dto.setName(data.getName());
            dto.setCode(data.getDataCode());
            dto.setStartPoint(data.getStartPoint());//起点
            dto.setEndPoint(data.getEndPoint());//终点
            dto.setRiverLength(data.getRiverLength());//河段长度
            dto.setRiverLevel(data.getRiverLevel());//河道级别
            // The river entity takes a boolean deleted flag, set to false, rather than the integer
            // isDeleted used elsewhere.
            dto.setDeleted(false);
            // The update time is the time of receipt.
            dto.setUpdateTime(LocalDateTime.now());
            // The upsert is keyed on code. It updates the matching rows or inserts a new one if
            // none match.
            riverService.saveOrUpdate(dto, new LambdaQueryWrapper<River>()
                    .eq(River::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes every river row with this code.
            riverService.remove(new LambdaQueryWrapper<River>()
                    .eq(River::getCode, data.getDataCode()));
        }
        // This logs for every op type.
        log.info("==结束同步基础信息河道数据==,数据为：{}", data);
    }

    /**
     * 订阅污水泵站的信息
     */
    @StreamListener(value = "inputSewagePumpStation")
    public void dealSewagePumpStaInfoData(@Payload ReceiveDataDTO data) {
        // The sewage handlers also log before processing. A failure part-way leaves a start line
        // with no matching end line.
        log.info("==开始同步基础信息污水泵站数据==,数据为：{}", data);
        System.out.println("接收到数据==，开始处理数据===");

        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            SewagePumpStation dto = new SewagePumpStation();
            // Only name, code, coordinates and the update time are copied. No deletion flag is set
            // in this handler.
            dto.setName(data.getName());

            dto.setCode(data.getDataCode());
            dto.setLatitude(data.getLatitude());
            dto.setLongitude(data.getLongitude());

            // The update time is the time of receipt, set before the township lookup.
            dto.setUpdateTime(LocalDateTime.now());
            // 根据经纬度判断属于哪个乡镇
            if (StringUtils.isNotEmpty(dto.getLongitude()) && StringUtils.isNotEmpty(dto.getLatitude())) {
                // The lookup runs only when both coordinates are non-empty strings.
                List<String> townNameList = townshipHelper.TownshipHelper(
                        typeName,
                        dto.getLongitude(),
                        dto.getLatitude(),
                        null
                );

                // Only a result of exactly one region name is used.
                if(!CollectionUtils.isEmpty(townNameList) && townNameList.size() == 1) {
                    // The first township whose name matches supplies the id. With no match,
                    // township stays unset.
                    List<Township> townshipList = townshipService.list(new LambdaQueryWrapper<Township>().eq(Township::getName, townNameList.get(0)));
                    if (!CollectionUtils.isEmpty(townshipList)) {
                        dto.setTownship(townshipList.get(0).getId());
                    }
                }
            }
            // The upsert is keyed on code and includes any township that was resolved.
            sewagePumpStationService.saveOrUpdate(dto, new LambdaQueryWrapper<SewagePumpStation>()
                    .eq(SewagePumpStation::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes by code. A code with no match is a no-op.
            sewagePumpStationService.remove(new LambdaQueryWrapper<SewagePumpStation>()
                    .eq(SewagePumpStation::getCode, data.getDataCode()));
        }

        // The end log pairs with the start log above.
        log.info("==结束同步基础信息污水泵站数据==,数据为：{}", data);
    }

    /**
     * 订阅污水厂的信息
     */
    @StreamListener(value = "inputSewagePlant")
    public void dealSewagePlantInfoData(@Payload ReceiveDataDTO data) {
        // The start log is written before the op type is checked, so every received message is
        // recorded.
        log.info("==开始同步基础信息污水厂数据==,数据为：{}", data);
        System.out.println("接收到数据==，开始处理数据===");

        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            SewagePlant dto = new SewagePlant();
            // The same four fields are copied as for sewage pump stations. No deletion flag is set
            // here.
            dto.setName(data.getName());

            dto.setCode(data.getDataCode());
            dto.setLatitude(data.getLatitude());
            dto.setLongitude(data.getLongitude());

            // The update time is the time of receipt.
            dto.setUpdateTime(LocalDateTime.now());
            // 根据经纬度判断属于哪个乡镇
            if (StringUtils.isNotEmpty(dto.getLongitude()) && StringUtils.isNotEmpty(dto.getLatitude())) {
                // The lookup runs only when both coordinates are present and non-empty.
                List<String> townNameList = townshipHelper.TownshipHelper(
                        typeName,
                        dto.getLongitude(),
                        dto.getLatitude(),
                        null
                );

                // Any result other than exactly one name leaves township unset.
                if(!CollectionUtils.isEmpty(townNameList) && townNameList.size() == 1) {
                    // The first matching township row supplies the id.
                    List<Township> townshipList = townshipService.list(new LambdaQueryWrapper<Township>().eq(Township::getName, townNameList.get(0)));
                    if (!CollectionUtils.isEmpty(townshipList)) {
                        dto.setTownship(townshipList.get(0).getId());
                    }
                }
            }

            // This is an upsert keyed on code, with the township id included if it was found.
            sewagePlantService.saveOrUpdate(dto, new LambdaQueryWrapper<SewagePlant>()
                    .eq(SewagePlant::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes all sewage plant rows with this code.
            sewagePlantService.remove(new LambdaQueryWrapper<SewagePlant>()
                    .eq(SewagePlant::getCode, data.getDataCode()));
        }
        // The end log runs whatever branch was taken.
        log.info("==结束同步基础信息污水厂数据==,数据为：{}", data);
    }

    /**
     * 订阅农污终端的信息
     */
    @StreamListener(value = "inputSewageAgricultureTerminal")
    public void dealSewageAgricultureTerminalInfoData(@Payload ReceiveDataDTO data) {
        // The start log is written before the op type is checked.
        log.info("==开始同步基础信息农污终端数据==,数据为：{}", data);
        System.out.println("接收到数据==，开始处理数据===");

        //增加修改，这两个逻辑合并
        if (data.getOpType().equals(OperationTypeEnum.INSERT.getType())
                || data.getOpType().equals(OperationTypeEnum.UPDATE.getType())) {
            //按编码看数据库中是否存在，存在则更新，不存在则插入数据到库中
            SewageAgricultureTerminal dto = new SewageAgricultureTerminal();
            // The field mapping matches the other sewage handlers. No deletion flag is set.
            dto.setName(data.getName());

            dto.setCode(data.getDataCode());
            dto.setLatitude(data.getLatitude());
            dto.setLongitude(data.getLongitude());

            // The update time is the time of receipt.
            dto.setUpdateTime(LocalDateTime.now());
            // 根据经纬度判断属于哪个乡镇
            if (StringUtils.isNotEmpty(dto.getLongitude()) && StringUtils.isNotEmpty(dto.getLatitude())) {
                // The township lookup is skipped when either coordinate is null or empty.
                List<String> townNameList = townshipHelper.TownshipHelper(
                        typeName,
                        dto.getLongitude(),
                        dto.getLatitude(),
                        null
                );

                // Only a result of exactly one region name leads to a township query.
                if(!CollectionUtils.isEmpty(townNameList) && townNameList.size() == 1) {
                    // The first township row with the exact name supplies the id.
                    List<Township> townshipList = townshipService.list(new LambdaQueryWrapper<Township>().eq(Township::getName, townNameList.get(0)));
                    if (!CollectionUtils.isEmpty(townshipList)) {
                        dto.setTownship(townshipList.get(0).getId());
                    }
                }
            }

            // This is an upsert keyed on code. It updates the matching rows or, if none match,
            // inserts one.
            sewageAgricultureTerminalService.saveOrUpdate(dto, new LambdaQueryWrapper<SewageAgricultureTerminal>()
                    .eq(SewageAgricultureTerminal::getCode, data.getDataCode()));
        } else if (data.getOpType().equals(OperationTypeEnum.DELETE.getType())) {
            // Removes by code. If nothing matches, nothing is changed.
            sewageAgricultureTerminalService.remove(new LambdaQueryWrapper<SewageAgricultureTerminal>()
                    .eq(SewageAgricultureTerminal::getCode, data.getDataCode()));
        }
        // This closes the start log above for every op type.
        log.info("==结束同步基础信息农污终端数据==,数据为：{}", data);
    }

}
