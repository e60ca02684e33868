/*
 * Serves rain stations from the database, adding each station's township name and its latest live
 * auto-station reading, and lists historical auto-station readings and monthly rainfall totals.
 * The station code is the join key: it is matched against the stid column of both the real-time
 * and the historical auto-station tables. detail, page and listAll all go through realMap and
 * setReal, so a station with no live row simply keeps its real-time DTO fields unset. data works
 * in two steps: it first resolves the matching stations, then fetches their history newest first.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.RainDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.RainfallMonthDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainfallMonth;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RainStationMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.AutoStationDataService;
import com.valdanix.jiangshan.basicinfo.application.service.AutoStationRealService;
import com.valdanix.jiangshan.basicinfo.application.service.RainStationService;
import com.valdanix.jiangshan.basicinfo.application.service.RainfallMonthService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 雨量站 服务实现类（站点即自动站，实时数据取 AutoStationReal，历史数据取 AutoStationData）
 * </p>
 */
@Service
public class RainStationServiceImpl extends ServiceImpl<RainStationMapper, RainStation> implements RainStationService {

    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance can be shared by
     * every call to data().
     */
    private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Resource
    private TownshipService townshipService;
    @Resource
    private AutoStationRealService autoStationRealService;
    @Resource
    private AutoStationDataService autoStationDataService;
    @Resource
    private RainfallMonthService rainfallMonthService;

