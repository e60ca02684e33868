/*
 * Serves the dashboard's water data: river totals and lists, recent automatic-station wind
 * averages, the latest reading per station, monthly rainfall for a year, satellite images and
 * per-station history. Each public method runs its own queries through the injected MyBatis-Plus
 * mappers or services and maps the rows into response DTOs, mostly with BeanUtils.copyProperties.
 * The methods do not call one another and keep no state between calls. The only shared pieces are
 * the injected beans. An empty query result gives an empty DTO or list rather than null.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataAvgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainRateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.ReservoirAssetManagementListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RiverAssetManagementListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RiverDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.SatelliteDataDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainfallMonth;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.River;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SatelliteData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AutoStationDataMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AutoStationRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RainStationMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RiverMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SatelliteDataMapper;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.RainfallMonthService;
import com.valdanix.jiangshan.basicinfo.application.service.SmoothWaterDischargeService;
import com.valdanix.jiangshan.common.dto.FileDetailDTO;
import com.valdanix.jiangshan.common.util.DoubleUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class SmoothWaterDischargeServiceImpl implements SmoothWaterDischargeService {

    @Resource
    private RiverMapper riverMapper;
    @Resource
    private AutoStationDataMapper autoStationDataMapper;
    @Resource
    private AutoStationRealMapper autoStationRealMapper;
    @Resource
    private RainStationMapper rainStationMapper;
    @Resource
    private SatelliteDataMapper satelliteDataMapper;
    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private RainfallMonthService rainfallMonthService;

    @Override
    public RiverAssetManagementListDTO riverAssetManagement() {
        //河流资产管理
        RiverAssetManagementListDTO dto = new RiverAssetManagementListDTO();
        //查询河流
        List<River> rivers = riverMapper.selectList(new LambdaQueryWrapper<>());
        // Starts at 0.0, so an empty table, or rivers whose lengths are all null, report a length
        // of 0 rather than null.
        Double riverLength = 0.0D;
        if (!CollectionUtils.isEmpty(rivers)) {
            // The count includes rivers with a null length, so riverNum can be larger than the
            // number of lengths summed.
            dto.setRiverNum(rivers.size());
            //计算河长
            List<Double> riverLengthList = rivers.stream().filter(e -> e.getRiverLength() != null)
                    .map(River::getRiverLength).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(riverLengthList)) {
                // The emptiness check above means reduce always yields a value here, so get() does
                // not throw; e.g. lengths 12.5, null and 3.0 give 15.5 with riverNum 3.
                riverLength = riverLengthList.stream().reduce(Double::sum).get();
            }
            //河流资产列表
            List<RiverDTO> riverDTOS = new ArrayList<>();
            // The list is attached before it is filled; the DTO holds the same reference, so the
            // adds below show up in it. When there are no rivers, riverList is never set.
            dto.setRiverList(riverDTOS);
            for (River river : rivers) {
                RiverDTO riverDTO = new RiverDTO();
                // Copies every property whose name and type match between River and RiverDTO.
                BeanUtils.copyProperties(river, riverDTO);
                riverDTOS.add(riverDTO);
            }
        } else {
            dto.setRiverNum(0);
        }
        dto.setRiverLength(riverLength);
        return dto;
    }

    @Override
    public List<AutoStationDataAvgDTO> autoStationDataAvg() {
        //自动站数据平均值
        List<AutoStationDataAvgDTO> dtoList = new ArrayList<>();
        // The window is the last three hours, half-open as [now-3h, now), so a row stamped exactly
        // at now is left out.
        LocalDateTime now = LocalDateTime.now();
        //查询自动站数据
        List<AutoStationData> autoStationData = autoStationDataMapper.selectList(new LambdaQueryWrapper<AutoStationData>()
                .ge(AutoStationData::getTime, now.minusHours(3))
                .lt(AutoStationData::getTime, now));
        if (!CollectionUtils.isEmpty(autoStationData)) {
            //按时间分组
            Map<LocalDateTime, List<AutoStationData>> map = autoStationData.stream().collect(Collectors.groupingBy(AutoStationData::getTime));
            for (LocalDateTime time : map.keySet()) {
                List<AutoStationData> dataList = map.get(time);
                if (!CollectionUtils.isEmpty(dataList)) {
                    AutoStationDataAvgDTO dto = new AutoStationDataAvgDTO();
                    // The DTO is added even when no station reported ws, in which case only its
                    // time is set.
                    dtoList.add(dto);
                    //处理数据
                    List<Double> wsList = dataList.stream().filter(e -> e.getWs() != null)
                            .map(AutoStationData::getWs).collect(Collectors.toList());
                    dto.setTime(time);
                    // Averages only the non-null ws values; e.g. 2.0, null and 3.5 give 5.5 / 2 =
                    // 2.75 before rounding to two places.
                    if (!wsList.isEmpty()) {
                        Double wsSum = wsList.stream().reduce(Double::sum).get();
                        dto.setWs(DoubleUtils.fixStringNumber(wsSum / wsList.size(), 2));
                    }
                }
            }
            // HashMap key order is unspecified, so the result is sorted by time ascending here.
            dtoList = dtoList.stream().sorted(Comparator.comparing(AutoStationDataAvgDTO::getTime)).collect(Collectors.toList());
        }

        return dtoList;
    }

    @Override
    public List<AutoStationDataDTO> autoStationData() {
        //自动站数据
        List<AutoStationDataDTO> dtoList = new ArrayList<>();
        //查询自动站
        List<RainStation> autoStations = rainStationMapper.selectList(new LambdaQueryWrapper());
        if (!CollectionUtils.isEmpty(autoStations)) {
            //查询自动站实时数据
            List<AutoStationData> autoStationData = autoStationDataMapper.selectNewestList();
            Map<String, AutoStationData> stationDataMap = new HashMap<>(autoStationData.size());
            if (!CollectionUtils.isEmpty(autoStationData)) {
                // Keyed by stid, which expects at most one newest row per station; toMap throws
                // IllegalStateException on a duplicate key.
                stationDataMap = autoStationData.stream().collect(Collectors.toMap(AutoStationData::getStid, Function.identity()));
            }
            for (RainStation station : autoStations) {
                // Matches the station's code against the reading's stid. Stations with no reading
                // are skipped, so the result can be shorter than the station list.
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
    public ReservoirAssetManagementListDTO reservoirAssetManagement() {
        //水库资产管理
        ReservoirAssetManagementListDTO dto = new ReservoirAssetManagementListDTO();

        return dto;
    }



    @Override
    public List<RainRateDTO> rainRate(Integer year) {
        List<RainRateDTO> dtoList = new ArrayList<>();
        // One DTO per stored month, in month order; months with no row simply do not appear.
        List<RainfallMonth> list = rainfallMonthService.list(new LambdaQueryWrapper<RainfallMonth>()
                .eq(RainfallMonth::getYear, year).orderByAsc(RainfallMonth::getMonth));
        if (!CollectionUtils.isEmpty(list)) {
            for (RainfallMonth rainfallMonth : list) {
                RainRateDTO dto = new RainRateDTO();
                dtoList.add(dto);
                dto.setMonth(rainfallMonth.getMonth());
                dto.setPr(rainfallMonth.getRainfall());
            }
        }
        return dtoList;
    }

    @Override
    public List<SatelliteDataDTO> satelliteDataList(LocalDateTime startTime, LocalDateTime endTime) {
        List<SatelliteDataDTO> dtoList = new ArrayList<>();
        // Half-open window [startTime, endTime), oldest first.
        List<SatelliteData> satelliteData = satelliteDataMapper.selectList(new LambdaQueryWrapper<SatelliteData>()
                .ge(SatelliteData::getTime, startTime)
                .lt(SatelliteData::getTime, endTime)
                .orderByAsc(SatelliteData::getTime));
        for (SatelliteData data : satelliteData) {
            SatelliteDataDTO dto = new SatelliteDataDTO();
            dtoList.add(dto);
            dto.setTime(data.getTime());
            // Only the first file stored under the pic value is returned; pic stays unset when
            // there are none.
            java.util.List<FileDetailDTO> files = dfsHelper.getFiles(data.getPic());
            if (!CollectionUtils.isEmpty(files)) {
                dto.setPic(files.get(0));
            }
        }
        return dtoList;
    }

    @Override
    public RainStationDTO rainStationDialog(Long id) {
        RainStationDTO dto = new RainStationDTO();
        // An unknown id yields an empty DTO, not null.
        RainStation rainStation = rainStationMapper.selectById(id);
        if (rainStation != null) {
            BeanUtils.copyProperties(rainStation, dto);
            //查询实时数据
            java.util.List<AutoStationReal> autoStationReals = autoStationRealMapper.selectList(new LambdaQueryWrapper<AutoStationReal>()
                    .eq(AutoStationReal::getStid, dto.getCode()));
            if (!CollectionUtils.isEmpty(autoStationReals)) {
                AutoStationReal autoStationReal = autoStationReals.get(0);
                dto.setTime(autoStationReal.getTime());
                dto.setPr(autoStationReal.getPr());
                dto.setWd(autoStationReal.getWd());
                dto.setWs(autoStationReal.getWs());
            }
        }
        return dto;
    }

    @Override
    public java.util.List<RainStationDataDTO> rainStationDataList(Long id, LocalDateTime startTime, LocalDateTime endTime) {
        List<RainStationDataDTO> dtoList = new ArrayList<>();
        // An unknown id yields an empty list.
        RainStation rainStation = rainStationMapper.selectById(id);
        if (rainStation != null) {
            // Filters by the station's code within the half-open range [startTime, endTime),
            // oldest first.
            List<AutoStationData> data = autoStationDataMapper.selectList(new LambdaQueryWrapper<AutoStationData>()
                    .ge(AutoStationData::getTime, startTime)
                    .lt(AutoStationData::getTime, endTime)
                    .eq(AutoStationData::getStid, rainStation.getCode())
                    .orderByAsc(AutoStationData::getTime));
            if (!CollectionUtils.isEmpty(data)) {
                for (AutoStationData datum : data) {
                    RainStationDataDTO dto = new RainStationDataDTO();
                    dtoList.add(dto);
                    BeanUtils.copyProperties(datum, dto);
                }
            }
        }
        return dtoList;
    }
}
