/*
 * Backs a township dashboard by reading station and asset tables through MyBatis-Plus services and
 * mappers, filtering each on its township column and mapping the rows into response DTOs. The one
 * exception is townshipSel, which takes no township id and works from the logged-in staff member's
 * data permissions. The monitor methods join a station list to a data table by station code, using
 * HashMaps keyed by code. Each method builds its own lists and maps, so nothing carries over
 * between calls. The fields hold only injected collaborators.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWaterStationDateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.DataPermissionDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataAvgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownShipMapLocationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownshipAssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownshipSelDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.DialogTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageTerminalRealData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterConservationEnterprise;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AutoStationDataMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RainStationMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageAgricultureTerminalMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePumpStationMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageTerminalRealDataMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowmeterService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkLiquidometerService;
import com.valdanix.jiangshan.basicinfo.application.service.RainStationService;
import com.valdanix.jiangshan.basicinfo.application.service.SewageAgricultureTerminalService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipPlatformService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterConservationEnterpriseService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;
import com.valdanix.jiangshan.common.exception.UnifiedException;
import com.valdanix.jiangshan.common.util.DoubleUtils;

import java.io.Serializable;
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
import org.springframework.stereotype.Service;

@Service
public class TownshipPlatformServiceImpl implements TownshipPlatformService {

    /**
     * Permission code that marks the parent node in a staff member's data permissions; the codes
     * of that node's children are matched against township names in townshipSel.
     */
    private final static String townshipCode = "Township";
    @Resource
    private TownshipService townshipService;
    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;
    @Resource
    private WaterStationService waterStationService;
    @Resource
    private RainStationService rainStationService;
    @Resource
    private SewageAgricultureTerminalService sewageAgricultureTerminalService;
    @Resource
    private SewagePumpStationService sewagePumpStationService;
    @Resource
    private PipeNetworkFlowmeterService pipeNetworkFlowmeterService;
    @Resource
    private PipeNetworkLiquidometerService pipeNetworkLiquidometerService;
    @Resource
    private WaterConservationEnterpriseService waterConservationEnterpriseService;
    @Resource
    private WaterStationRealService waterStationRealService;
    @Resource
    private SewageAgricultureTerminalMapper sewageAgricultureTerminalMapper;
    @Resource
    private SewageTerminalRealDataMapper sewageTerminalRealDataMapper;
    @Resource
    private SewagePumpStationMapper sewagePumpStationMapper;
    @Resource
    private AutoStationDataMapper autoStationDataMapper;
    @Resource
    private RainStationMapper rainStationMapper;

    @Override
    public List<TownshipSelDTO> townshipSel() {
        List<TownshipSelDTO> list = new ArrayList<>();
        Map<String,TownshipSelDTO> map = new HashMap<>();
        // A login is required: with no user details the method throws NOT_LOG_IN before it queries
        // any township.
        StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();
        if(staffInfoDTO == null){
            throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN);
        }
        // Loads every township without a filter, so the permission check below only sets flags and
        // never removes an entry.
        List<Township> townShipList = townshipService.list();
        if(!CollectionUtils.isEmpty(townShipList)){
            townShipList.forEach(e -> {
                TownshipSelDTO dto = new TownshipSelDTO();
                dto.setId(e.getId());
                dto.setName(e.getName());
                dto.setIsAuth(0);
                // Keyed by name, not id, because permission codes are compared with names; if two
                // townships share a name, the later one replaces the earlier and only one entry is
                // returned.
                map.put(e.getName(),dto);
            });
        }
        if(staffInfoDTO.getPermissions()!=null && !CollectionUtils.isEmpty(staffInfoDTO.getPermissions().getDataPermissions())){
            List<DataPermissionDTO> dataPermissions = staffInfoDTO.getPermissions().getDataPermissions();
            // Takes the permission nodes whose code is exactly "Township"; only the first of them
            // is used as the parent below.
            List<DataPermissionDTO> townshipAuth = dataPermissions.stream().filter(e -> e.getCode().equals(townshipCode)).collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(townshipAuth)){
                // Children are found by parentId equal to the first node's id. Example: node id 5
                // with code "Township" and children with codes "A" and "B" mark the townships
                // named A and B as authorised, and a child code that names no township is ignored.
                List<DataPermissionDTO> codeList = dataPermissions.stream().filter(e -> e.getParentId().equals(townshipAuth.get(0).getId())).collect(Collectors.toList());
                if(!CollectionUtils.isEmpty(codeList)){
                    codeList.forEach(i -> {
                        if(map != null && map.containsKey(i.getCode())){
                            map.get(i.getCode()).setIsAuth(1);
                        }
                    });
                }
            }
        }
        // The result follows HashMap iteration order, not the order the townships come back from
        // the database, so callers should not rely on any ordering.
        if(map != null){
            map.forEach((k,v) -> {
                list.add(v);
            });
        }
        return list;
    }

    @Override
    public List<TownShipMapLocationDTO> stationLegend(List<Integer> types, Long township) {
        List<TownShipMapLocationDTO> resultList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(types)) {

            // The first three blocks take their codes from DialogTypeEnum, while the later blocks
            // compare and write literal integers, so every new block has to pick a code that the
            // caller sends.
            if(types.contains(DialogTypeEnum.WATER_SUPPLY_PUMP.getType())){
                // One query per requested type; each block filters on its own entity's township
                // column and copies the same five fields.
                List<WaterSupplyPumpStation> waterSupplyPumpStationList = waterSupplyPumpStationService.list(new LambdaQueryWrapper<WaterSupplyPumpStation>()
                        .eq(WaterSupplyPumpStation::getTownship,township));
                if(!CollectionUtils.isEmpty(waterSupplyPumpStationList)){
                    waterSupplyPumpStationList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_SUPPLY_PUMP.getType());
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            if(types.contains(DialogTypeEnum.WATER_STATION.getType())){
                List<WaterStation> waterStationList = waterStationService.list(new LambdaQueryWrapper<WaterStation>()
                        .eq(WaterStation::getTownship,township));
                if(!CollectionUtils.isEmpty(waterStationList)){
                    waterStationList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_STATION.getType());
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            if(types.contains(DialogTypeEnum.WATER_CONSERVATION_ENTERPRISE.getType())){
                List<WaterConservationEnterprise> waterConservationEnterpriseList = waterConservationEnterpriseService.list(new LambdaQueryWrapper<WaterConservationEnterprise>()
                        .eq(WaterConservationEnterprise::getTownship,township));
                if(!CollectionUtils.isEmpty(waterConservationEnterpriseList)){
                    waterConservationEnterpriseList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(DialogTypeEnum.WATER_CONSERVATION_ENTERPRISE.getType());
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            // The literal 8 is used both for the membership test and for setType, so a change to
            // the code must be made in both places to keep the filter and the output in step.
            if(types.contains(8)){
                List<RainStation> rainStationList = rainStationService.list(new LambdaQueryWrapper<RainStation>()
                        .eq(RainStation::getTownship,township));
                if(!CollectionUtils.isEmpty(rainStationList)){
                    rainStationList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(8);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            // Same pattern with the literal code 9 for sewage pump stations, used both for
            // matching and as the emitted type.
            if(types.contains(9)){
                List<SewagePumpStation> sewagePumpStationList = sewagePumpStationService.list(new LambdaQueryWrapper<SewagePumpStation>()
                        .eq(SewagePumpStation::getTownship,township));
                if(!CollectionUtils.isEmpty(sewagePumpStationList)){
                    sewagePumpStationList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(9);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            // Same pattern with the literal code 10 for sewage agriculture terminals.
            if(types.contains(10)){
                List<SewageAgricultureTerminal> sewageAgricultureTerminalList = sewageAgricultureTerminalService.list(new LambdaQueryWrapper<SewageAgricultureTerminal>()
                        .eq(SewageAgricultureTerminal::getTownship,township));
                if(!CollectionUtils.isEmpty(sewageAgricultureTerminalList)){
                    sewageAgricultureTerminalList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(10);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            // Same pattern with the literal code 11 for pipe-network flowmeters.
            if(types.contains(11)){
                List<PipeNetworkFlowmeter> pipeNetworkFlowmeterList = pipeNetworkFlowmeterService.list(new LambdaQueryWrapper<PipeNetworkFlowmeter>()
                        .eq(PipeNetworkFlowmeter::getTownship,township));
                if(!CollectionUtils.isEmpty(pipeNetworkFlowmeterList)){
                    pipeNetworkFlowmeterList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(11);
                        resultList.add(mapLocationDTO);
                    });
                }
            }

            // Same pattern with the literal code 12 for pipe-network liquidometers; this is the
            // last type handled, so any code not listed here or above is ignored.
            if(types.contains(12)){
                List<PipeNetworkLiquidometer> pipeNetworkLiquidometerList = pipeNetworkLiquidometerService.list(new LambdaQueryWrapper<PipeNetworkLiquidometer>()
                        .eq(PipeNetworkLiquidometer::getTownship,township));
                if(!CollectionUtils.isEmpty(pipeNetworkLiquidometerList)){
                    pipeNetworkLiquidometerList.forEach(i -> {
                        TownShipMapLocationDTO mapLocationDTO = new TownShipMapLocationDTO();
                        mapLocationDTO.setId(i.getId());
                        mapLocationDTO.setName(i.getName());
                        mapLocationDTO.setLongitude(i.getLongitude());
                        mapLocationDTO.setLatitude(i.getLatitude());
                        mapLocationDTO.setType(12);
                        resultList.add(mapLocationDTO);
                    });
                }
            }



        }
        return resultList;
    }

    @Override
    public TownshipAssetManagementDTO assetManagement(Long township) {
        TownshipAssetManagementDTO dto = new TownshipAssetManagementDTO();
        //供水泵站
        dto.setWaterSupplyStationNum(waterSupplyPumpStationService.count(new LambdaQueryWrapper<WaterSupplyPumpStation>()
                .eq(WaterSupplyPumpStation::getTownship,township)));
        //节水企业
        dto.setWaterConservationEnterpriseNum(waterConservationEnterpriseService.count(new LambdaQueryWrapper<WaterConservationEnterprise>()
                .eq(WaterConservationEnterprise::getTownship,township)));
        //水站
        dto.setWaterStationNum(waterStationService.count(new LambdaQueryWrapper<WaterStation>()
                .eq(WaterStation::getTownship,township)));
        //农村生活污水泵站
        dto.setSewagePumpStationNum(sewagePumpStationService.count(new LambdaQueryWrapper<SewagePumpStation>()
                .eq(SewagePumpStation::getTownship,township)));
        //农灌终端
        dto.setSewageAgricultureTerminalNum(sewageAgricultureTerminalService.count(new LambdaQueryWrapper<SewageAgricultureTerminal>()
                .eq(SewageAgricultureTerminal::getTownship,township)));
        //自动站
        dto.setRainStationNum(rainStationService.count(new LambdaQueryWrapper<RainStation>()
                .eq(RainStation::getTownship,township)));
        return dto;
    }

    @Override
    public List<RealWaterStationDateDTO> realWaterStationMonitor(Long township) {
        List<RealWaterStationDateDTO> list = new ArrayList<>();
        List<WaterStation> stations = waterStationService.list(new LambdaQueryWrapper<WaterStation>()
        .eq(WaterStation::getTownship,township));
        Map<String,RealWaterStationDateDTO> map = new HashMap<>();
        Map<String, String> stationMap = new HashMap<>();
        List<String> codeList = new ArrayList<>();
        if(!CollectionUtils.isEmpty(stations)){
            // Collectors.toMap throws IllegalStateException when two stations in the township
            // share a code, and it also fails if a station name is null, so codes are expected to
            // be unique and names present.
            stationMap.putAll(stations.stream().collect(Collectors.toMap(WaterStation::getCode,WaterStation::getName)));
            codeList.addAll(stations.stream().map(e -> e.getCode()).collect(Collectors.toList()));
            // The query has no row limit: it fetches every stored reading for these codes, newest
            // first, and the loop keeps only the first one per code.
            List<WaterStationReal> waterStationReals = waterStationRealService.list(new LambdaQueryWrapper<WaterStationReal>()
                    .in(WaterStationReal::getCode,codeList).orderByDesc(WaterStationReal::getDataTime));
            if(!CollectionUtils.isEmpty(waterStationReals)){
                // Because the rows arrive newest first, the first DTO seen for a code is the one
                // added to the list. Example: code C with readings at 10:00 and 09:00 adds the
                // 10:00 DTO; the 09:00 DTO only replaces the map entry and never reaches the list.
                waterStationReals.forEach(i -> {
                    RealWaterStationDateDTO dto = new RealWaterStationDateDTO();
                    BeanUtils.copyProperties(i,dto);
                    // The name comes from the station table and is set after copyProperties, so it
                    // takes precedence over any name-like property copied from the reading.
                    if(stationMap != null && stationMap.containsKey(i.getCode())){
                        dto.setName(stationMap.get(i.getCode()));
                    }
                    if(map !=null){
                        if(!map.containsKey(i.getCode())){
                            list.add(dto);
                        }
                    }else {
                        list.add(dto);
                    }
                    map.put(i.getCode(),dto);
                });
            }
            if(!CollectionUtils.isEmpty(list)){
                // Sorts across stations by dataTime, newest first. Comparator.comparing throws
                // NullPointerException if a reading has no dataTime.
                list.sort(Comparator.comparing(RealWaterStationDateDTO::getDataTime).reversed());
            }
        }

        return list;
    }

    @Override
    public List<SewageAgricultureTerminalDataDTO> realSewageAgricultureTerminalMonitor(Long township) {

        List<SewageAgricultureTerminalDataDTO> dtoList = new ArrayList<>();
        // Pattern used to turn the realtime row's timestamp into the DTO's string dataTime.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<SewageAgricultureTerminal> sewageAgricultureTerminals = sewageAgricultureTerminalMapper.selectList(new LambdaQueryWrapper<SewageAgricultureTerminal>()
                .eq(SewageAgricultureTerminal::getTownship, township));
        if (!CollectionUtils.isEmpty(sewageAgricultureTerminals)) {
            List<String> codeList = sewageAgricultureTerminals.stream().map(SewageAgricultureTerminal::getCode)
                    .collect(Collectors.toList());
            List<SewageTerminalRealData> sewageTerminalRealData = sewageTerminalRealDataMapper.selectList(new LambdaQueryWrapper<SewageTerminalRealData>()
                    .in(SewageTerminalRealData::getCode, codeList));
            // Starts as an empty map so that terminals with no realtime data look up null. It is
            // replaced by a code-keyed map when rows exist, and toMap throws IllegalStateException
            // if two realtime rows share a code.
            Map<String, SewageTerminalRealData> sewageTerminalRealDataMap = new HashMap<>(sewageTerminalRealData.size());
            if (!CollectionUtils.isEmpty(sewageTerminalRealData)) {
                sewageTerminalRealDataMap = sewageTerminalRealData.stream().collect(Collectors.toMap(SewageTerminalRealData::getCode, Function.identity()));
            }
            for (SewageAgricultureTerminal sewageAgricultureTerminal : sewageAgricultureTerminals) {
                SewageAgricultureTerminalDataDTO dto = new SewageAgricultureTerminalDataDTO();
                // The DTO is added before it is filled; this works because the list holds the
                // reference, so the fields set below still appear in the result.
                dtoList.add(dto);
                SewageTerminalRealData realData = sewageTerminalRealDataMap.get(sewageAgricultureTerminal.getCode());
                dto.setName(sewageAgricultureTerminal.getName());
                if (realData != null) {
                    // Spring copyProperties copies only properties whose names match and whose
                    // types are assignable, so the timestamp is set separately as a formatted
                    // string instead of being copied.
                    BeanUtils.copyProperties(realData, dto);
                    dto.setDataTime(realData.getDataTime().format(df));
                }
            }
        }
        return dtoList;
    }

    @Override
    public List<SewagePumpStationDataDTO> sewagePumpStationData(Long township, Long id) {
        List<SewagePumpStationDataDTO> dtoList = new ArrayList<>();
        SewagePumpStation detail = null;
        if (id != null) {
            detail = sewagePumpStationMapper.selectById(id);
        }else {
            List<SewagePumpStation> sewagePumpStations = sewagePumpStationMapper.selectList(new LambdaQueryWrapper<SewagePumpStation>()
                    .eq(SewagePumpStation::getTownship, township).orderByAsc(SewagePumpStation::getCreateTime));
            // A township with no pump stations returns an empty list before any data query.
            if (CollectionUtils.isEmpty(sewagePumpStations)) {
                return dtoList;
            }else {
                detail = sewagePumpStations.get(0);
            }
        }
        // Only selectById can leave detail null here, when the id matches no row, and that also
        // returns an empty list.
        if (detail == null) {
            return dtoList;
        }
        BaseDataReq req = new BaseDataReq();
        req.setKeywords(detail.getCode());
        // The window starts at midnight seven days before today. If today is day D, it runs from
        // 00:00 of D−7 to LocalTime.MAX of D, so it covers eight calendar days including today.
        req.setStartTime(LocalDateTime.of(LocalDateTime.now().minusDays(7).toLocalDate(), LocalTime.MIN));
        req.setEndTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MAX));
        // The service returns a different DTO type from the sewage package with the same simple
        // name, so each item is copied property by property into this method's return type.
        List<com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO> data = sewagePumpStationService.data(req);
        if (!CollectionUtils.isEmpty(data)) {
            for (com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO datum : data) {
                SewagePumpStationDataDTO dto = new SewagePumpStationDataDTO();
                dtoList.add(dto);
                BeanUtils.copyProperties(datum, dto);
            }
            // sorted produces a new list ordered by dataTime ascending, oldest first; the unsorted
            // list built above is discarded.
            dtoList = dtoList.stream().sorted(Comparator.comparing(SewagePumpStationDataDTO::getDataTime)).collect(Collectors.toList());
        }
        return dtoList;
    }

    @Override
    public List<AutoStationDataDTO> autoStationData(Long township) {
        List<AutoStationDataDTO> dtoList = new ArrayList<>();
        List<RainStation> autoStations = rainStationMapper.selectList(new LambdaQueryWrapper<RainStation>()
                .eq(RainStation::getTownship, township));
        if (!CollectionUtils.isEmpty(autoStations)) {
            // selectNewestList takes no township filter; the readings are narrowed to this
            // township by looking them up with the township's station codes below.
            List<AutoStationData> autoStationData = autoStationDataMapper.selectNewestList();
            Map<String, AutoStationData> stationDataMap = new HashMap<>(autoStationData.size());
            if (!CollectionUtils.isEmpty(autoStationData)) {
                // Keyed by stid, and toMap throws IllegalStateException if the newest list
                // contains two rows with the same stid.
                stationDataMap = autoStationData.stream().collect(Collectors.toMap(AutoStationData::getStid, Function.identity()));
            }
            for (RainStation station : autoStations) {
                // The station table's code is the join key to the reading's stid.
                AutoStationData stationData = stationDataMap.get(station.getCode());
                if (stationData != null) {
                    AutoStationDataDTO dto = new AutoStationDataDTO();
                    dtoList.add(dto);
                    BeanUtils.copyProperties(stationData, dto);
                }
            }
        }
        return dtoList;
    }

    @Override
    public List<AutoStationDataAvgDTO> autoStationDataAvg(Long township) {
        List<AutoStationDataAvgDTO> dtoList = new ArrayList<>();
        // now is read once so that both window bounds and the query share the same instant.
        LocalDateTime now = LocalDateTime.now();
        List<RainStation> autoStations = rainStationMapper.selectList(new LambdaQueryWrapper<RainStation>()
                .eq(RainStation::getTownship, township));
        if (!CollectionUtils.isEmpty(autoStations)) {
            List<String> codeList = autoStations.stream().map(RainStation::getCode)
                    .collect(Collectors.toList());
            // The half-open window [now−3h, now) includes a reading stamped exactly three hours
            // ago and excludes one stamped at now.
            List<AutoStationData> autoStationData = autoStationDataMapper.selectList(new LambdaQueryWrapper<AutoStationData>()
                    .in(AutoStationData::getStid, codeList).ge(AutoStationData::getTime, now.minusHours(3))
                    .lt(AutoStationData::getTime, now));
            if (!CollectionUtils.isEmpty(autoStationData)) {
                // Groups on the exact timestamp, so readings from different stations are averaged
                // together only when their times are identical; times that differ even slightly
                // form separate DTOs.
                Map<LocalDateTime, List<AutoStationData>> map = autoStationData.stream().collect(Collectors.groupingBy(AutoStationData::getTime));
                for (LocalDateTime time : map.keySet()) {
                    List<AutoStationData> dataList = map.get(time);
                    if (!CollectionUtils.isEmpty(dataList)) {
                        AutoStationDataAvgDTO dto = new AutoStationDataAvgDTO();
                        dtoList.add(dto);
                        // ws: 风速
                        List<Double> wsList = dataList.stream().map(AutoStationData::getWs).filter(e -> e != null).collect(Collectors.toList());
                        Double wsSum = wsList.stream().reduce(0d, Double::sum);
                        dto.setTime(time);
                        // When every value in a group is null the DTO is still returned with its
                        // time, but ws stays unset, which also avoids dividing by zero.
                        if (!wsList.isEmpty()) {
                            // The mean is passed to DoubleUtils.fixStringNumber with 2 before it
                            // is stored as ws.
                            dto.setWs(DoubleUtils.fixStringNumber(wsSum/wsList.size(),2));
                        }
                    }
                }
                // The groupingBy map has no defined key order, so the DTOs are sorted by time
                // ascending into a new list before returning.
                dtoList = dtoList.stream().sorted(Comparator.comparing(AutoStationDataAvgDTO::getTime)).collect(Collectors.toList());
            }
        }
        return dtoList;
    }
}