    /**
     * Throws DATA_NOT_EXIST when the id matches no row. The township name stays unset when the
     * township id is null or no township has that id. A null or empty code makes realMap return an
     * empty map, so setReal receives null and leaves the real-time fields unset.
     */
    @Override
    public RainStationDTO detail(Long id) {
        RainStation station = this.getById(id);
        if (station == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        RainStationDTO res = new RainStationDTO();
        BeanUtils.copyProperties(station, res);
        if (station.getTownship() != null) {
            Township township = townshipService.getById(station.getTownship());
            if (township != null) {
                res.setTownshipName(township.getName());
            }
        }
        setReal(res, realMap(Collections.singletonList(station.getCode())).get(station.getCode()));
        return res;
    }

    /**
     * Pages non-deleted stations, optionally filtered by township and by a keyword. The entity
     * page is filled by this.page and then copied into a DTO page that keeps its current, size and
     * total.
     */
    @Override
    public Page<RainStationDTO> page(PipeReq req) {
        LambdaQueryWrapper<RainStation> lambdaQueryWrapper = new LambdaQueryWrapper<RainStation>()
                .eq(RainStation::getIsDeleted, 0);
        if (req.getTownship() != null) {
            lambdaQueryWrapper.eq(RainStation::getTownship, req.getTownship());
        }
        // The keyword OR is wrapped in and() so that it is parenthesised. Without the grouping, a
        // deleted row whose name matched the keyword would pass the OR branch.
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(RainStation::getCode, req.getKeywords())
                    .or().like(RainStation::getName, req.getKeywords()));
        }
        Page<RainStation> data = new Page<>(req.getCurrent(), req.getSize());
        this.page(data, lambdaQueryWrapper);
        Page<RainStationDTO> res = new Page<>(data.getCurrent(), data.getSize());
        res.setTotal(data.getTotal());
        res.setRecords(toDTOs(data.getRecords()));
        return res;
    }

    /**
     * Unlike page, data applies no township filter, only the deletion flag and the keyword.
     */
    @Override
    public List<RainDataDTO> data(BaseDataReq req) {
        //查询所有雨量站
        LambdaQueryWrapper<RainStation> lambdaQueryWrapper = new LambdaQueryWrapper<RainStation>()
                .eq(RainStation::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(RainStation::getCode, req.getKeywords())
                    .or().like(RainStation::getName, req.getKeywords()));
        }
        List<RainStation> stations = this.list(lambdaQueryWrapper);
        List<RainDataDTO> res = new ArrayList<>();
        if (stations.isEmpty()) {
            return res;
        }
        //按时间倒序查询这些站的自动站数据
        LambdaQueryWrapper<AutoStationData> dataWrapper = new LambdaQueryWrapper<AutoStationData>()
                .in(AutoStationData::getStid, stations.stream().map(RainStation::getCode).collect(Collectors.toList()));
        // The time range applies only when both bounds are given; if either is null, history over
        // all time is returned.
        if (req.getStartTime() != null && req.getEndTime() != null) {
            dataWrapper.ge(AutoStationData::getTime, req.getStartTime()).le(AutoStationData::getTime, req.getEndTime());
        }
        dataWrapper.orderByDesc(AutoStationData::getTime);
        List<AutoStationData> datas = autoStationDataService.list(dataWrapper);
        if (datas.isEmpty()) {
            return res;
        }
        // Rows with a null name are skipped because Collectors.toMap rejects null values. When
        // codes repeat, the merge function keeps the first name.
        Map<String, String> nameMap = stations.stream().filter(s -> s.getName() != null)
                .collect(Collectors.toMap(RainStation::getCode, RainStation::getName, (p1, p2) -> p1));
        return datas.stream().map(d -> {
            RainDataDTO dto = new RainDataDTO();
            dto.setCode(d.getStid());
            // When a code has no name in the map, the name stored on the history row is used
            // instead.
            dto.setName(nameMap.getOrDefault(d.getStid(), d.getStationName()));
            dto.setDataTime(d.getTime() == null ? null : df.format(d.getTime()));
            dto.setRainfall(d.getPr());
            dto.setWindDirection(d.getWd());
            dto.setWindSpeed(d.getWs());
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * A null year or month leaves that field unfiltered. For example, a given year with a null
     * month returns every month of that year, sorted by month ascending.
     */
    @Override
    public List<RainfallMonthDTO> monthData(Integer year, Integer month) {
        LambdaQueryWrapper<RainfallMonth> wrapper = new LambdaQueryWrapper<>();
        if (year != null) {
            wrapper.eq(RainfallMonth::getYear, year);
        }
        if (month != null) {
            wrapper.eq(RainfallMonth::getMonth, month);
        }
        wrapper.orderByAsc(RainfallMonth::getYear).orderByAsc(RainfallMonth::getMonth);
        return rainfallMonthService.list(wrapper).stream().map(x -> {
            RainfallMonthDTO dto = new RainfallMonthDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * Converts every row returned by this.list() through toDTOs.
     */
    @Override
    public List<RainStationDTO> listAll() {
        return toDTOs(this.list());
    }

    /**
     * 转为DTO，带乡镇名称及最新实时数据
     */
    private List<RainStationDTO> toDTOs(List<RainStation> stations) {
        // A null or empty input returns a new empty list at once, which skips the township query
        // and the real-time query.
        if (CollectionUtils.isEmpty(stations)) {
            return new ArrayList<>();
        }
        // All townships are loaded in one query per call rather than one per station; the merge
        // keeps the first name when ids repeat.
        Map<Long, String> tm = townshipService.list().stream()
                .collect(Collectors.toMap(Township::getId, Township::getName, (t1, t2) -> t1));
        // Real-time rows for the whole batch are fetched in a single IN query.
        Map<String, AutoStationReal> realMap = realMap(stations.stream().map(RainStation::getCode).collect(Collectors.toList()));
        return stations.stream().map(x -> {
            RainStationDTO dto = new RainStationDTO();
            BeanUtils.copyProperties(x, dto);
            dto.setTownshipName(tm.get(x.getTownship()));
            setReal(dto, realMap.get(x.getCode()));
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * 按站号取最新实时数据
     */
    private Map<String, AutoStationReal> realMap(Collection<String> codes) {
        // Null and empty codes and duplicate codes are dropped. If none are left, an empty map is
        // returned without querying, so the IN list is never empty.
        List<String> codeList = codes.stream().filter(StringUtils::isNotEmpty).distinct().collect(Collectors.toList());
        if (codeList.isEmpty()) {
            return new HashMap<>();
        }
        // When several live rows share a stid, the merge keeps the one with the later time, and a
        // row with a null time loses to any timed row. For example, r1 at 10:00 and r2 at 10:05
        // keep r2; if both times are null, r1 is kept.
        return autoStationRealService.list(new LambdaQueryWrapper<AutoStationReal>().in(AutoStationReal::getStid, codeList))
                .stream().collect(Collectors.toMap(AutoStationReal::getStid, Function.identity(), (r1, r2) ->
                        r2.getTime() != null && (r1.getTime() == null || r2.getTime().isAfter(r1.getTime())) ? r2 : r1));
    }

    /**
     * A null real row leaves time, pr, wd and ws as they were copied, so callers can pass a
     * missing map entry directly.
     */
    private void setReal(RainStationDTO dto, AutoStationReal real) {
        if (real != null) {
            dto.setTime(real.getTime());
            dto.setPr(real.getPr());
            dto.setWd(real.getWd());
            dto.setWs(real.getWs());
        }
    }
}
