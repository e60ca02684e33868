/*
 * Serves a water-supply dashboard with asset counts, map markers, popup details and chart series.
 * It joins relational rows, read through MyBatis-Plus services, with time-series documents read
 * from MongoDB through mongoTemplate. Each public method stands alone and keeps no state between
 * calls: it loads whole lists, indexes them into HashMaps keyed by id, device code or a
 * "code:type" string, then walks one side and looks up the other to fill DTOs. Time filters are
 * strings formatted with df and compared against stored dataTime strings, so both sides must share
 * the zero-padded "yyyy-MM-dd HH:mm:ss" layout. dialogLine hands a prepared Query to three private
 * builders, and each turns one collection into three line series.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkIndicatorDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.AnnualWaterSupplyDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.AssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.ChartValDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.DialogDetailDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.GroupDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.HydrantDialogDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.LineLegendDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.LineValDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.MapLocationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.PieChartValDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWarningDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWaterStationDateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WarnSectionAnalysisDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterConservationEnterpriseDialog;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterQuantityDetailDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterQuantityTotalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSourceDialogDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSourceQualityDialog;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSourceQuantityDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSupplyDialogDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSupplyFactoryDialogDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSupplyStationDialogDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.LayerDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.DialogTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.FactorBindTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.FactorEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.QualifiedRateTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BindFactor;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.CollectionBaseData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EnterpriseInfo;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Hydrant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantWarnReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PumpStationWarningReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.QualifiedRate;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterConservationEnterprise;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterFactoryReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityBase;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQuantityTotal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceLayer;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactoryData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationWarnData;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.BindFactorService;
import com.valdanix.jiangshan.basicinfo.application.service.EnterpriseInfoService;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantService;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantWarnRealService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkIndicatorService;
import com.valdanix.jiangshan.basicinfo.application.service.PumpStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.PumpStationWarningRealService;
import com.valdanix.jiangshan.basicinfo.application.service.PurifiedWaterSourceService;
import com.valdanix.jiangshan.basicinfo.application.service.QualifiedRateService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterConservationEnterpriseService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterFactoryRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQuantityBaseService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQuantityTotalService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceLayerService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;
import com.valdanix.jiangshan.common.util.DateUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 净水源区实现
 **/
@Service
public class PurifiedWaterSourceServiceImpl implements PurifiedWaterSourceService {
    @Resource
    private WaterSourceService waterSourceService;

    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;

    @Resource
    private WaterSupplyFactoryService waterSupplyFactoryService;

    @Resource
    private WaterConservationEnterpriseService waterConservationEnterpriseService;

    @Resource
    private WaterStationService waterStationService;

    @Resource
    private HydrantService hydrantService;

    @Resource
    private QualifiedRateService qualifiedRateService;

    @Resource
    private WaterSourceLayerService waterSourceLayerService;

    @Resource
    private WaterQualityStationService waterQualityStationService;

    @Resource
    private DfsHelper dfsHelper;

    @Resource
    private EnterpriseInfoService enterpriseInfoService;

    /**
     * Reads the history collections. Every find here passes the collection name explicitly, so the
     * document class decides only how fields are mapped, not which collection is read.
     */
    @Resource
    private MongoTemplate mongoTemplate;

    @Resource
    private BindFactorService bindFactorService;

    @Resource
    private PumpStationRealService pumpStationRealService;

    @Resource
    private WaterQuantityTotalService waterQuantityTotalService;

    @Resource
    private PipeNetworkIndicatorService pipeNetworkIndicatorService;

    @Resource
    private WaterFactoryRealService waterFactoryRealService;

    @Resource
    private WaterStationRealService waterStationRealService;

    @Resource
    private TownshipService townshipService;

    @Resource
    private PumpStationWarningRealService pumpStationWarningRealService;


    @Resource
    private HydrantWarnRealService hydrantWarnRealService;

    @Resource
    private WaterQualityRealService waterQualityRealService;

    @Resource
    private WaterQuantityBaseService waterQuantityBaseService;

    /**
     * Formats every time bound sent to SQL or Mongo. The fields are zero-padded and run from year
     * down to second, so plain string comparison follows time order: on the same day 09:05:00
     * sorts before 10:00:00.
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Day-only pattern for the seven day keys in warnSectionAnalysis. Those keys must equal the
     * part of a stored dataTime before its space.
     */
    private static final DateTimeFormatter df2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public AssetManagementDTO assetManagement() {
        // Each count comes straight from the matching service's count() over its whole table, with
        // no filter.
        AssetManagementDTO dto = new AssetManagementDTO();
        dto.setWaterSourceNum(waterSourceService.count());
        dto.setWaterSupplyStationNum(waterSupplyPumpStationService.count());
        dto.setWaterSupplyFactorNum(waterSupplyFactoryService.count());
        dto.setWaterConservationEnterpriseNum(waterConservationEnterpriseService.count());
        dto.setWaterStationNum(waterStationService.count());
        // The pipe-network figure is not counted. It is read from the indicator row with this
        // exact name, and pipeNetworkNum stays unset when no such row exists.
        PipeNetworkIndicatorDTO data = pipeNetworkIndicatorService.getDataByName("供水管网");
        if (data != null) {
            dto.setPipeNetworkNum(data.getValue());
        }
        dto.setHydrantNum(hydrantService.count());
        return dto;
    }


    @Override
    public List<ChartValDTO> waterQualityRate() {
        List<ChartValDTO> resultList = new ArrayList<>();
        // Only rows whose type equals ALL_COMPREHENSIVE's type are charted.
        List<QualifiedRate> list = qualifiedRateService.list(new LambdaQueryWrapper<QualifiedRate>()
                .eq(QualifiedRate::getType, QualifiedRateTypeEnum.ALL_COMPREHENSIVE.getType()));
        // Each row gives one point with its name and qualified rate copied unchanged; no rows
        // yields an empty list, never null.
        if (!CollectionUtils.isEmpty(list)) {
            list.forEach(i -> {
                ChartValDTO chartVal = new ChartValDTO();
                chartVal.setName(i.getName());
                chartVal.setValue(i.getQualifiedRate());
                resultList.add(chartVal);
            });
        }
        return resultList;
    }


