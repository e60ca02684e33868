package com.valdanix.jiangshan.basicinfo.application.service;

import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.AssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.MonthQualityListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkFlowDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.PipeNetworkLiquidometerDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePlantDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageWaterQualityDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.TownshipSewageTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.WaterQualityMonitoringDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.ChartValDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.IndicatorItemDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.ParkDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePlantDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewagePumpStationDTO;

import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>碧水水治理 服务类</p>
 */
public interface ClearWaterManageService {

    /**
     * 当日污水处理量统计（鹿溪污水厂今日最新的今日处理污水量）
     * @return
     */
    Double daySewageRate();

    /**
     * 各乡镇农污终端占比分布
     * @return
     */
    List<TownshipSewageTerminalDTO> townshipSewageTerminalRate();

    /**
     * 实时污水水质（鹿溪污水厂近7天）
     * @return
     */
    List<SewageWaterQualityDTO> sewageWaterQuality();

    /**
     * 污水处理水质达标率
     * @return
     */
    List<ChartValDTO> waterQualityRate();

    /**
     * 河道水质态势感知（当月）
     * @param monthQuality 月份水质
     * @return
     */
    List<WaterQualityMonitoringDTO> waterQualityMonitoringList(String monthQuality);

    /**
     * 水环境治理成果（当月各水质类别的河流数）
     * @return
     */
    List<MonthQualityListDTO> waterManage();

    /**
     * 园区列表
     * @return
     */
    List<ParkDTO> parkList();

    /**
     * 污水零直排建设成果
     * @param id 园区id
     * @return
     */
    List<IndicatorItemDTO> waterManageIndicatorItem(Long id);

    /**
     * 污水零直排综合分析（当日）
     * @param type 1:液位计,2:流量计
     * @param id 液位计或流量计id
     * @return
     */
    List<PipeNetworkDataDTO> pipeNetworkData(Integer type, Long id);

    /**
     * 资产管理
     * @return
     */
    AssetManagementDTO assetManagement();

    /**
     * 污水处理量趋势分析（近30天）
     * @return
     */
    List<SewagePlantDataDTO> sewagePlantDaySewage();

    /**
     * 污水泵站实时液位感知（近7天）
     * @param id 污水泵站id
     * @return
     */
    List<SewagePumpStationDataDTO> sewagePumpStationData(Long id);

    /**
     * 实时农污终端监控
     * @return
     */
    List<SewageAgricultureTerminalDataDTO> realSewageAgricultureTerminalMonitor();

    /**
     * 污水厂弹窗
     * @param id
     * @return
     */
    SewagePlantDTO sewagePlantDialog(Long id);

    /**
     * 农污终端弹窗
     * @param id
     * @return
     */
    SewageAgricultureTerminalDTO sewageAgricultureTerminalDialog(Long id);

    /**
     * 污水泵站弹窗
     * @param id
     * @return
     */
    SewagePumpStationDTO sewagePumpStationDialog(Long id);

    /**
     * 污水泵站实时监测
     * @param id
     * @param startTime
     * @param endTime
     * @return
     */
    List<SewagePumpStationDataDTO> sewagePumpStationDataList(Long id, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * 污水流量计弹窗
     * @param id
     * @return
     */
    PipeNetworkFlowmeterDTO pipeNetworkFlowmeterDialog(Long id);

    /**
     * 污水流量计实时监测
     * @param id
     * @param startTime
     * @param endTime
     * @return
     */
    List<PipeNetworkFlowDataDTO> pipeNetworkFlowDataList(Long id, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * 污水液位计弹窗
     * @param id
     * @return
     */
    PipeNetworkLiquidometerDTO pipeNetworkLiquidometerDialog(Long id);

    /**
     * 污水液位计实时监测
     * @param id
     * @param startTime
     * @param endTime
     * @return
     */
    List<PipeNetworkLiquidDataDTO> pipeNetworkLiquidDataList(Long id, LocalDateTime startTime, LocalDateTime endTime);

    /**
     * 污水流量计实时列表
     * @return
     */
    List<PipeNetworkFlowmeterDTO> pipeNetworkFlowRealList();

    /**
     * 污水液位计实时列表
     * @return
     */
    List<PipeNetworkLiquidometerDTO> pipeNetworkLiquidRealList();
}
