/*
 * Builds read-only figures about sewage facilities and water quality: facility counts, latest
 * readings, daily and recent time series, quality tallies and per-device detail views. Each public
 * method runs on its own, loading rows through MyBatis-Plus mappers or the injected services and
 * copying them into response DTOs with Spring BeanUtils. Many methods then overlay a real-time row
 * matched by device code. Time windows come from the clock at call time, so results depend on when
 * a method is called. Empty query results give an empty list, a zero, or a DTO with fields left
 * unset.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.AssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.IndicatorItemDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.MonthQualityListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.ParkDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidometerDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageWaterQualityDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.TownshipSewageTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.WaterQualityMonitoringDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkLiqudometerDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkLiquidDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.ChartValDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.DeviceTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.QualifiedRateTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.IndicatorItem;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Park;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkIndicator;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.QualifiedRate;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationReal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageTerminalRealData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageZeroEmission;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityMonitoring;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.IndicatorItemMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.ParkMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowmeterMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkIndicatorMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidometerMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageAgricultureTerminalMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePlantMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePlantRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePumpStationMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewagePumpStationRealMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageTerminalRealDataMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageZeroEmissionMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.TownshipMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterQualityMonitoringMapper;
import com.valdanix.jiangshan.basicinfo.application.service.ClearWaterManageService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowRealService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowmeterService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkLiquidRealService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkLiquidometerService;
import com.valdanix.jiangshan.basicinfo.application.service.QualifiedRateService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePlantService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationService;
import com.valdanix.jiangshan.common.util.DoubleUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring singleton. Its fields hold only the injected mappers (direct table queries) and services
 * (history data queried through a BaseDataReq), so calls never share intermediate results through
 * fields.
 */
@Service
public class ClearWaterManageServiceImpl implements ClearWaterManageService {
	@Resource
	private SewagePlantService sewagePlantService;
	
	@Resource
	private SewageAgricultureTerminalMapper sewageAgricultureTerminalMapper;
	
	@Resource
	private TownshipMapper townshipMapper;
	
	@Resource
	private PipeNetworkFlowmeterService pipeNetworkFlowmeterService;
	
	@Resource
	private PipeNetworkFlowmeterMapper pipeNetworkFlowmeterMapper;
	
	@Resource
	private PipeNetworkLiquidometerService pipeNetworkLiquidometerService;
	
	
	@Resource
	private PipeNetworkLiquidometerMapper pipeNetworkLiquidometerMapper;
	
	@Resource
	private SewagePlantMapper sewagePlantMapper;
	
	@Resource
	private SewagePumpStationService sewagePumpStationService;
	
	@Resource
	private SewagePumpStationMapper sewagePumpStationMapper;
	
	@Resource
	private ParkMapper parkMapper;
	
	@Resource
	private IndicatorItemMapper indicatorItemMapper;
	
	@Resource
	private SewageZeroEmissionMapper sewageZeroEmissionMapper;
	
	@Resource
	private SewageTerminalRealDataMapper sewageTerminalRealDataMapper;
	
	@Resource
	private QualifiedRateService qualifiedRateService;
	
	@Resource
	private WaterQualityMonitoringMapper waterQualityMonitoringMapper;
	
	@Resource
	private PipeNetworkIndicatorMapper pipeNetworkIndicatorMapper;
	
	@Resource
	private SewagePlantRealMapper sewagePlantRealMapper;
	
	@Resource
	private SewagePumpStationRealMapper sewagePumpStationRealMapper;
	
	@Resource
	private PipeNetworkFlowRealService pipeNetworkFlowRealService;
	
	@Resource
	private PipeNetworkFlowRealMapper pipeNetworkFlowRealMapper;
	
	@Resource
	private PipeNetworkLiquidRealService pipeNetworkLiquidRealService;
	
	@Resource
	private PipeNetworkLiquidRealMapper pipeNetworkLiquidRealMapper;
	