    /**
     * Builds map markers for the requested asset kinds; a null or empty types list returns an
     * empty list. Output order follows the fixed order of the blocks below, not the order of
     * types. Repeating a type changes nothing, because each block only tests contains.
     */
    @Override
    public List<MapLocationDTO> stationLegend(List<Integer> types) {
        List<MapLocationDTO> resultList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(types)) {
            // Water sources are drawn as shapes from their layer rows rather than as a point with
            // coordinates.
            if (types.contains(DialogTypeEnum.WATER_SOURCE.getType())) {
                //水源地
                List<WaterSource> waterSourceList = waterSourceService.list();
                if (!CollectionUtils.isEmpty(waterSourceList)) {
                    // All layers are loaded in one query and grouped by source id in memory,
                    // instead of one query per source.
                    List<WaterSourceLayer> waterSourceLayers = waterSourceLayerService.list();
                    // groupingBy rejects null keys, so every layer row needs a water source id.
                    // With no layer rows the map is simply empty, never null.
                    Map<Long, List<WaterSourceLayer>> layerMap = waterSourceLayers.stream().collect(Collectors.groupingBy(WaterSourceLayer::getWaterSourceId));
                    waterSourceList.forEach(i -> {
                        MapLocationDTO mapLocationDTO = new MapLocationDTO();
                        // A source with no layer rows gets no marker at all, since there would be
                        // nothing to draw.
                        if (layerMap != null && layerMap.get(i.getId()) != null) {
                            //地图渲染图形
                            List<LayerDTO> layerDTOList = new ArrayList<>();
                            // Each layer row becomes one shape of the marker; only its shape and
                            // type are copied.
                            layerMap.get(i.getId()).forEach(l -> {
                                LayerDTO layerDTO = new LayerDTO();
                                layerDTO.setShape(l.getShape());
                                layerDTO.setType(l.getType());
                                layerDTOList.add(layerDTO);
                            });
                            mapLocationDTO.setId(i.getId());
                            mapLocationDTO.setName(i.getName());
                            mapLocationDTO.setShape(layerDTOList);
                            // Shape markers carry layerType 1, while every point kind below
                            // carries layerType 2 with longitude and latitude instead.
                            mapLocationDTO.setLayerType(1);
                            mapLocationDTO.setType(DialogTypeEnum.WATER_SOURCE.getType());
                            resultList.add(mapLocationDTO);
                        }
                    });
                }
            }

            // Every point kind follows the same pattern: list all rows, then copy id, name and
            // coordinates. Each marker is tagged with its kind's DialogTypeEnum type, so the id
            // and type pair matches what dialogDetail takes.
            if (types.contains(DialogTypeEnum.WATER_SUPPLY_PUMP.getType())) {
                //供水泵站
                List<WaterSupplyPumpStation> waterSupplyPumpStationList = waterSupplyPumpStationService.list();
                if (!CollectionUtils.isEmpty(waterSupplyPumpStationList)) {
                    waterSupplyPumpStationList.forEach(i -> {
                        MapLocationDTO mapLocationDTO = new MapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_SUPPLY_PUMP.getType());
                        // Rows are not filtered, so a station without coordinates still produces a
                        // marker with null longitude and latitude.
                        mapLocationDTO.setLayerType(2);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            if (types.contains(DialogTypeEnum.WATER_SUPPLY_FACTOR.getType())) {
                //供水厂
                List<WaterSupplyFactory> waterSupplyFactoryList = waterSupplyFactoryService.list();
                if (!CollectionUtils.isEmpty(waterSupplyFactoryList)) {
                    waterSupplyFactoryList.forEach(i -> {
                        MapLocationDTO mapLocationDTO = new MapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_SUPPLY_FACTOR.getType());
                        mapLocationDTO.setLayerType(2);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            if (types.contains(DialogTypeEnum.WATER_STATION.getType())) {
                //单村水站
                List<WaterStation> waterStationList = waterStationService.list();
                if (!CollectionUtils.isEmpty(waterStationList)) {
                    waterStationList.forEach(i -> {
                        MapLocationDTO mapLocationDTO = new MapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_STATION.getType());
                        mapLocationDTO.setLayerType(2);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            if (types.contains(DialogTypeEnum.HYDRANT.getType())) {
                //消防栓
                List<Hydrant> hydrantList = hydrantService.list();
                if (!CollectionUtils.isEmpty(hydrantList)) {
                    hydrantList.forEach(i -> {
                        MapLocationDTO mapLocationDTO = new MapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.HYDRANT.getType());
                        mapLocationDTO.setLayerType(2);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            if (types.contains(DialogTypeEnum.WATER_CONSERVATION_ENTERPRISE.getType())) {
                //节水机构
                List<WaterConservationEnterprise> waterConservationEnterprises = waterConservationEnterpriseService.list();
                if (!CollectionUtils.isEmpty(waterConservationEnterprises)) {
                    waterConservationEnterprises.forEach(i -> {
                        MapLocationDTO mapLocationDTO = new MapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_CONSERVATION_ENTERPRISE.getType());
                        mapLocationDTO.setLayerType(2);
                        resultList.add(mapLocationDTO);
                    });
                }
            }
            // Water-quality stations are listed as points too; their type matches the
            // WATER_QUALITY branch of dialogDetail.
            if (types.contains(DialogTypeEnum.WATER_QUALITY.getType())) {
                List<WaterQualityStation> waterQualityStations = waterQualityStationService.list();
                if (!CollectionUtils.isEmpty(waterQualityStations)) {
                    waterQualityStations.forEach(i -> {
                        MapLocationDTO mapLocationDTO = new MapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_QUALITY.getType());
                        mapLocationDTO.setLayerType(2);
                        resultList.add(mapLocationDTO);
                    });
                }
            }
        }
        return resultList;
    }

    /**
     * Picks a branch by comparing type with each DialogTypeEnum type. A type that matches none
     * returns an empty DialogDetailDTO. Several branches first copy the base entity into the
     * detail DTO and then copy a realtime row over it, so a property present in both takes the
     * realtime value.
     */
    @Override
    public DialogDetailDTO dialogDetail(Integer type, Long id) {
        DialogDetailDTO dto = new DialogDetailDTO();
        // Readings come from every quality station linked to this source. Their codes select
        // WaterQualityReal rows, one row per factor.
        if (type.equals(DialogTypeEnum.WATER_SOURCE.getType())) {//水源地详情
            WaterSource waterSource = waterSourceService.getById(id);
            WaterSourceDialogDTO detail = new WaterSourceDialogDTO();
            if (waterSource != null) {
                // copyProperties matches by property name, so only fields named alike in both
                // classes are filled; the factor fields are set separately below.
                BeanUtils.copyProperties(waterSource, detail);
            }
            //水质数据
            List<WaterQualityStation> list = waterQualityStationService.list(new LambdaQueryWrapper<WaterQualityStation>()
                    .eq(WaterQualityStation::getWaterSourceId, id));
            if (!CollectionUtils.isEmpty(list)) {
                // One IN query over all linked station codes replaces a query per station. It runs
                // only when at least one station is linked, since an empty IN list is skipped by
                // the guard above.
                List<WaterQualityReal> l = waterQualityRealService.list(new LambdaQueryWrapper<WaterQualityReal>()
                        .in(WaterQualityReal::getCode, list.stream().map(e -> e.getCode()).collect(Collectors.toList())));
                if (!CollectionUtils.isEmpty(l)) {
                    Map<String, List<WaterQualityReal>> map = l.stream().collect(Collectors.groupingBy(WaterQualityReal::getCode));
                    List<WaterQualityReal> obj = null;
                    for (Map.Entry<String, List<WaterQualityReal>> entry : map.entrySet()) {
                        obj = entry.getValue();
                        if (obj != null) {
                            break;
                        }
                    }
                    obj.forEach(i -> {
                        // Each row fills one of five fields according to its factor code. Rows
                        // with other codes are ignored, and a later row with the same code
                        // overwrites an earlier one.
                        if (i.getFactorCode().equals(FactorEnum.PH.getCode())) {
                            detail.setPh(i.getFactorVal());
                        } else if (i.getFactorCode().equals(FactorEnum.ZL.getCode())) {
                            detail.setZl(i.getFactorVal());
                        } else if (i.getFactorCode().equals(FactorEnum.TN.getCode())) {
                            detail.setTn(i.getFactorVal());
                        } else if (i.getFactorCode().equals(FactorEnum.COD.getCode())) {
                            detail.setCod(i.getFactorVal());
                        } else if (i.getFactorCode().equals(FactorEnum.NH.getCode())) {
                            detail.setNh(i.getFactorVal());
                        }
                    });
                }
            }
            // The detail is attached even when the source id is unknown, leaving it with empty
            // fields.
            dto.setWaterSource(detail);
        }
        // The realtime lookup runs only when the station exists, because it filters by the
        // station's code.
        if (type.equals(DialogTypeEnum.WATER_SUPPLY_PUMP.getType())) {//供水泵站详情
            WaterSupplyPumpStation waterSupplyPumpStation = waterSupplyPumpStationService.getById(id);
            WaterSupplyStationDialogDTO detail = new WaterSupplyStationDialogDTO();
            if (waterSupplyPumpStation != null) {
                BeanUtils.copyProperties(waterSupplyPumpStation, detail);
                //泵站监测
                List<PumpStationReal> realData = pumpStationRealService.list(new LambdaQueryWrapper<PumpStationReal>()
                        .eq(PumpStationReal::getCode, waterSupplyPumpStation.getCode()));
                // The first row returned for that code is copied over the station fields.
                if (!CollectionUtils.isEmpty(realData)) {
                    BeanUtils.copyProperties(realData.get(0), detail);
                }
            }
            dto.setWaterSupplyStation(detail);
        }
        // Factory detail: base fields first, then the newest realtime reading on top.
        if (type.equals(DialogTypeEnum.WATER_SUPPLY_FACTOR.getType())) {//供水厂详情
            WaterSupplyFactory waterSupplyFactor = waterSupplyFactoryService.getById(id);
            WaterSupplyFactoryDialogDTO detail = new WaterSupplyFactoryDialogDTO();
            if (waterSupplyFactor != null) {
                BeanUtils.copyProperties(waterSupplyFactor, detail);
            }
            //厂站监测
            List<WaterFactoryReal> realData = waterFactoryRealService.list(new LambdaQueryWrapper<WaterFactoryReal>()
                    .eq(WaterFactoryReal::getCode, waterSupplyFactor.getCode())
                    .orderByDesc(WaterFactoryReal::getDataTime));
            // Realtime rows are ordered by dataTime descending, so get(0) is the latest reading
            // for the factory code.
            if (!CollectionUtils.isEmpty(realData)) {
                BeanUtils.copyProperties(realData.get(0), detail);
            }
            dto.setWaterSupplyFactory(detail);
        }

        if (type.equals(DialogTypeEnum.WATER_STATION.getType())) {//单村水站详情
            WaterStation waterStation = waterStationService.getById(id);
            WaterSupplyDialogDTO detail = new WaterSupplyDialogDTO();
            if (waterStation != null) {
                BeanUtils.copyProperties(waterStation, detail);
            }
            //水站监测
            List<WaterStationReal> realData = waterStationRealService.list(new LambdaQueryWrapper<WaterStationReal>()
                    .eq(WaterStationReal::getCode, waterStation.getCode()).orderByDesc(WaterStationReal::getDataTime));
            // The newest reading is copied over the station fields. Its todayFlow is then set as
            // todayYield explicitly, because copyProperties only pairs properties of equal name.
            if (!CollectionUtils.isEmpty(realData)) {
                BeanUtils.copyProperties(realData.get(0), detail);
                detail.setTodayYield(realData.get(0).getTodayFlow());
            }
            dto.setWaterSupply(detail);
        }

        if (type.equals(DialogTypeEnum.HYDRANT.getType())) {//消防栓详情
            Hydrant hydrant = hydrantService.getById(id);
            HydrantDialogDTO detail = new HydrantDialogDTO();
            if (hydrant != null) {
                BeanUtils.copyProperties(hydrant, detail);
            }
            //消防栓告警
            List<HydrantWarnReal> realData = hydrantWarnRealService.list(new LambdaQueryWrapper<HydrantWarnReal>()
                    .eq(HydrantWarnReal::getCode, hydrant.getCode()));
            // Hydrant warning rows are keyed by the hydrant code, and the first row returned is
            // copied over the hydrant fields.
            if (!CollectionUtils.isEmpty(realData)) {
                BeanUtils.copyProperties(realData.get(0), detail);
            }
            dto.setHydrant(detail);
        }

        if (type.equals(DialogTypeEnum.WATER_CONSERVATION_ENTERPRISE.getType())) {//节水机构详情
            WaterConservationEnterprise waterConservationEnterprise = waterConservationEnterpriseService.getById(id);
            WaterConservationEnterpriseDialog detail = new WaterConservationEnterpriseDialog();
            if (waterConservationEnterprise != null) {
                BeanUtils.copyProperties(waterConservationEnterprise, detail);
                //企业图片
                detail.setPics(dfsHelper.getFiles(waterConservationEnterprise.getPics()));
            }
            // Both township and type are looked up as ids in one map built from every
            // EnterpriseInfo row. Their names resolve only when those ids exist in that table, and
            // toMap throws on a duplicate id.
            List<EnterpriseInfo> enterpriseInfoList = enterpriseInfoService.list();
            Map<Long,EnterpriseInfo> enterpriseInfoMap = new HashMap<>();
            if(!CollectionUtils.isEmpty(enterpriseInfoList)){
                enterpriseInfoMap.putAll(enterpriseInfoList.stream().collect(Collectors.toMap(EnterpriseInfo::getId, Function.identity())));
            }
            // Each name is set only when its id is present and found in the map; otherwise
            // townshipName and typeName keep whatever was copied.
            if (detail.getTownship() != null && enterpriseInfoMap != null
                    && enterpriseInfoMap.get(detail.getTownship()) != null) {
                detail.setTownshipName(enterpriseInfoMap.get(detail.getTownship()).getName());
            }
            if (detail.getType() != null && enterpriseInfoMap != null
                    && enterpriseInfoMap.get(detail.getType()) != null) {
                detail.setTypeName(enterpriseInfoMap.get(detail.getType()).getName());
            }
            dto.setWaterConservationEnterprise(detail);
        }

        if (type.equals(DialogTypeEnum.WATER_QUALITY.getType())) {//水源地水质详情
            WaterQualityStation waterQualityStation = waterQualityStationService.getById(id);
            WaterSourceQualityDialog detail = new WaterSourceQualityDialog();
            if (waterQualityStation != null) {
                BeanUtils.copyProperties(waterQualityStation, detail);
                // The reservoir is the name of the water source this station points to. It stays
                // unset when the link or the source row is missing.
                if (waterQualityStation.getWaterSourceId() != null) {
                    WaterSource waterSource = waterSourceService.getById(waterQualityStation.getWaterSourceId());
                    if (waterSource != null) {
                        detail.setReservoir(waterSource.getName());
                    }
                }
            }
            //水质监测
            List<WaterQualityReal> realData = waterQualityRealService.list(new LambdaQueryWrapper<WaterQualityReal>()
                    .eq(WaterQualityReal::getCode, waterQualityStation.getCode()));
            // Uses the same five-factor mapping as the water source branch, but only for this one
            // station's code.
            if (!CollectionUtils.isEmpty(realData)) {
                realData.forEach(i -> {
                    if (i.getFactorCode().equals(FactorEnum.PH.getCode())) {
                        detail.setPh(i.getFactorVal());
                    } else if (i.getFactorCode().equals(FactorEnum.ZL.getCode())) {
                        detail.setZl(i.getFactorVal());
                    } else if (i.getFactorCode().equals(FactorEnum.TN.getCode())) {
                        detail.setTn(i.getFactorVal());
                    } else if (i.getFactorCode().equals(FactorEnum.COD.getCode())) {
                        detail.setCod(i.getFactorVal());
                    } else if (i.getFactorCode().equals(FactorEnum.NH.getCode())) {
                        detail.setNh(i.getFactorVal());
                    }
                });
            }

            dto.setWaterSourceQuality(detail);
        }

        // Exactly one detail field is set for a matched type; the rest stay null.
        return dto;
    }

    /**
     * Builds one chart per water-quality station, with one series per bound water-quality factor,
     * from the last seven days of water_quality_data. Stations are visited in HashMap order of
     * their ids, not list order. A station with no readings still gets one legend per factor, each
     * without a data list. With no bound factors, each station gets an empty legend list.
     */
    @Override
    public List<WaterSourceQuantityDTO> waterSourceQuality() {
        List<WaterSourceQuantityDTO> list = new ArrayList<>();
        Map<Long, WaterQualityStation> waterSourceMap = new HashMap<>();
        Map<String, List<WaterQualityData>> dataMap = new HashMap<>();
        Map<String, String> factorMap = new HashMap<>();
        List<WaterQualityStation> waterQualityStations = waterQualityStationService.list();
        //水质水量配置监测因子数据
        if (!CollectionUtils.isEmpty(waterQualityStations)) {
            // Keyed by id, so each station appears once.
            waterSourceMap.putAll(waterQualityStations.stream()
                    .collect(Collectors.toMap(WaterQualityStation::getId, Function.identity())));
            //查询绑定因子
            List<BindFactor> bindFactors = bindFactorService.list(new LambdaQueryWrapper<BindFactor>()
                    .eq(BindFactor::getType, FactorBindTypeEnum.WATER_QUALITY.getType()));
            if (!CollectionUtils.isEmpty(bindFactors)) {
                // Maps factor code to display name; toMap throws on a duplicate code or a null
                // name. The Mongo query below runs only when at least one factor is bound.
                factorMap.putAll(bindFactors.stream().collect(Collectors.toMap(BindFactor::getCode, BindFactor::getName)));
                Query query = new Query();
                // The range starts at midnight six days back and ends now, which is seven calendar
                // days including today. On the 10th at 15:20 it covers the 4th 00:00:00 through
                // the 10th 15:20:00.
                String startTime = df.format(LocalDateTime.of(LocalDate.now().minusDays(6), LocalTime.MIN));
                String endTime = df.format(LocalDateTime.now());
                query.addCriteria(Criteria.where("dataTime").gte(startTime).lte(endTime));
                List<WaterQualityData> dataList = mongoTemplate.find(query, WaterQualityData.class,
                        "water_quality_data");
                if (!CollectionUtils.isEmpty(dataList)) {
                    // Documents are grouped by device code, which is matched below against each
                    // station's code.
                    dataMap.putAll(dataList.stream().collect(Collectors.groupingBy(e -> e.getDeviceCode())));
                }
            }
            waterSourceMap.forEach((k, v) -> {
                WaterSourceQuantityDTO dto = new WaterSourceQuantityDTO();
                dto.setId(k);
                dto.setName(v.getName());
                if (factorMap != null) {
                    Map<String, List<WaterQualityData>> factorDataMap = new HashMap<>();
                    if (dataMap != null) {
                        // The station's code is its device code key. Within a station, readings
                        // are grouped again by factor code to line up with the bound factors.
                        if (dataMap.containsKey(v.getCode())) {
                            factorDataMap.putAll(dataMap.get(v.getCode()).stream()
                                    .collect(Collectors.groupingBy(WaterQualityData::getFactorCode)));
                        }
                    }
                    List<LineLegendDTO> legendList = new ArrayList<>();
                    // Iterating factorMap gives one legend per bound factor, labelled with its
                    // display name. A factor absent from the data keeps a null data list.
                    factorMap.forEach((k2, v2) -> {
                        LineLegendDTO legend = new LineLegendDTO();
                        legend.setLegend(v2);
                        if (factorDataMap != null) {
                            if (factorDataMap.containsKey(k2)) {
                                List<LineValDTO> lineValDTOList = new ArrayList<>();
                                // Points keep the order Mongo returned them; nothing here sorts
                                // them by time.
                                factorDataMap.get(k2).forEach(i -> {
                                    LineValDTO l = new LineValDTO();
                                    l.setDateTime(i.getDataTime());
                                    // A null reading becomes an empty string, so the point is kept
                                    // with a blank value instead of being dropped.
                                    l.setValue(i.getFactorVal() == null ? "" : i.getFactorVal().toString());
                                    lineValDTOList.add(l);
                                });
                                legend.setDataList(lineValDTOList);
                            }
                        }
                        legendList.add(legend);
                    });
                    dto.setDataList(legendList);
                }
                list.add(dto);
            });
        }
        return list;
    }


    /**
     * Lists realtime pump rows that belong to a known station, each named after that station,
     * newest first.
     */
    @Override
    public List<WaterSupplyStationDataDTO> realWaterSupplyPumpMonitor() {
        List<WaterSupplyStationDataDTO> list = new ArrayList<>();
        Map<String, String> stationMap = new HashMap<>();
        List<WaterSupplyPumpStation> stations = waterSupplyPumpStationService.list();
        if (!CollectionUtils.isEmpty(stations)) {
            // Stations with an empty code are filtered out before toMap, and two stations sharing
            // a code make toMap throw.
            stationMap.putAll(stations.stream().filter(e -> !StringUtils.isEmpty(e.getCode()))
                    .collect(Collectors.toMap(WaterSupplyPumpStation::getCode, WaterSupplyPumpStation::getName)));
        }
        List<PumpStationReal> realList = pumpStationRealService.list();
        if (!CollectionUtils.isEmpty(realList) && stationMap != null) {
            // After this join the list is sorted by dataTime descending. The comparator requires
            // every kept row to have a non-null dataTime.
            realList.forEach(i -> {
                WaterSupplyStationDataDTO dto = new WaterSupplyStationDataDTO();
                BeanUtils.copyProperties(i, dto);
                // A realtime row whose code matches no station is dropped rather than listed
                // without a name.
                if (stationMap.containsKey(i.getCode())) {
                    dto.setName(stationMap.get(i.getCode()));
                    list.add(dto);
                }
            });
            //按照数据时间倒序输出
            list.sort(Comparator.comparing(WaterSupplyStationDataDTO::getDataTime).reversed());
        }

        return list;
    }

    /**
     * Builds one chart per bound factory factor, each with one series per supply factory, from the
     * last seven days of water_supply_factory_data. Each device's documents are split into three
     * series (ph, residual chlorine, tub), sorted oldest first and stored in groupMap under
     * "deviceCode:factorCode". A series is later found by joining a factory's code with a bound
     * factor's code. No bound factors yields an empty list.
     */
    @Override
    public List<WaterSourceQuantityDTO> realWaterQuality() {
        List<WaterSourceQuantityDTO> list = new ArrayList<>();
        Map<Long, WaterSupplyFactory> factoryMap = new HashMap<>();
        Map<String, List<LineValDTO>> groupMap = new HashMap<>();
        //水质水量配置监测因子数据
        List<WaterSupplyFactory> factories = waterSupplyFactoryService.list();
        if (!CollectionUtils.isEmpty(factories)) {
            // toMap by id; each factory appears once.
            factoryMap.putAll(factories.stream().collect(Collectors.toMap(WaterSupplyFactory::getId, Function.identity())));
        }

        List<BindFactor> bindFactors = bindFactorService.list(new LambdaQueryWrapper<BindFactor>()
                .eq(BindFactor::getType, FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType()));
        // Factor codes bound for supply factories decide which charts exist; the Mongo query runs
        // only when at least one is bound.
        if (!CollectionUtils.isEmpty(bindFactors)) {
            Query query = new Query();
            // Same seven-day window as waterSourceQuality: midnight six days back until now.
            String startTime = df.format(LocalDateTime.of(LocalDate.now().minusDays(6), LocalTime.MIN));
            String endTime = df.format(LocalDateTime.now());
            query.addCriteria(Criteria.where("dataTime").gte(startTime).lte(endTime));
            // Documents without a deviceCode are excluded, which keeps null keys out of the
            // groupingBy below, since it would throw on them.
            query.addCriteria(Criteria.where("deviceCode").ne(null));
            List<WaterSupplyFactoryData> dataList = mongoTemplate.find(query, WaterSupplyFactoryData.class,
                    "water_supply_factory_data");
            if (!CollectionUtils.isEmpty(dataList)) {
                Map<String, List<WaterSupplyFactoryData>> groupList = dataList.stream()
                        .collect(Collectors.groupingBy(CollectionBaseData::getDeviceCode));
                // k is the device code. Each document adds one point to each of the three series,
                // and a null reading becomes an empty string.
                groupList.forEach((k, v) -> {
                    LineLegendDTO l1 = new LineLegendDTO();
                    l1.setLegend(k);
                    List<LineValDTO> phDataList = new ArrayList<>();
                    List<LineValDTO> residualChlorineDataList = new ArrayList<>();
                    List<LineValDTO> tubDataList = new ArrayList<>();
                    v.forEach(i -> {
                        LineValDTO phValDto = new LineValDTO();
                        LineValDTO residualChlorineValDto = new LineValDTO();
                        LineValDTO tubValDto = new LineValDTO();
                        phValDto.setValue(i.getPh() == null ? "" : i.getPh().toString());
                        phValDto.setDateTime(i.getDataTime());
                        residualChlorineValDto.setValue(i.getResidualChlorine() == null ? "" : i.getResidualChlorine().toString());
                        residualChlorineValDto.setDateTime(i.getDataTime());
                        tubValDto.setValue(i.getTub() == null ? "" : i.getTub().toString());
                        tubValDto.setDateTime(i.getDataTime());
                        phDataList.add(phValDto);
                        residualChlorineDataList.add(residualChlorineValDto);
                        tubDataList.add(tubValDto);
                    });
                    //按照时间先后重新排序，让数据正序返回给前端
                    phDataList.sort(Comparator.comparing(LineValDTO::getDateTime));
                    // Series are sorted ascending by their dataTime strings, which matches time
                    // order under the fixed format.
                    residualChlorineDataList.sort(Comparator.comparing(LineValDTO::getDateTime));
                    tubDataList.sort(Comparator.comparing(LineValDTO::getDateTime));
                    GroupDataDTO phGroupDataDTO = new GroupDataDTO();
                    phGroupDataDTO.setDeviceCode(k);
                    phGroupDataDTO.setFactorCode(FactorEnum.PH.getCode());
                    phGroupDataDTO.setDataList(phDataList);
                    GroupDataDTO tubGroupDataDTO = new GroupDataDTO();
                    tubGroupDataDTO.setDeviceCode(k);
                    tubGroupDataDTO.setFactorCode(FactorEnum.TUB.getCode());
                    tubGroupDataDTO.setDataList(tubDataList);
                    GroupDataDTO ylGroupDataDTO = new GroupDataDTO();
                    ylGroupDataDTO.setDeviceCode(k);
                    ylGroupDataDTO.setFactorCode(FactorEnum.YL.getCode());
                    ylGroupDataDTO.setDataList(residualChlorineDataList);
                    // For factory "A1", ph lands under "A1:" plus PH's code, tub under TUB's code
                    // and residual chlorine under YL's code. Only bound factors whose codes equal
                    // one of these three get data.
                    groupMap.put(k + ":" + FactorEnum.PH.getCode(), phDataList);
                    groupMap.put(k + ":" + FactorEnum.TUB.getCode(), tubDataList);
                    groupMap.put(k + ":" + FactorEnum.YL.getCode(), residualChlorineDataList);
                });
            }

            // Every bound factor yields one entry, and every factory appears in it as a legend. A
            // factory with no matching series gets a legend with a null data list.
            bindFactors.forEach(i -> {
                WaterSourceQuantityDTO dto = new WaterSourceQuantityDTO();
                dto.setName(i.getName());
                List<LineLegendDTO> lineDataList = new ArrayList<>();
                // When there are no factories, the entry is still added, with its dataList left
                // unset.
                if (!CollectionUtils.isEmpty(factories)) {
                    factories.forEach(f -> {
                        LineLegendDTO legendDTO = new LineLegendDTO();
                        legendDTO.setLegend(f.getName());
                        if (groupMap != null && groupMap.containsKey(f.getCode() + ":" + i.getCode())) {
                            legendDTO.setDataList(groupMap.get(f.getCode() + ":" + i.getCode()));
                        }
                        lineDataList.add(legendDTO);
                    });
                    dto.setDataList(lineDataList);
                }
                list.add(dto);
            });
        }
        return list;
    }

    /**
     * Builds pie data: one slice per supply factory, one slice for all water stations together,
     * and two type totals. Slice values are WaterQuantityTotal quantities looked up by "type:code"
     * plus base values from WaterQuantityBase grouped by type. Values travel as strings and are
     * parsed back for sums, so they must stay integral.
     */
    @Override
    public AnnualWaterSupplyDTO annualWaterSupply() {
        AnnualWaterSupplyDTO dto = new AnnualWaterSupplyDTO();
        List<PieChartValDTO> stationData = new ArrayList<>();
        List<PieChartValDTO> typeData = new ArrayList<>();
        Map<String, WaterQuantityTotal> dataMap = new HashMap<>();
        Map<Integer, List<WaterQuantityBase>> baseMap = new HashMap<>();
        List<WaterQuantityTotal> totalList = waterQuantityTotalService.list();
        if (!CollectionUtils.isEmpty(totalList)) {
            // The key joins the row's type and code with ':'. A factory total with code "A1" is
            // found under WATER_SUPPLY_FACTOR's type followed by ":A1", and a duplicate type and
            // code pair makes toMap throw.
            dataMap.putAll(totalList.stream()
                    .collect(Collectors.toMap(e -> e.getType() + ":" + e.getCode(), Function.identity())));
        }
        List<WaterQuantityBase> baseList = waterQuantityBaseService.list();
        if (!CollectionUtils.isEmpty(baseList)) {
            // Base rows are grouped by their type, so factory and station bases are kept apart.
            baseMap.putAll(baseList.stream().collect(Collectors.groupingBy(e -> e.getType())));
        }
        // One-element arrays let the lambdas below add to running totals, because captured locals
        // must be effectively final.
        long[] cityQuantity = {0L};
        long[] townQuantity = {0L};
        List<WaterSupplyFactory> factories = waterSupplyFactoryService.list();
        if (!CollectionUtils.isEmpty(factories)) {
            Map<String, List<WaterQuantityBase>> baseValMap = new HashMap<>();
            if (baseMap != null && baseMap.containsKey(DialogTypeEnum.WATER_SUPPLY_FACTOR.getType())) {
                // Factory base rows are grouped by station name because they are matched by the
                // factory's name, not its code. The key into baseMap here is
                // DialogTypeEnum.WATER_SUPPLY_FACTOR's type.
                baseValMap.putAll(baseMap.get(DialogTypeEnum.WATER_SUPPLY_FACTOR.getType())
                        .stream().collect(Collectors.groupingBy(WaterQuantityBase::getStationName)));
            }
            factories.forEach(i -> {
                PieChartValDTO d1 = new PieChartValDTO();
                d1.setName(i.getName());
                d1.setType(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType());
                // Starts at "0", so a factory without a total row still gets a slice.
                d1.setValue("0");
                if (dataMap != null) {
                    if (dataMap.containsKey(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType() + ":" + i.getCode())) {
                        Integer q = dataMap.get(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType() + ":" + i.getCode()).getWaterQuantity();
                        // A null quantity shows as "0".
                        d1.setValue(q != null ? q.toString() : "0");
                        cityQuantity[0] += (long) (q == null ? 0 : q.intValue());
                    }
                }
                //基数
                if (baseValMap != null && baseValMap.containsKey(i.getName())) {
                    // Only the first base row for a name is used, and a null base counts as 0.
                    // With a total of 1200 and a base of 300 the slice becomes "1500".
                    int baseVal1 = baseValMap.get(i.getName()).get(0).getBaseVal() == null ?
                            0 : baseValMap.get(i.getName()).get(0).getBaseVal().intValue();
                    d1.setValue(String.valueOf(Integer.valueOf(d1.getValue())+ baseVal1));
                }
                stationData.add(d1);
            });
        }

        // All stations fold into one slice. Their totals are summed here, and the base values are
        // added below.
        List<WaterStation> waterStations = waterStationService.list();
        PieChartValDTO d = new PieChartValDTO();
        d.setName("单村水站");
        d.setType(FactorBindTypeEnum.WATER_STATION.getType());
        d.setValue("0");
        if (!CollectionUtils.isEmpty(waterStations)) {
            waterStations.forEach(i -> {
                if (dataMap != null) {
                    if (dataMap.containsKey(FactorBindTypeEnum.WATER_STATION.getType() + ":" + i.getCode())) {
                        Integer q = dataMap.get(FactorBindTypeEnum.WATER_STATION.getType() + ":" + i.getCode())
                                .getWaterQuantity();
                        townQuantity[0] += (long) (q == null ? 0 : q.intValue());
                    }
                }
            });
        }

        // Every non-null base value of the station type is summed, whichever station it belongs
        // to. Station totals 50 and 70 plus bases 10 and 20 give "150".
        if (baseMap != null && baseMap.containsKey(FactorBindTypeEnum.WATER_STATION.getType())) {
            int baseVal = baseMap.get(FactorBindTypeEnum.WATER_STATION.getType())
                    .stream().filter(e -> e.getBaseVal() != null)
                    .mapToInt(WaterQuantityBase::getBaseVal).sum();
            d.setValue(String.valueOf(townQuantity[0] + baseVal));
        } else {
            d.setValue(String.valueOf(townQuantity[0]));
        }

        // The combined station slice always comes after every factory slice.
        stationData.add(d);

        PieChartValDTO cityDto = new PieChartValDTO();
        cityDto.setType(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType());
        cityDto.setName("城镇");
        // The first type total parses each factory slice as a long and sums them, so it includes
        // each factory's base value. The second reuses the station slice value as it stands.
        cityDto.setValue(String.valueOf(stationData.stream().filter(e -> e.getType()
                .equals(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType()))
                .mapToLong(e -> Long.parseLong(e.getValue())).sum()));
        PieChartValDTO townDto = new PieChartValDTO();
        townDto.setType(FactorBindTypeEnum.WATER_STATION.getType());
        townDto.setName("农村");
        townDto.setValue(d.getValue());
        typeData.add(cityDto);
        typeData.add(townDto);

        dto.setStationData(stationData);
        dto.setTypeData(typeData);


        return dto;
    }

    /**
     * Reports today's supply with one item per supply factory and one combined item for all water
     * stations, each with a mom percentage against the same time yesterday, plus an overall total.
     * Today's latest readings come from the realtime tables. Yesterday's come from Mongo history,
     * fetched with one OR query per collection. detailMap collects the items under "code:type"
     * keys, and every station key points at the same shared item d.
     */
    @Override
    public WaterQuantityTotalDTO dayWaterSupply() {
        WaterQuantityTotalDTO dto = new WaterQuantityTotalDTO();
        Double[] waterSupplyQuantity = {0D};
        Double[] lastSupplyQuantity = {0D};
        Double[] waterStationQuantity = {0D};

        boolean[] ifHadData = {false};
        List<WaterQuantityDetailDTO> dataList = new ArrayList<>();
        Map<String, List<WaterFactoryReal>> waterFactoryRealMap = new HashMap<>();
        Map<String, List<WaterStationReal>> waterStationRealMap = new HashMap<>();
        Map<String, List<WaterSupplyFactoryData>> factoryDataMap = new HashMap<>();
        Map<String, List<WaterStationData>> stationDataMap = new HashMap<>();
        // Today runs from midnight until now.
        LocalDateTime startTime = LocalDate.now().atTime(LocalTime.MIN);
        LocalDateTime endTime = LocalDateTime.now();
        Map<String, WaterQuantityDetailDTO> detailMap = new HashMap<>();
        // Rows are ordered newest first, so get(0) of each code group below is that device's
        // latest reading today.
        List<WaterFactoryReal> waterFactoryReals = waterFactoryRealService.list(new LambdaQueryWrapper<WaterFactoryReal>()
                .ge(WaterFactoryReal::getDataTime, df.format(startTime))
                .le(WaterFactoryReal::getDataTime, df.format(endTime))
                .orderByDesc(WaterFactoryReal::getDataTime));
        List<WaterStationReal> waterStationReals = waterStationRealService.list(new LambdaQueryWrapper<WaterStationReal>()
                .ge(WaterStationReal::getDataTime, df.format(startTime))
                .le(WaterStationReal::getDataTime, df.format(endTime))
                .orderByDesc(WaterStationReal::getDataTime));
        List<WaterSupplyFactory> factories = waterSupplyFactoryService.list();
        List<WaterStation> waterStations = waterStationService.list();
        // These start empty and receive an $or of per-device criteria only when at least one
        // device has a reading today.
        Criteria factoryCriteria = new Criteria();
        Criteria stationCriteria = new Criteria();
        if (!CollectionUtils.isEmpty(waterFactoryReals)) {
            waterFactoryRealMap.putAll(waterFactoryReals.stream().collect(Collectors.groupingBy(WaterFactoryReal::getCode)));
        }
        if (!CollectionUtils.isEmpty(waterStationReals)) {
            waterStationRealMap.putAll(waterStationReals.stream().collect(Collectors.groupingBy(WaterStationReal::getCode)));
        }
        if (!CollectionUtils.isEmpty(factories)) {
            List<Criteria> criterias = new ArrayList<>();
            factories.forEach(i -> {
                WaterQuantityDetailDTO d1 = new WaterQuantityDetailDTO();
                d1.setName(i.getName());
                d1.setId(i.getId());
                if (waterFactoryRealMap != null) {
                    if (waterFactoryRealMap.containsKey(i.getCode())) {
                        // The value is the latest todayYield as text, or an empty string when it
                        // is null; an empty value later skips the percentage.
                        d1.setValue(waterFactoryRealMap.get(i.getCode()).get(0)
                                .getTodayYield() != null ? waterFactoryRealMap.get(i.getCode()).get(0).getTodayYield().toString() : "");

                        // The null-checked todayYield is added to the overall total.
                        waterSupplyQuantity[0] += waterFactoryRealMap.get(i.getCode()).get(0)
                                .getTodayYield() != null ? waterFactoryRealMap.get(i.getCode()).get(0).getTodayYield().doubleValue() : 0d;
                        // Yesterday's window is the hour ending exactly one day before the latest
                        // reading: a reading at 14:30:00 gives 13:30:00 to 14:30:00 on the
                        // previous day. Parsing requires dataTime to be in the same layout.
                        LocalDateTime st = LocalDateTime.parse(waterFactoryRealMap.get(i.getCode()).get(0).getDataTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).minusDays(1L).minusHours(1);
                        LocalDateTime et = LocalDateTime.parse(waterFactoryRealMap.get(i.getCode()).get(0).getDataTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).minusDays(1);
                        Criteria criteria1 = Criteria.where("deviceCode").is(i.getCode())
                                .and("dataTime").gte(df.format(st)).lte(df.format(et));
                        criterias.add(criteria1);
                    }
                }
                // Each factory gets its own item under "code:type", whether or not it has a
                // reading today.
                detailMap.put(i.getCode() + ":" + FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType(), d1);
            });
            // All device windows are sent as a single $or query rather than one query per device,
            // and the results are grouped back by device code.
            if (!CollectionUtils.isEmpty(criterias)) {
                Criteria[] array = criterias.toArray(new Criteria[criterias.size()]);
                factoryCriteria.orOperator(array);
                List<WaterSupplyFactoryData> list = mongoTemplate.find(Query.query(factoryCriteria),
                        WaterSupplyFactoryData.class, "water_supply_factory_data");
                if (!CollectionUtils.isEmpty(list)) {
                    factoryDataMap.putAll(list.stream().collect(Collectors.groupingBy(CollectionBaseData::getDeviceCode)));
                }
            }
        }
        // Shared item for all stations. Its value starts at "0" and is replaced by the station
        // total after the loop.
        WaterQuantityDetailDTO d = new WaterQuantityDetailDTO();
        d.setName("单村水站");
        d.setMom("-");
        d.setValue("0");
        if (!CollectionUtils.isEmpty(waterStations)) {
            List<Criteria> criterias = new ArrayList<>();
            waterStations.forEach(i -> {
                if (waterStationRealMap != null) {
                    if (waterStationRealMap.containsKey(i.getCode())) {
                        // Each station's latest todayFlow counts toward both the station total and
                        // the overall total.
                        waterStationQuantity[0] +=
                                waterStationRealMap.get(i.getCode())
                                        .get(0).getTodayFlow() != null ?
                                        waterStationRealMap.get(i.getCode()).get(0).getTodayFlow().doubleValue() : 0D;
                        waterSupplyQuantity[0] += waterStationRealMap.get(i.getCode())
                                .get(0).getTodayFlow() != null ?
                                waterStationRealMap.get(i.getCode()).get(0).getTodayFlow().doubleValue() : 0D;
                        LocalDateTime st = LocalDateTime.parse(waterStationRealMap.get(i.getCode())
                                .get(0).getDataTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                                .minusDays(1L).minusHours(1);
                        LocalDateTime et = LocalDateTime.parse(waterStationRealMap.get(i.getCode())
                                .get(0).getDataTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                                .minusDays(1);
                        Criteria criteria1 = Criteria.where("deviceCode").is(i.getCode())
                                .and("dataTime").gte(df.format(st)).lte(df.format(et));
                        criterias.add(criteria1);
                    }
                }
                // Every station key maps to the same d, so the loop below visits that one item
                // once per station.
                detailMap.put(i.getCode() + ":" + FactorBindTypeEnum.WATER_STATION.getType(), d);
            });

            if (!CollectionUtils.isEmpty(criterias)) {
                Criteria[] array = criterias.toArray(new Criteria[criterias.size()]);
                stationCriteria.orOperator(array);
                List<WaterStationData> list = mongoTemplate.find(Query.query(stationCriteria),
                        WaterStationData.class, "water_station_data");
                if (!CollectionUtils.isEmpty(list)) {
                    stationDataMap.putAll(list.stream().collect(Collectors.groupingBy(CollectionBaseData::getDeviceCode)));
                }
            }

            // Keys are split at the first ':' back into code and type, so device codes must not
            // contain ':' for the split to return them intact.
            if (detailMap != null) {
                detailMap.forEach((k, v) -> {
                    String deviceCode = k.substring(0, k.indexOf(":"));
                    Integer type = Integer.valueOf(k.substring(k.indexOf(":") + 1));
                    // Resets mom to "-" so that it only changes when a usable yesterday value is
                    // found.
                    v.setMom("-");
                    if (type.equals(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType())) {
                        if (factoryDataMap != null) {
                            if (factoryDataMap.containsKey(deviceCode)) {
                                // The newest history document inside yesterday's window is taken,
                                // after sorting by dataTime descending.
                                Double yesterdayVal = factoryDataMap.get(deviceCode).stream()
                                        .sorted(Comparator.comparing(CollectionBaseData::getDataTime).reversed())
                                        .collect(Collectors.toList()).get(0).getTodayYield();
                                if (yesterdayVal != null
                                        && !StringUtils.isEmpty(v.getValue())) {
                                    if (yesterdayVal != 0D) {
                                        // Percent change of today against yesterday, to two
                                        // decimals: today 120 and yesterday 100 give "20.00". A
                                        // zero or null yesterday value leaves "-".
                                        double mom1 = ((Double.parseDouble(v.getValue()) - yesterdayVal) / yesterdayVal) * 100;
                                        v.setMom(String.format("%.2f", mom1));
                                    }
                                }
                            }
                            // A factory item is added whether or not history matched; without a
                            // match its mom stays "-".
                            dataList.add(v);
                        }
                    } else {
                        if (stationDataMap != null) {
                            if (stationDataMap.containsKey(deviceCode)) {
                                Double yesterdayVal = stationDataMap.get(deviceCode).stream()
                                        .sorted(Comparator.comparing(CollectionBaseData::getDataTime).reversed())
                                        .collect(Collectors.toList()).get(0).getTodayFlow();
                                if (yesterdayVal != null
                                        && !StringUtils.isEmpty(v.getValue())) {
                                    if (yesterdayVal != 0D) {
                                        // The station branch only sums yesterday's flows, and the
                                        // percentage for the combined item is computed once after
                                        // the loop. A yesterday flow of 0 is neither added nor
                                        // allowed to set ifHadData.
                                        lastSupplyQuantity[0] += yesterdayVal;
                                        ifHadData[0] = true;
                                    }
                                }
                            }
                        }
                    }

                });
            }
        }
        // The station item shows today's combined flow. Its percentage needs at least one non-zero
        // yesterday flow: today 300 against yesterday 250 gives "20.00".
        d.setValue(waterStationQuantity[0].toString());
        if (!ifHadData[0]) {
            d.setMom("-");
        } else {
            if (lastSupplyQuantity[0] != 0D) {
                double mom = ((waterStationQuantity[0] - lastSupplyQuantity[0]) / lastSupplyQuantity[0]) * 100;
                d.setMom(String.format("%.2f", mom));
            }
        }
        dataList.add(d);
        dto.setDataList(dataList);
        // Overall total of factory yields and station flows, formatted with two decimals.
        dto.setWaterSupplyQuantity(String.format("%.2f", waterSupplyQuantity[0]));
        return dto;
    }

    /**
     * Returns the indicator value stored under this exact name, or null when no such row exists.
     */
    @Override
    public Double waterQuantityDeclineRate() {
        Double gdpNum = null;
        PipeNetworkIndicatorDTO data = pipeNetworkIndicatorService.getDataByName("万元GDP用水量下降率");
        if (data != null) {
            gdpNum = data.getValue();
        }
        return gdpNum;
    }

    /**
     * Sums today's latest flow per township for water stations. It then appends one more item,
     * under a fixed name, holding the sum of the supply factories' latest yields.
     */
    @Override
    public List<ChartValDTO> townDayWaterSupply() {
        List<ChartValDTO> list = new ArrayList<>();
        Map<Long, String> townShipMap = new HashMap<>();
        Map<String, List<WaterStationReal>> waterStationDataMap = new HashMap<>();
        Map<String, List<WaterFactoryReal>> waterSupplyFactoryMap = new HashMap<>();
        // Stations without a township are excluded in SQL, which also keeps null keys out of the
        // groupingBy below.
        List<WaterStation> waterStations = waterStationService.list(new LambdaQueryWrapper<WaterStation>()
                .isNotNull(WaterStation::getTownship));
        List<Township> townshipList = townshipService.list();
        LocalDateTime startTime = LocalDate.now().atTime(LocalTime.MIN);
        if (!CollectionUtils.isEmpty(townshipList)) {
            townShipMap.putAll(townshipList.stream().collect(Collectors.toMap(Township::getId, Township::getName)));
        }
        if (!CollectionUtils.isEmpty(waterStations)) {
            // Today's rows only, newest first, so get(0) per code is each station's latest reading
            // today.
            List<WaterStationReal> realDataList = waterStationRealService.list(new LambdaQueryWrapper<WaterStationReal>()
                    .ge(WaterStationReal::getDataTime, df.format(startTime))
                    .le(WaterStationReal::getDataTime, df.format(LocalDateTime.now()))
                    .orderByDesc(WaterStationReal::getDataTime));
            if (!CollectionUtils.isEmpty(realDataList)) {
                waterStationDataMap.putAll(realDataList.stream().collect(Collectors.groupingBy(WaterStationReal::getCode)));
            }
            // Townships missing from the Township table are skipped, and item order follows
            // HashMap iteration. A township whose stations have no reading today still appears
            // with "0.00".
            waterStations.stream().collect(Collectors.groupingBy(WaterStation::getTownship)).forEach((k, v) -> {
                if (townShipMap != null) {
                    if (townShipMap.containsKey(k)) {
                        ChartValDTO chartValDTO1 = new ChartValDTO();
                        chartValDTO1.setName(townShipMap.get(k));
                        final double[] waterQuantitySum1 = {0D};
                        v.forEach(i -> {
                            if (waterStationDataMap != null) {
                                if (waterStationDataMap.containsKey(i.getCode())) {
                                    // Stations A at 12.5 and B without a reading today give the
                                    // township "12.50".
                                    Double todayFlow = waterStationDataMap.get(i.getCode()).get(0).getTodayFlow();
                                    waterQuantitySum1[0] += todayFlow != null ? todayFlow : 0D;
                                }
                            }
                        });
                        chartValDTO1.setValue(String.format("%.2f", waterQuantitySum1[0]));
                        list.add(chartValDTO1);
                    }
                }
            });
        }
        List<WaterSupplyFactory> factoryList = waterSupplyFactoryService.list();
        // The factory item is always appended last. It shows "0" when there are no factories and a
        // two-decimal sum otherwise.
        ChartValDTO chartValDTO = new ChartValDTO();
        chartValDTO.setName("城区");
        chartValDTO.setValue("0");
        if (!CollectionUtils.isEmpty(factoryList)) {
            // Same today-only, newest-first query as for stations, so get(0) is each factory's
            // latest yield.
            List<WaterFactoryReal> realDataList = waterFactoryRealService.list(new LambdaQueryWrapper<WaterFactoryReal>()
                    .ge(WaterFactoryReal::getDataTime, df.format(startTime))
                    .le(WaterFactoryReal::getDataTime, df.format(LocalDateTime.now()))
                    .orderByDesc(WaterFactoryReal::getDataTime));
            if (!CollectionUtils.isEmpty(realDataList)) {
                waterSupplyFactoryMap.putAll(realDataList.stream().collect(Collectors.groupingBy(WaterFactoryReal::getCode)));
            }
            final double[] waterQuantitySum = {0D};
            factoryList.forEach(i -> {
                if (waterSupplyFactoryMap != null) {
                    if (waterSupplyFactoryMap.containsKey(i.getCode())) {
                        Double todayYield = waterSupplyFactoryMap.get(i.getCode()).get(0).getTodayYield();
                        waterQuantitySum[0] += todayYield != null ? todayYield : 0D;
                    }
                }
            });
            chartValDTO.setValue(String.format("%.2f", waterQuantitySum[0]));
        }
        list.add(chartValDTO);
        return list;
    }

    /**
     * Keeps only the newest realtime row per station code, named from the station table when its
     * code is known, sorted newest first.
     */
    @Override
    public List<RealWaterStationDateDTO> realWaterStationMonitor() {
        List<RealWaterStationDateDTO> list = new ArrayList<>();
        List<WaterStation> stations = waterStationService.list();
        Map<String, RealWaterStationDateDTO> map = new HashMap<>();
        Map<String, String> stationMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(stations)) {
            // toMap throws when two stations share a code.
            stationMap.putAll(stations.stream().collect(Collectors.toMap(WaterStation::getCode, WaterStation::getName)));
        }
        // The descending order matters: the de-duplication below keeps the first row it meets per
        // code.
        List<WaterStationReal> waterStationReals = waterStationRealService.list(new LambdaQueryWrapper<WaterStationReal>()
                .orderByDesc(WaterStationReal::getDataTime));
        if (!CollectionUtils.isEmpty(waterStationReals)) {
            waterStationReals.forEach(i -> {
                RealWaterStationDateDTO dto = new RealWaterStationDateDTO();
                BeanUtils.copyProperties(i, dto);
                // A row whose code matches no station is still listed, with whatever name
                // copyProperties gave it.
                if (stationMap != null) {
                    if (stationMap.containsKey(i.getCode())) {
                        dto.setName(stationMap.get(i.getCode()));
                    }
                }
                // The first row seen for a code is its newest and is the one added. The map then
                // only marks codes as seen; later rows overwrite its value but are never listed.
                if (map != null) {
                    if (!map.containsKey(i.getCode())) {
                        list.add(dto);
                    }
                } else {
                    list.add(dto);
                }
                map.put(i.getCode(), dto);
            });
        }
        // The kept rows are sorted again by dataTime descending. A null dataTime in any kept row
        // would make the comparator throw.
        if (!CollectionUtils.isEmpty(list)) {
            //按照数据时间倒序输出
            list.sort(Comparator.comparing(RealWaterStationDateDTO::getDataTime).reversed());
        }
        return list;
    }

    /**
     * Counts pump station warnings per hour for each of the last seven days, from
     * pump_station_warning_data. When the range holds no warnings at all, the result is empty
     * rather than seven days of zeros.
     */
    @Override
    public List<WarnSectionAnalysisDTO> warnSectionAnalysis() {
        List<WarnSectionAnalysisDTO> resultList = new ArrayList<>();
        //查询过去7天的数据
        List<String> days = DateUtils.getBetweenDays(df2.format(LocalDate.now().minusDays(6)),
                df2.format(LocalDate.now()));
        // The query starts at midnight six days ago. The day keys come from
        // DateUtils.getBetweenDays called with the same first and last day as df2 strings.
        LocalDateTime startTime = LocalDate.now().atTime(LocalTime.MIN).minusDays(6);
        List<WaterSupplyPumpStationWarnData> dataList = mongoTemplate.find(Query.query(Criteria.where("dataTime")
                .gte(df.format(startTime))
                .lte(df.format(LocalDateTime.now()))), WaterSupplyPumpStationWarnData.class,
                "pump_station_warning_data");
        // Documents are grouped by the date before the first space in dataTime, then by the hour
        // between that space and the first ':'. A time of 08:15:00 lands in hour "08".
        if (!CollectionUtils.isEmpty(dataList)) {
            //按照日期分类
            Map<String, List<WaterSupplyPumpStationWarnData>> dataMap = dataList.stream().collect(Collectors.groupingBy(e -> e.getDataTime().substring(0, e.getDataTime().indexOf(" "))));
            // One entry per day key, in the order the helper returned them; a day with no warnings
            // still gets 24 zero hours.
            days.forEach(day -> {
                WarnSectionAnalysisDTO dto = new WarnSectionAnalysisDTO();
                dto.setDateTime(day);
                List<LineValDTO> valList = new ArrayList<>();
                Map<String, List<WaterSupplyPumpStationWarnData>> hourMap = new HashMap<>();
                if (dataMap != null) {
                    if (dataMap.containsKey(day)) {
                        hourMap.putAll(dataMap.get(day).stream()
                                .collect(Collectors.groupingBy(e -> e
                                        .getDataTime().substring(e.getDataTime().indexOf(" ") + 1,
                                                e.getDataTime().indexOf(":")))));
                    }
                }
                // Every day gets all 24 hours from getHour, each defaulting to "0". A non-zero
                // value is the number of warnings in that hour bucket.
                getHour().forEach(h -> {
                    LineValDTO l = new LineValDTO();
                    l.setDateTime(h);
                    l.setValue("0");
                    if (hourMap != null) {
                        if (hourMap.containsKey(h)) {
                            l.setValue(String.valueOf(hourMap.get(h).size()));
                        }
                    }
                    valList.add(l);
                });
                dto.setDataList(valList);
                resultList.add(dto);
            });
        }
        return resultList;
    }

    /**
     * Ranks pump stations by warning count since the start of the current month and returns at
     * most ten.
     */
    @Override
    public List<ChartValDTO> pumpStationPressureWarn() {
        List<ChartValDTO> list = new ArrayList<>();
        List<ChartValDTO> newList = new ArrayList<>();
        Map<String, String> codeMap = new HashMap<>();
        // Midnight on day 1 of the current month: on the 17th the range starts at the 1st 00:00:00
        // and runs until now.
        LocalDateTime startTime = LocalDate.now().atTime(LocalTime.MIN).withDayOfMonth(1);
        List<WaterSupplyPumpStation> waterSupplyPumpStationList = waterSupplyPumpStationService.list();
        if (!CollectionUtils.isEmpty(waterSupplyPumpStationList)) {
            // toMap throws when two stations share a code.
            codeMap.putAll(waterSupplyPumpStationList.stream()
                    .collect(Collectors.toMap(WaterSupplyPumpStation::getCode, WaterSupplyPumpStation::getName)));
        }
        List<WaterSupplyPumpStationWarnData> dataList = mongoTemplate.find(Query.query(Criteria.where("dataTime")
                .gte(df.format(startTime))
                .lte(df.format(LocalDateTime.now()))), WaterSupplyPumpStationWarnData.class,
                "pump_station_warning_data");
        if (!CollectionUtils.isEmpty(dataList)) {
            dataList.stream().collect(Collectors
                    .groupingBy(CollectionBaseData::getDeviceCode)).forEach((k, v) -> {
                // Device codes not found among the stations are skipped. After each addition the
                // list is sorted by parsed count, highest first.
                if (codeMap != null) {
                    if (codeMap.containsKey(k)) {
                        ChartValDTO dto = new ChartValDTO();
                        dto.setName(codeMap.get(k));
                        dto.setValue(String.valueOf(v.size()));
                        list.add(dto);
                    }
                }
                //按告警次数倒序
                list.sort((o1, o2) -> Integer.compare(Integer.parseInt(o2.getValue()), Integer.parseInt(o1.getValue())));
            });
        }
        if (!CollectionUtils.isEmpty(list)) {
            // subList returns a view of list, not a copy. Eleven ranked stations yield the first
            // ten, and an empty list returns the empty newList.
            if (list.size() >= 10) {
                newList = list.subList(0, 10);
            } else {
                newList = list.subList(0, list.size());
            }
        }
        return newList;
    }

    /**
     * Lists realtime warning rows of known pump stations, each with the station name and a status
     * label.
     */
    @Override
    public List<RealWarningDataDTO> outletStationWarning() {
        List<RealWarningDataDTO> list = new ArrayList<>();
        Map<String, String> codeMap = new HashMap<>();
        List<WaterSupplyPumpStation> waterSupplyPumpStations = waterSupplyPumpStationService.list();
        if (!CollectionUtils.isEmpty(waterSupplyPumpStations)) {
            // toMap throws when two stations share a code.
            codeMap.putAll(waterSupplyPumpStations.stream().collect(Collectors
                    .toMap(WaterSupplyPumpStation::getCode, WaterSupplyPumpStation::getName)));
        }
        List<PumpStationWarningReal> pumpStationWarningReals = pumpStationWarningRealService.list();
        if (!CollectionUtils.isEmpty(pumpStationWarningReals)) {
            pumpStationWarningReals.forEach(i -> {
                if (codeMap != null) {
                    // Warnings whose code matches no station are left out.
                    if (codeMap.containsKey(i.getCode())) {
                        RealWarningDataDTO dto = new RealWarningDataDTO();
                        BeanUtils.copyProperties(i, dto);
                        // Status 1 gets one label and any other non-null status gets the other; a
                        // null status leaves statusName unset.
                        if (i.getStatus() != null) {
                            dto.setStatusName(i.getStatus().intValue() == 1 ? "未恢复" : "已恢复");
                        }
                        dto.setName(codeMap.get(i.getCode()));
                        list.add(dto);
                    }
                }
            });
        }
        return list;
    }

    /**
     * type is compared with FactorBindTypeEnum types, not DialogTypeEnum. startTime and endTime
     * are compared as strings against dataTime, so they need the stored layout. An unknown type, a
     * missing id or no data returns an empty list.
     */
    @Override
    public List<LineLegendDTO> dialogLine(Integer type, Long id, String startTime, String endTime) {
        List<LineLegendDTO> list = new ArrayList<>();
        Query query = new Query();
        if (type.equals(FactorBindTypeEnum.WATER_SUPPLY_PUMP.getType())) {
            WaterSupplyPumpStation dto = waterSupplyPumpStationService.getById(id);
            if (dto != null) {
                query.addCriteria(Criteria.where("deviceCode").is(dto.getCode())
                        .and("dataTime").gte(startTime)
                        .lte(endTime));
                // Pump history goes straight to the builder, which returns an empty list when
                // nothing matches.
                list = getWaterSupplyPumpHisData(query);
            }
        } else if (type.equals(FactorBindTypeEnum.WATER_SUPPLY_FACTOR.getType())) {
            WaterSupplyFactory dto = waterSupplyFactoryService.getById(id);
            if (dto != null) {
                // The factory and station branches run these criteria once to see whether any data
                // exists. Only then do they pass an equal Query to the builder, which runs it
                // again.
                List<WaterSupplyFactoryData> dataList = mongoTemplate.find(Query
                                .query(Criteria
                                        .where("deviceCode").is(dto.getCode())
                                        .and("dataTime").gte(startTime)
                                        .lte(endTime))
                        , WaterSupplyFactoryData.class, "water_supply_factory_data");
                if (!CollectionUtils.isEmpty(dataList)) {
                    query.addCriteria(Criteria.where("deviceCode").is(dto.getCode())
                            .and("dataTime").gte(startTime)
                            .lte(endTime));
                    list = getWaterFactoryHisData(query);
                }
            }
        } else if (type.equals(FactorBindTypeEnum.WATER_STATION.getType())) {
            // Same probe-then-build sequence as the factory branch, against water_station_data.
            WaterStation dto = waterStationService.getById(id);
            if (dto != null) {
                List<WaterStationData> dataList = mongoTemplate.find(Query
                        .query(Criteria.where("deviceCode").is(dto.getCode())
                                .and("dataTime").gte(startTime)
                                .lte(endTime)), WaterStationData.class, "water_station_data");
                if (!CollectionUtils.isEmpty(dataList)) {
                    query.addCriteria(Criteria.where("deviceCode").is(dto.getCode())
                            .and("dataTime").gte(startTime)
                            .lte(endTime));
                    list = getWaterStationHisData(query);

                }


            }
        }


        return list;
    }

    /**
     * 泵站历史数据
     */
    private List<LineLegendDTO> getWaterSupplyPumpHisData(Query query) {
        // Turns pump history into three series in fixed order: outlet pressure, inlet pressure and
        // flow rate. Each document adds one point to each series, a null reading becomes "", and
        // points keep Mongo's return order. No documents gives an empty list, not three empty
        // series.
        List<LineLegendDTO> list = new ArrayList<>();
        List<WaterSupplyPumpStationData> dataList = mongoTemplate.find(query, WaterSupplyPumpStationData.class,
                "water_supply_pump_station_data");
        if (!CollectionUtils.isEmpty(dataList)) {
            LineLegendDTO d1 = new LineLegendDTO();
            List<LineValDTO> dL1 = new ArrayList<>();
            d1.setLegend("出水压力");
            LineLegendDTO d2 = new LineLegendDTO();
            List<LineValDTO> dL2 = new ArrayList<>();
            d2.setLegend("进水压力");
            LineLegendDTO d3 = new LineLegendDTO();
            List<LineValDTO> dL3 = new ArrayList<>();
            d3.setLegend("瞬时流量");
            dataList.forEach(i -> {
                LineValDTO data1 = new LineValDTO();
                LineValDTO data2 = new LineValDTO();
                LineValDTO data3 = new LineValDTO();
                data1.setDateTime(i.getDataTime());
                data2.setDateTime(i.getDataTime());
                data3.setDateTime(i.getDataTime());
                data1.setValue(i.getOutletPressure() == null ? "" : i.getOutletPressure().toString());
                data2.setValue(i.getInletPressure() == null ? "" : i.getInletPressure().toString());
                data3.setValue(i.getFlowRate() == null ? "" : i.getFlowRate().toString());
                dL1.add(data1);
                dL2.add(data2);
                dL3.add(data3);
            });
            d1.setDataList(dL1);
            d2.setDataList(dL2);
            d3.setDataList(dL3);
            list.add(d1);
            list.add(d2);
            list.add(d3);
        }
        return list;
    }

    /**
     * 水厂历史数据
     */
    private List<LineLegendDTO> getWaterFactoryHisData(Query query) {
        // Same shape as the pump builder for factory history, with series in the order residual
        // chlorine, ph, tub.
        List<LineLegendDTO> list = new ArrayList<>();
        List<WaterSupplyFactoryData> dataList = mongoTemplate.find(query, WaterSupplyFactoryData.class,
                "water_supply_factory_data");
        if (!CollectionUtils.isEmpty(dataList)) {
            LineLegendDTO d1 = new LineLegendDTO();
            List<LineValDTO> dL1 = new ArrayList<>();
            d1.setLegend("出水余氯");
            LineLegendDTO d2 = new LineLegendDTO();
            List<LineValDTO> dL2 = new ArrayList<>();
            d2.setLegend("出水PH");
            LineLegendDTO d3 = new LineLegendDTO();
            List<LineValDTO> dL3 = new ArrayList<>();
            d3.setLegend("出水浊度");
            dataList.forEach(i -> {
                LineValDTO data1 = new LineValDTO();
                LineValDTO data2 = new LineValDTO();
                LineValDTO data3 = new LineValDTO();
                data1.setDateTime(i.getDataTime());
                data2.setDateTime(i.getDataTime());
                data3.setDateTime(i.getDataTime());
                data1.setValue(i.getResidualChlorine() == null ? "" : i.getResidualChlorine().toString());
                data2.setValue(i.getPh() == null ? "" : i.getPh().toString());
                data3.setValue(i.getTub() == null ? "" : i.getTub().toString());
                dL1.add(data1);
                dL2.add(data2);
                dL3.add(data3);
            });
            d1.setDataList(dL1);
            d2.setDataList(dL2);
            d3.setDataList(dL3);
            list.add(d1);
            list.add(d2);
            list.add(d3);
        }
        return list;
    }

    /**
     * 水站历史数据
     */
    private List<LineLegendDTO> getWaterStationHisData(Query query) {
        // Same as the factory builder, but reading water_station_data.
        List<LineLegendDTO> list = new ArrayList<>();
        List<WaterStationData> dataList = mongoTemplate.find(query, WaterStationData.class,
                "water_station_data");
        if (!CollectionUtils.isEmpty(dataList)) {
            LineLegendDTO d1 = new LineLegendDTO();
            List<LineValDTO> dL1 = new ArrayList<>();
            d1.setLegend("出水余氯");
            LineLegendDTO d2 = new LineLegendDTO();
            List<LineValDTO> dL2 = new ArrayList<>();
            d2.setLegend("出水PH");
            LineLegendDTO d3 = new LineLegendDTO();
            List<LineValDTO> dL3 = new ArrayList<>();
            d3.setLegend("出水浊度");
            dataList.forEach(i -> {
                LineValDTO data1 = new LineValDTO();
                LineValDTO data2 = new LineValDTO();
                LineValDTO data3 = new LineValDTO();
                data1.setDateTime(i.getDataTime());
                data2.setDateTime(i.getDataTime());
                data3.setDateTime(i.getDataTime());
                data1.setValue(i.getResidualChlorine() == null ? "" : i.getResidualChlorine().toString());
                data2.setValue(i.getPh() == null ? "" : i.getPh().toString());
                data3.setValue(i.getTub() == null ? "" : i.getTub().toString());
                dL1.add(data1);
                dL2.add(data2);
                dL3.add(data3);
            });
            d1.setDataList(dL1);
            d2.setDataList(dL2);
            d3.setDataList(dL3);
            list.add(d1);
            list.add(d2);
            list.add(d3);
        }
        return list;
    }

    /**
     * 24小时
     */
    private static List<String> getHour() {
        // Returns "00" through "23"; the %02d padding makes these match the two-digit hour cut
        // from dataTime strings.
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            hourList.add(String.format("%02d", i));
        }
        return hourList;
    }
}