	@Resource
	private AlarmMapper alarmMapper;
	
	
	/**
	 * Returns the most recent day-sewage value recorded today for the plant matched by the fixed
	 * keyword. The window runs from 00:00 to the last nanosecond of today, and the newest row is
	 * taken, so with readings at 08:00 and 09:00 the 09:00 value wins. That value may itself be
	 * null; only a wholly empty result falls back to 0.0.
	 */
	@Override
	public Double daySewageRate() {
		BaseDataReq req = new BaseDataReq();
		req.setKeywords("鹿溪污水厂");
		req.setStartTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MIN));
		req.setEndTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MAX));
		List<SewagePlantDataDTO> data = sewagePlantService.data(req);
		if (!CollectionUtils.isEmpty(data)) {
			// dataTime is text in the yyyy-MM-dd HH:mm:ss form (this class parses it with that
			// pattern elsewhere), so string order is also time order and reversed() puts the
			// newest reading first.
			List<SewagePlantDataDTO> collect = data.stream().sorted(Comparator.comparing(BaseDataDTO::getDataTime).reversed()).collect(Collectors.toList());
			return collect.get(0).getDaySewage();
		}
		return 0.0;
	}
	
	/**
	 * Counts sewage agriculture terminals per township. Township ids are gathered first so all
	 * names come from one IN query instead of one lookup per township. Terminals without a
	 * township are left out: terminals in townships 5, 5, 7 and one with none give two entries, 5
	 * with value 2 and 7 with value 1. Entry order follows HashMap key iteration, not name or
	 * count.
	 */
	@Override
	public List<TownshipSewageTerminalDTO> townshipSewageTerminalRate() {
		List<SewageAgricultureTerminal> sewageAgricultureTerminals = sewageAgricultureTerminalMapper.selectList(new LambdaQueryWrapper<>());
		List<TownshipSewageTerminalDTO> list = new ArrayList<>();
		if (!CollectionUtils.isEmpty(sewageAgricultureTerminals)) {
			Set<Long> collect = sewageAgricultureTerminals.stream().map(SewageAgricultureTerminal::getTownship).collect(Collectors.toSet());
			// Starts as an empty map so that townshipMap.get below always has a map to query; an
			// id with no township row just gets a null name.
			Map<Long, String> townshipMap = new HashMap<>(collect.size());
			if (!CollectionUtils.isEmpty(collect)) {
				List<Township> townships = townshipMapper.selectList(new LambdaQueryWrapper<Township>()
						.in(Township::getId, collect));
				if (!CollectionUtils.isEmpty(townships)) {
					// Collectors.toMap throws NullPointerException on a null value, so every
					// township found here needs a name.
					townshipMap = townships.stream().collect(Collectors.toMap(Township::getId, Township::getName));
				}
			}
			
			// The null filter is required because groupingBy rejects null keys with a
			// NullPointerException, and terminals without a township are possible, as the id set
			// above shows.
			Map<Long, List<SewageAgricultureTerminal>> map = sewageAgricultureTerminals.stream().filter(e -> e.getTownship() != null).collect(Collectors.groupingBy(SewageAgricultureTerminal::getTownship));
			for (Long key : map.keySet()) {
				List<SewageAgricultureTerminal> terminalList = map.get(key);
				TownshipSewageTerminalDTO dto = new TownshipSewageTerminalDTO();
				list.add(dto);
				dto.setTownshipName(townshipMap.get(key));
				
				if (!CollectionUtils.isEmpty(terminalList)) {
					dto.setValue(terminalList.size());
				}else {
					dto.setValue(0);
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns the fixed-keyword plant's readings from the start of the day seven days ago through
	 * the end of today, which is eight calendar dates. Each reading is copied into the quality DTO
	 * and the list is sorted oldest first.
	 */
	@Override
	public List<SewageWaterQualityDTO> sewageWaterQuality() {
		List<SewageWaterQualityDTO> dtoList = new ArrayList<>();
		BaseDataReq req = new BaseDataReq();
		req.setKeywords("鹿溪污水厂");
		req.setStartTime(LocalDateTime.of(LocalDateTime.now().minusDays(7).toLocalDate(), LocalTime.MIN));
		req.setEndTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MAX));
		List<SewagePlantDataDTO> data = sewagePlantService.data(req);
		if (!CollectionUtils.isEmpty(data)) {
			for (SewagePlantDataDTO dataDTO : data) {
				SewageWaterQualityDTO dto = new SewageWaterQualityDTO();
				dtoList.add(dto);
				// BeanUtils copies only properties whose names match and whose types are
				// assignable; properties the target lacks are ignored.
				BeanUtils.copyProperties(dataDTO,dto);
			}
			// An empty result skips the sort and returns the empty list.
			dtoList = dtoList.stream().sorted(Comparator.comparing(SewageWaterQualityDTO::getDataTime)).collect(Collectors.toList());
		}
		return dtoList;
	}
	
	/**
	 * Returns today's readings for one pipe-network device as a common code, time and value
	 * series. Type 1 resolves id as a liquidometer and uses its liquid level difference. Type 2
	 * resolves it as a flowmeter and uses its flow. Any other type returns an empty list. The
	 * device's code becomes the query keyword, the window is 00:00 to the end of today, and points
	 * are sorted oldest first.
	 */
	@Override
	public List<PipeNetworkDataDTO> pipeNetworkData(Integer type, Long id) {
		List<PipeNetworkDataDTO> list = new ArrayList<>();
		// type must not be null: comparing the Integer with an int literal unboxes it, and a null
		// would throw NullPointerException.
		if (type == 1) {
			PipeNetworkLiqudometerDTO detail = pipeNetworkLiquidometerService.detail(id);
			BaseDataReq req = new BaseDataReq();
			req.setKeywords(detail.getCode());
			req.setStartTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MIN));
			req.setEndTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MAX));
			List<PipeNetworkLiquidDataDTO> data = pipeNetworkLiquidometerService.data(req);
			if (!CollectionUtils.isEmpty(data)) {
				for (PipeNetworkLiquidDataDTO datum : data) {
					PipeNetworkDataDTO pipeNetworkDataDTO = new PipeNetworkDataDTO();
					list.add(pipeNetworkDataDTO);
					pipeNetworkDataDTO.setDataTime(datum.getDataTime());
					pipeNetworkDataDTO.setCode(datum.getCode());
					pipeNetworkDataDTO.setValue(datum.getLiquidLevelDifference());
				}
				list = list.stream().sorted(Comparator.comparing(PipeNetworkDataDTO::getDataTime)).collect(Collectors.toList());
			}
		} else if (type == 2) {
			PipeNetworkFlowmeterDTO detail = pipeNetworkFlowmeterService.detail(id);
			BaseDataReq req = new BaseDataReq();
			req.setKeywords(detail.getCode());
			req.setStartTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MIN));
			req.setEndTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MAX));
			List<PipeNetworkFlowDataDTO> data = pipeNetworkFlowmeterService.data(req);
			if (!CollectionUtils.isEmpty(data)) {
				for (PipeNetworkFlowDataDTO datum : data) {
					PipeNetworkDataDTO pipeNetworkDataDTO = new PipeNetworkDataDTO();
					list.add(pipeNetworkDataDTO);
					pipeNetworkDataDTO.setDataTime(datum.getDataTime());
					pipeNetworkDataDTO.setCode(datum.getCode());
					pipeNetworkDataDTO.setValue(datum.getFlow());
				}
				list = list.stream().sorted(Comparator.comparing(PipeNetworkDataDTO::getDataTime)).collect(Collectors.toList());
			}
		}
		return list;
	}
	
	/**
	 * Gathers facility totals. Plants, pump stations, agriculture terminals, liquidometers and
	 * flowmeters are each counted with an unfiltered count query, and a length value is added.
	 */
	@Override
	public AssetManagementDTO assetManagement() {
		AssetManagementDTO dto = new AssetManagementDTO();
		Long SewagePlantCount = sewagePlantMapper.selectCount(new LambdaQueryWrapper<>());
		dto.setSewagePlantNum(SewagePlantCount);
		Long sewagePumpStationCount = sewagePumpStationMapper.selectCount(new LambdaQueryWrapper<>());
		dto.setSewagePumpStationNum(sewagePumpStationCount);
		Long sewageAgricultureTerminalCount = sewageAgricultureTerminalMapper.selectCount(new LambdaQueryWrapper<>());
		dto.setSewageAgricultureTerminalNum(sewageAgricultureTerminalCount);
		
		// The length comes from the first indicator row whose name equals the fixed label. If no
		// row matches, sewagePumpLength stays unset rather than being zero.
		List<PipeNetworkIndicator> pipeNetworkIndicators = pipeNetworkIndicatorMapper.selectList(new LambdaQueryWrapper<PipeNetworkIndicator>()
				.eq(PipeNetworkIndicator::getName, "污水管网"));
		if (!CollectionUtils.isEmpty(pipeNetworkIndicators)) {
			dto.setSewagePumpLength(pipeNetworkIndicators.get(0).getValue());
		}
		Long pipeNetworkLiquidometerCount = pipeNetworkLiquidometerMapper.selectCount(new LambdaQueryWrapper<>());
		Long pipeNetworkFlowmeterCount = pipeNetworkFlowmeterMapper.selectCount(new LambdaQueryWrapper<>());
		dto.setPipeNetworkLiquidometerNum(pipeNetworkLiquidometerCount);
		dto.setPipeNetworkFlowmeterNum(pipeNetworkFlowmeterCount);
		return dto;
	}
	
	/**
	 * Builds a daily total sewage series over about the last month, with a percentage change for
	 * each day. Rows are grouped by calendar date, then by device code. Each code contributes its
	 * largest daySewage that day and the codes' maxima are summed. Example: on one date code A
	 * reports 10 and 12.5 and code B reports 3, so the date total is 12.5 + 3 = 15.5.
	 */
	@Override
	public List<com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO> sewagePlantDaySewage() {
		List<com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO> dtoList = new ArrayList<>();
		BaseDataReq req = new BaseDataReq();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		//当日最大值-前一天最大值
		req.setStartTime(LocalDateTime.of(LocalDateTime.now().minusDays(31).toLocalDate(), LocalTime.MIN));
		req.setEndTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MAX));
		List<SewagePlantDataDTO> data = sewagePlantService.data(req);
		if (!CollectionUtils.isEmpty(data)) {
			// Parsing with the full date-time pattern into a LocalDate keeps only the date part. A
			// dataTime not in that exact pattern throws DateTimeParseException and aborts the
			// whole call.
			Map<LocalDate, List<SewagePlantDataDTO>> map = data.stream().collect(Collectors.groupingBy(e -> LocalDate.parse(e.getDataTime(), formatter)));
			for (LocalDate key : map.keySet()) {
				com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO dto = new com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO();
				dtoList.add(dto);
				dto.setDataTime(key.format(df));
				List<SewagePlantDataDTO> sewagePlantDataDTOS = map.get(key);
				if (!CollectionUtils.isEmpty(sewagePlantDataDTOS)) {
					// groupingBy throws on a null key, so every row needs a code.
					Map<String, List<SewagePlantDataDTO>> codeMap = sewagePlantDataDTOS.stream().collect(Collectors.groupingBy(BaseDataDTO::getCode));
					Double daySewageNum=0D;
					for (String code : codeMap.keySet()) {
						List<SewagePlantDataDTO> sewagePlantDataDTOS1 = codeMap.get(code);
						if (!CollectionUtils.isEmpty(sewagePlantDataDTOS1)) {
							// Null readings are skipped, and a code with only null readings
							// contributes 0 through orElse.
							Double daySewage = sewagePlantDataDTOS1.stream().filter(e -> e.getDaySewage() != null).map(SewagePlantDataDTO::getDaySewage).reduce(Double::max).orElse(0D);
							daySewageNum +=daySewage;
						}
					}
					// The sum is passed through DoubleUtils.fixNumber with 2 before it is stored,
					// and the ratios below are computed from these stored values.
					dto.setDaySewage(DoubleUtils.fixNumber(daySewageNum,2));
				} else {
					dto.setDaySewage(0D);
				}
			}
		}
		if (!CollectionUtils.isEmpty(dtoList)) {
			// Dates were formatted as yyyy-MM-dd, so sorting the text gives calendar order. The
			// ratio loop below relies on this order because it compares each entry with the one
			// before it.
			dtoList = dtoList.stream().sorted(Comparator.comparing(com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO::getDataTime)).collect(Collectors.toList());
			// The loop starts at 1, so the earliest date never gets a dayRatio, and a list with a
			// single date gets none at all.
			for (int i = 1; i < dtoList.size(); i++) {
				com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO dto = dtoList.get(i);
				com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO dto2 = dtoList.get(i - 1);
				// Percentage change from the previous listed date: a previous total of 200 and a
				// current total of 230 give (230 - 200) / 200 * 100 = 15. The previous entry is
				// the previous date that has data, which can be more than one day back when a date
				// has no rows.
				Double daySewageRatio = (dto.getDaySewage()-dto2.getDaySewage())/dto2.getDaySewage()*100;
				dto.setDayRatio(DoubleUtils.fixNumber(daySewageRatio,2));
				// For the newest listed date, the ratio just computed is replaced by a comparison
				// against a one-hour window ending exactly 24 hours before now.
				if (i==dtoList.size() -1) {
					//最后一天与昨日同一时段的数据比较
					LocalDateTime parse = LocalDateTime.now();
					// req2 also has no keyword. Each code's largest daySewage within that hour is
					// summed the same way as the daily totals.
					BaseDataReq req2 = new BaseDataReq();
					req2.setStartTime(parse.minusDays(1).minusHours(1));
					req2.setEndTime(parse.minusDays(1));
					List<SewagePlantDataDTO> data2 = sewagePlantService.data(req2);
					if (!CollectionUtils.isEmpty(data2)) {
						Map<String, List<SewagePlantDataDTO>> codeMap = data2.stream().collect(Collectors.groupingBy(BaseDataDTO::getCode));
						Double daySewageNum=0D;
						for (String code : codeMap.keySet()) {
							List<SewagePlantDataDTO> sewagePlantDataDTOS1 = codeMap.get(code);
							if (!CollectionUtils.isEmpty(sewagePlantDataDTOS1)) {
								Double daySewage = sewagePlantDataDTOS1.stream().filter(e -> e.getDaySewage() != null).map(SewagePlantDataDTO::getDaySewage).reduce(Double::max).orElse(0D);
								daySewageNum +=daySewage;
							}
						}
						// Example: a newest-date total of 150 against a previous-day hourly sum of
						// 120 gives (150 - 120) / 120 * 100 = 25.
						Double daySewageRatio2 = (dto.getDaySewage()-daySewageNum)/daySewageNum*100;
						dto.setDayRatio(DoubleUtils.fixNumber(daySewageRatio2,2));
					}else {
						// With no readings in that hour, the newest date's ratio becomes 0 instead
						// of keeping the day-over-day value.
						dto.setDayRatio(0D);
					}
				}
			}
			//如果31个日期就删除第一个日期
			if (dtoList.size()==31) {
				// The removed entry is the earliest one, which has no dayRatio. The check is on
				// exactly 31 entries, so a list of any other length keeps its earliest date.
				dtoList.remove(0);
			}
		}
		return dtoList;
	}

	/**
	 * Lists every park, copying each entity into a ParkDTO by matching property names, with no
	 * filtering or ordering.
	 */
	@Override
	public List<ParkDTO> parkList() {
		List<ParkDTO> parkDTOS = new ArrayList<>();
		List<Park> parks = parkMapper.selectList(new LambdaQueryWrapper<>());
		for (Park park : parks) {
			ParkDTO dto = new ParkDTO();
			BeanUtils.copyProperties(park, dto);
			parkDTOS.add(dto);
		}
		return parkDTOS;
	}
	
	/**
	 * Returns the zero-emission indicator values recorded for one park id, each enriched with the
	 * type, name, unit and level of its indicator item. The items are loaded with one IN query
	 * over the collected item ids and joined in memory by id.
	 */
	@Override
	public List<IndicatorItemDTO> waterManageIndicatorItem(Long id) {
		List<IndicatorItemDTO> dtoList = new ArrayList<>();
		List<SewageZeroEmission> sewageZeroEmissions = sewageZeroEmissionMapper.selectList(new LambdaQueryWrapper<SewageZeroEmission>().eq(SewageZeroEmission::getParkId, id));
		if (!CollectionUtils.isEmpty(sewageZeroEmissions)) {
			List<Long> indicatorItemIds = sewageZeroEmissions.stream().map(SewageZeroEmission::getIndicatorItemId).collect(Collectors.toList());
			// This query runs only inside the emptiness check, so the IN list always has at least
			// one id.
			List<IndicatorItem> indicatorItems = indicatorItemMapper.selectList(new LambdaQueryWrapper<IndicatorItem>().in(IndicatorItem::getId, indicatorItemIds));
			Map<Long, IndicatorItem> indicatorItemMap = new HashMap<>(indicatorItems.size());
			if (!CollectionUtils.isEmpty(indicatorItems)) {
				indicatorItemMap = indicatorItems.stream().collect(Collectors.toMap(IndicatorItem::getId, Function.identity()));
			}
			for (SewageZeroEmission sewageZeroEmission : sewageZeroEmissions) {
				IndicatorItemDTO itemDTO = new IndicatorItemDTO();
				dtoList.add(itemDTO);
				IndicatorItem indicatorItem = indicatorItemMap.get(sewageZeroEmission.getIndicatorItemId());
				// The zero-emission row is copied first so that the four item fields set below
				// override any same-named properties. When an item id has no matching item, only
				// the copied values remain.
				BeanUtils.copyProperties(sewageZeroEmission,itemDTO);
				if (indicatorItem != null) {
					itemDTO.setType(indicatorItem.getType());
					itemDTO.setName(indicatorItem.getName());
					itemDTO.setUnit(indicatorItem.getUnit());
					itemDTO.setLevel(indicatorItem.getLevel());
				}
			}
		}
		return dtoList;
	}
	
	/**
	 * Returns the pump station's readings from the start of the day seven days ago through the end
	 * of today, sorted oldest first. An unknown id returns an empty list before any data query
	 * runs.
	 */
	@Override
	public List<SewagePumpStationDataDTO> sewagePumpStationData(Long id) {
		List<SewagePumpStationDataDTO> dtoList = new ArrayList<>();
		SewagePumpStation detail = sewagePumpStationMapper.selectById(id);
		if (detail == null) {
			return dtoList;
		}
		BaseDataReq req = new BaseDataReq();
		req.setKeywords(detail.getCode());
		req.setStartTime(LocalDateTime.of(LocalDateTime.now().minusDays(7).toLocalDate(), LocalTime.MIN));
		req.setEndTime(LocalDateTime.of(LocalDateTime.now().toLocalDate(), LocalTime.MAX));
		// The sewage-package DTO is turned into the clearWaterManage DTO of the same simple name
		// by copying matching properties.
		List<com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO> data = sewagePumpStationService.data(req);
		if (!CollectionUtils.isEmpty(data)) {
			for (com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO datum : data) {
				SewagePumpStationDataDTO dto = new SewagePumpStationDataDTO();
				dtoList.add(dto);
				BeanUtils.copyProperties(datum, dto);
			}
			dtoList = dtoList.stream().sorted(Comparator.comparing(SewagePumpStationDataDTO::getDataTime)).collect(Collectors.toList());
		}
		return dtoList;
	}
	
	/**
	 * Returns one entry per agriculture terminal with its name and, when present, its real-time
	 * row joined by code. Terminals without a real-time row still appear, carrying only the name.
	 */
	@Override
	public List<SewageAgricultureTerminalDataDTO> realSewageAgricultureTerminalMonitor() {
		List<SewageAgricultureTerminalDataDTO> dtoList = new ArrayList<>();
		DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		List<SewageAgricultureTerminal> sewageAgricultureTerminals = sewageAgricultureTerminalMapper.selectList(new LambdaQueryWrapper<>());
		if (!CollectionUtils.isEmpty(sewageAgricultureTerminals)) {
			List<String> codeList = sewageAgricultureTerminals.stream().map(SewageAgricultureTerminal::getCode).collect(Collectors.toList());
			// The IN query runs only after the emptiness check, so the code list is never empty.
			List<SewageTerminalRealData> sewageTerminalRealData = sewageTerminalRealDataMapper.selectList(new LambdaQueryWrapper<SewageTerminalRealData>().in(SewageTerminalRealData::getCode, codeList));
			Map<String, SewageTerminalRealData> sewageTerminalRealDataMap = new HashMap<>(sewageTerminalRealData.size());
			if (!CollectionUtils.isEmpty(sewageTerminalRealData)) {
				// Collectors.toMap throws IllegalStateException when two real-time rows share a
				// code, so codes must be unique among those rows for this call to succeed.
				sewageTerminalRealDataMap = sewageTerminalRealData.stream().collect(Collectors.toMap(SewageTerminalRealData::getCode, Function.identity()));
			}
			for (SewageAgricultureTerminal sewageAgricultureTerminal : sewageAgricultureTerminals) {
				SewageAgricultureTerminalDataDTO dto = new SewageAgricultureTerminalDataDTO();
				dtoList.add(dto);
				SewageTerminalRealData realData = sewageTerminalRealDataMap.get(sewageAgricultureTerminal.getCode());
				dto.setName(sewageAgricultureTerminal.getName());
				if (realData != null) {
					// BeanUtils skips properties whose types differ, so the real row's date-time
					// is formatted to text on the next line. A null dataTime there would throw
					// NullPointerException.
					BeanUtils.copyProperties(realData, dto);
					dto.setDataTime(realData.getDataTime().format(df));
				}
			}
		}
		return dtoList;
	}

	/**
	 * Turns every qualified-rate row of the SEWAGE_QUALITY type into a name and value chart point,
	 * keeping the order the query returns.
	 */
	@Override
	public List<ChartValDTO> waterQualityRate() {
		List<ChartValDTO> resultList = new ArrayList<>();
		List<QualifiedRate> list = qualifiedRateService.list(new LambdaQueryWrapper<QualifiedRate>().eq(QualifiedRate::getType, QualifiedRateTypeEnum.SEWAGE_QUALITY.getType()));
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
	 * Returns this month's monitoring rows, optionally narrowed to one monthQuality value. The
	 * date column is matched against the current year and month as yyyy-MM text, so rows for other
	 * months never appear.
	 */
	@Override
	public List<WaterQualityMonitoringDTO> waterQualityMonitoringList(String monthQuality) {
		List<WaterQualityMonitoringDTO> dtoList = new ArrayList<>();
		LocalDate now = LocalDate.now();
		LocalDate localDate = LocalDate.of(now.getYear(), now.getMonthValue(), 1);
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM");
		// The boolean first argument makes the monthQuality condition optional: a null, empty or
		// whitespace-only argument adds no condition, and every row for the month is returned.
		List<WaterQualityMonitoring> waterQualityMonitorings = waterQualityMonitoringMapper.selectList(new LambdaQueryWrapper<WaterQualityMonitoring>()
								.eq(WaterQualityMonitoring::getDate, localDate.format(formatter))
								.eq(StringUtils.hasText(monthQuality),WaterQualityMonitoring::getMonthQuality,monthQuality));
		for (WaterQualityMonitoring data : waterQualityMonitorings) {
			WaterQualityMonitoringDTO dto = new WaterQualityMonitoringDTO();
			dtoList.add(dto);
			BeanUtils.copyProperties(data,dto);
		}
		return dtoList;
	}
	
	/**
	 * Counts this month's monitoring rows per monthQuality value and drops rows with a blank
	 * value. Three rows with one value and one row with another give two entries, with riverNum 3
	 * and 1, in HashMap key order.
	 */
	@Override
	public List<MonthQualityListDTO> waterManage() {
		List<MonthQualityListDTO> dtoList = new ArrayList<>();
		LocalDate now = LocalDate.now();
		LocalDate localDate = LocalDate.of(now.getYear(), now.getMonthValue(), 1);
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM");
		List<WaterQualityMonitoring> waterQualityMonitorings = waterQualityMonitoringMapper.selectList(new LambdaQueryWrapper<WaterQualityMonitoring>().eq(WaterQualityMonitoring::getDate,localDate.format(formatter)));
		if (!CollectionUtils.isEmpty(waterQualityMonitorings)) {
			Map<String, List<WaterQualityMonitoring>> map = waterQualityMonitorings.stream().filter(e->StringUtils.hasText(e.getMonthQuality())).collect(Collectors.groupingBy(WaterQualityMonitoring::getMonthQuality));
			for (String key : map.keySet()) {
				MonthQualityListDTO dto = new MonthQualityListDTO();
				dto.setMonthQuality(key);
				List<WaterQualityMonitoring> list = map.get(key);
				if (!CollectionUtils.isEmpty(list)) {
					dto.setRiverNum(list.size());
				}else {
					dto.setRiverNum(0);
				}
				dtoList.add(dto);
			}
		}
		return dtoList;
	}
	
	/**
	 * Returns a plant's detail with its real-time fields overlaid. An unknown id returns an empty
	 * DTO rather than null.
	 */
	@Override
	public SewagePlantDTO sewagePlantDialog(Long id) {
		SewagePlantDTO dto = new SewagePlantDTO();
		SewagePlant sewagePlant = sewagePlantMapper.selectById(id);
		if (sewagePlant != null) {
			BeanUtils.copyProperties(sewagePlant, dto);
			// The query uses the code copied onto the DTO, so it must run after copyProperties. If
			// several real rows share the code, the first one returned is used; no ordering is
			// applied.
			List<SewagePlantReal> sewagePlantReals = sewagePlantRealMapper.selectList(new LambdaQueryWrapper<SewagePlantReal>()
					.eq(SewagePlantReal::getCode, dto.getCode()));
			if (!CollectionUtils.isEmpty(sewagePlantReals)) {
				SewagePlantReal sewagePlantReal = sewagePlantReals.get(0);
				dto.setDataTime(sewagePlantReal.getDataTime());
				dto.setOnlineStatus(sewagePlantReal.getOnlineStatus());
				dto.setDaySewage(sewagePlantReal.getDaySewage());
				dto.setCod(sewagePlantReal.getCod());
				dto.setZd(sewagePlantReal.getZd());
				dto.setPh(sewagePlantReal.getPh());
			}
		}
		return dto;
	}
	
	/**
	 * Returns an agriculture terminal's detail plus its real-time flows and pump and fan running
	 * states. An unknown id gives an empty DTO.
	 */
	@Override
	public SewageAgricultureTerminalDTO sewageAgricultureTerminalDialog(Long id) {
		SewageAgricultureTerminalDTO dto = new SewageAgricultureTerminalDTO();
		SewageAgricultureTerminal agricultureTerminal = sewageAgricultureTerminalMapper.selectById(id);
		if (agricultureTerminal != null) {
			BeanUtils.copyProperties(agricultureTerminal, dto);
			// selectOne expects at most one real row per code, and MyBatis raises an exception
			// when the query returns more than one. A null result leaves the real-time fields
			// unset.
			SewageTerminalRealData data = sewageTerminalRealDataMapper.selectOne(new LambdaQueryWrapper<SewageTerminalRealData>()
					.eq(SewageTerminalRealData::getCode, agricultureTerminal.getCode()));
			if (data != null) {
				dto.setDataTime(data.getDataTime());
				dto.setOnlineStatus(data.getOnlineStatus());
				dto.setInstantaneousFlow(data.getInstantaneousFlow());
				dto.setCumulativeFlow(data.getCumulativeFlow());
				dto.setDayFlow(data.getDayFlow());
				dto.setLiftPumpRunningStatus(data.getLiftPumpRunningStatus());
				dto.setFanRunningStatus(data.getFanRunningStatus());
				dto.setRefluxPumpRunningStatus(data.getRefluxPumpRunningStatus());
			}
		}
		return dto;
	}
	
	/**
	 * Returns a pump station's detail with time, status, liquid level and flows taken from the
	 * first real row that shares its code. An unknown id gives an empty DTO.
	 */
	@Override
	public SewagePumpStationDTO sewagePumpStationDialog(Long id) {
		SewagePumpStationDTO dto = new SewagePumpStationDTO();
		SewagePumpStation sewagePumpStation = sewagePumpStationMapper.selectById(id);
		if (sewagePumpStation != null) {
			BeanUtils.copyProperties(sewagePumpStation, dto);
			List<SewagePumpStationReal> sewagePumpStationReals = sewagePumpStationRealMapper.selectList(new LambdaQueryWrapper<SewagePumpStationReal>()
					.eq(SewagePumpStationReal::getCode, dto.getCode()));
			if (!CollectionUtils.isEmpty(sewagePumpStationReals)) {
				SewagePumpStationReal sewagePumpStationReal = sewagePumpStationReals.get(0);
				dto.setDataTime(sewagePumpStationReal.getDataTime());
				dto.setOnlineStatus(sewagePumpStationReal.getOnlineStatus());
				dto.setLiquidLevel(sewagePumpStationReal.getLiquidLevel());
				dto.setInstantaneousFlow(sewagePumpStationReal.getInstantaneousFlow());
				dto.setCumulativeFlow(sewagePumpStationReal.getCumulativeFlow());
			}
		}
		return dto;
	}
	
	/**
	 * Returns the pump station's readings for a caller-given time range in the order the service
	 * returns them. sewagePumpStationData, by contrast, fixes an eight-date window and sorts. An
	 * unknown id yields an empty list.
	 */
	@Override
	public List<SewagePumpStationDataDTO> sewagePumpStationDataList(Long id,LocalDateTime startTime,LocalDateTime endTime) {
		List<SewagePumpStationDataDTO> dtoList = new ArrayList<>();
		SewagePumpStation sewagePumpStation = sewagePumpStationMapper.selectById(id);
		if (sewagePumpStation != null) {
			BaseDataReq req = new BaseDataReq();
			req.setKeywords(sewagePumpStation.getCode());
			req.setStartTime(startTime);
			req.setEndTime(endTime);
			List<com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO> data = sewagePumpStationService.data(req);
			if (!CollectionUtils.isEmpty(data)) {
				for (com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDataDTO datum : data) {
					SewagePumpStationDataDTO dto = new SewagePumpStationDataDTO();
					dtoList.add(dto);
					BeanUtils.copyProperties(datum, dto);
				}
			}
		}
		return dtoList;
	}

	/**
	 * Builds a flowmeter detail. The device's own state serves as onlineStatus until a real-time
	 * row with the same code replaces it, along with time, flow and flow speed. alarmStatus is 1
	 * when at least one alarm of the flow device type for this code has no end time, and 0
	 * otherwise.
	 */
	@Override
	public com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO pipeNetworkFlowmeterDialog(Long id) {
		com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO dto = new com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO();
		PipeNetworkFlowmeter flowmeter = pipeNetworkFlowmeterMapper.selectById(id);
		if (flowmeter != null) {
			BeanUtils.copyProperties(flowmeter, dto);
			dto.setOnlineStatus(flowmeter.getState());
			List<PipeNetworkFlowReal> pipeNetworkFlowReals = pipeNetworkFlowRealMapper.selectList(new LambdaQueryWrapper<PipeNetworkFlowReal>()
					.eq(PipeNetworkFlowReal::getCode, dto.getCode()));
			
			if (!CollectionUtils.isEmpty(pipeNetworkFlowReals)) {
				PipeNetworkFlowReal pipeNetworkFlowReal = pipeNetworkFlowReals.get(0);
				dto.setDataTime(pipeNetworkFlowReal.getDataTime());
				dto.setOnlineStatus(pipeNetworkFlowReal.getOnlineStatus());
				dto.setFlow(pipeNetworkFlowReal.getFlow());
				dto.setFlowSpeed(pipeNetworkFlowReal.getFlowSpeed());
			}
			// Without a code, the alarm query is skipped and alarmStatus stays unset rather than
			// 0.
			if (dto.getCode() != null) {
				List<Alarm> alarms = alarmMapper.selectList(new LambdaQueryWrapper<Alarm>().isNull(Alarm::getAlarmEndTime).eq(Alarm::getCode, dto.getCode()).eq(Alarm::getDeviceType, DeviceTypeEnum.FLOW.getType()));
				dto.setAlarmStatus(!CollectionUtils.isEmpty(alarms)?1:0);
			}
		}
		return dto;
	}

	/**
	 * Returns a flowmeter's flow history for the caller's time range, copied into the
	 * clearWaterManage DTO and left in service order. An unknown id gives an empty list.
	 */
	@Override
	public List<com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkFlowDataDTO> pipeNetworkFlowDataList(Long id,LocalDateTime startTime,LocalDateTime endTime) {
		List<com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkFlowDataDTO> dtoList = new ArrayList<>();
		PipeNetworkFlowmeter flowmeter = pipeNetworkFlowmeterMapper.selectById(id);
		if (flowmeter != null) {
			BaseDataReq req = new BaseDataReq();
			req.setKeywords(flowmeter.getCode());
			req.setStartTime(startTime);
			req.setEndTime(endTime);
			List<PipeNetworkFlowDataDTO> data = pipeNetworkFlowmeterService.data(req);
			if (!CollectionUtils.isEmpty(data)) {
				for (PipeNetworkFlowDataDTO datum : data) {
					com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkFlowDataDTO dto = new com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkFlowDataDTO();
					dtoList.add(dto);
					BeanUtils.copyProperties(datum, dto);
				}
			}
		}
		return dtoList;
	}
	
	/**
	 * Works like pipeNetworkFlowmeterDialog for a liquidometer. State is the fallback
	 * onlineStatus, and a real row with the same code supplies time, status and liquid level
	 * difference. Open alarms of the liquid-level device type set alarmStatus to 1.
	 */
	@Override
	public PipeNetworkLiquidometerDTO pipeNetworkLiquidometerDialog(Long id) {
		PipeNetworkLiquidometerDTO dto = new PipeNetworkLiquidometerDTO();
		PipeNetworkLiquidometer liquidometer = pipeNetworkLiquidometerMapper.selectById(id);
		if (liquidometer != null) {
			BeanUtils.copyProperties(liquidometer, dto);
			dto.setOnlineStatus(liquidometer.getState());
			List<PipeNetworkLiquidReal> pipeNetworkLiquidReals = pipeNetworkLiquidRealMapper.selectList(new LambdaQueryWrapper<PipeNetworkLiquidReal>()
					.eq(PipeNetworkLiquidReal::getCode, dto.getCode()));
			if (!CollectionUtils.isEmpty(pipeNetworkLiquidReals)) {
				PipeNetworkLiquidReal pipeNetworkLiquidReal = pipeNetworkLiquidReals.get(0);
				dto.setDataTime(pipeNetworkLiquidReal.getDataTime());
				dto.setOnlineStatus(pipeNetworkLiquidReal.getOnlineStatus());
				dto.setLiquidLevelDifference(pipeNetworkLiquidReal.getLiquidLevelDifference());
			}
			if (dto.getCode() != null) {
				List<Alarm> alarms = alarmMapper.selectList(new LambdaQueryWrapper<Alarm>().isNull(Alarm::getAlarmEndTime).eq(Alarm::getCode, dto.getCode()).eq(Alarm::getDeviceType, DeviceTypeEnum.LIQUID_LEVEL.getType()));
				dto.setAlarmStatus(!CollectionUtils.isEmpty(alarms)?1:0);
			}
		}
		return dto;
	}
	
	/**
	 * Returns a liquidometer's history for the caller's time range in service order. An unknown id
	 * gives an empty list.
	 */
	@Override
	public List<com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidDataDTO> pipeNetworkLiquidDataList(Long id,LocalDateTime startTime,LocalDateTime endTime) {
		List<com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidDataDTO> dtoList = new ArrayList<>();
		PipeNetworkLiquidometer liquidometer = pipeNetworkLiquidometerMapper.selectById(id);
		if (liquidometer != null) {
			BaseDataReq req = new BaseDataReq();
			req.setKeywords(liquidometer.getCode());
			req.setStartTime(startTime);
			req.setEndTime(endTime);
			List<PipeNetworkLiquidDataDTO> data = pipeNetworkLiquidometerService.data(req);
			if (!CollectionUtils.isEmpty(data)) {
				for (PipeNetworkLiquidDataDTO datum : data) {
					com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidDataDTO dto = new com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidDataDTO();
					dtoList.add(dto);
					BeanUtils.copyProperties(datum, dto);
				}
			}
		}
		return dtoList;
	}
	
	/**
	 * Lists every flowmeter with its real-time row joined by code through one IN query. Unlike the
	 * dialog, onlineStatus is not set from getState here and no alarm status is computed. A
	 * flowmeter without a real row keeps only its copied entity fields.
	 */
	@Override
	public List<com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO> pipeNetworkFlowRealList() {
		List<com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO> recordList = new ArrayList<>();
		List<PipeNetworkFlowmeter> pipeNetworkFlowmeters = pipeNetworkFlowmeterMapper.selectList(new LambdaQueryWrapper<>());
		if (!CollectionUtils.isEmpty(pipeNetworkFlowmeters)) {
			List<String> collect = pipeNetworkFlowmeters.stream().map(PipeNetworkFlowmeter::getCode).collect(Collectors.toList());
			List<PipeNetworkFlowReal> list = pipeNetworkFlowRealService.list(new LambdaQueryWrapper<PipeNetworkFlowReal>().in(PipeNetworkFlowReal::getCode, collect));
			Map<String, PipeNetworkFlowReal> pipeNetworkFlowRealMap = new HashMap<>(pipeNetworkFlowmeters.size());
			if (!CollectionUtils.isEmpty(list)) {
				// The map is filled with putAll rather than reassigned because the forEach lambda
				// below reads it, and a lambda may only capture an effectively final local.
				// Collectors.toMap throws IllegalStateException if two real rows share a code.
				pipeNetworkFlowRealMap.putAll(list.stream().collect(Collectors.toMap(PipeNetworkFlowReal::getCode, Function.identity())));
			}
			pipeNetworkFlowmeters.forEach(i -> {
				com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO dto = new com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO();
				BeanUtils.copyProperties(i,dto);
				PipeNetworkFlowReal pipeNetworkFlowReal = pipeNetworkFlowRealMap.get(dto.getCode());
				if (pipeNetworkFlowReal != null) {
					dto.setDataTime(pipeNetworkFlowReal.getDataTime());
					dto.setOnlineStatus(pipeNetworkFlowReal.getOnlineStatus());
					dto.setFlow(pipeNetworkFlowReal.getFlow());
					dto.setFlowSpeed(pipeNetworkFlowReal.getFlowSpeed());
				}
				recordList.add(dto);
			});
		}
		return recordList;
	}
	
	/**
	 * Lists every liquidometer with its real-time row joined by code, in the same way as
	 * pipeNetworkFlowRealList. Real rows supply time, status and liquid level difference, and
	 * devices without one keep only their copied fields.
	 */
	@Override
	public List<PipeNetworkLiquidometerDTO> pipeNetworkLiquidRealList() {
		List<PipeNetworkLiquidometerDTO> recordList = new ArrayList<>();
		List<PipeNetworkLiquidometer> pipeNetworkLiquidometers = pipeNetworkLiquidometerMapper.selectList(new LambdaQueryWrapper<>());
		if (!CollectionUtils.isEmpty(pipeNetworkLiquidometers)) {
			List<String> collect = pipeNetworkLiquidometers.stream().map(PipeNetworkLiquidometer::getCode).collect(Collectors.toList());
			List<PipeNetworkLiquidReal> list = pipeNetworkLiquidRealService.list(new LambdaQueryWrapper<PipeNetworkLiquidReal>().in(PipeNetworkLiquidReal::getCode, collect));
			Map<String, PipeNetworkLiquidReal> pipeNetworkFlowRealMap = new HashMap<>(pipeNetworkLiquidometers.size());
			if (!CollectionUtils.isEmpty(list)) {
				// putAll keeps the captured map effectively final for the lambda below. Duplicate
				// codes among the real rows make toMap throw IllegalStateException.
				pipeNetworkFlowRealMap.putAll(list.stream().collect(Collectors.toMap(PipeNetworkLiquidReal::getCode, Function.identity())));
			}
			pipeNetworkLiquidometers.forEach(i -> {
				PipeNetworkLiquidometerDTO dto = new PipeNetworkLiquidometerDTO();
				BeanUtils.copyProperties(i,dto);
				PipeNetworkLiquidReal pipeNetworkFlowReal = pipeNetworkFlowRealMap.get(dto.getCode());
				if (pipeNetworkFlowReal != null) {
					dto.setDataTime(pipeNetworkFlowReal.getDataTime());
					dto.setOnlineStatus(pipeNetworkFlowReal.getOnlineStatus());
					dto.setLiquidLevelDifference(pipeNetworkFlowReal.getLiquidLevelDifference());
				}
				recordList.add(dto);
			});
		}
		return recordList;
	}
}
