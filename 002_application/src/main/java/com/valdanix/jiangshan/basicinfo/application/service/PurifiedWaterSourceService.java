package com.valdanix.jiangshan.basicinfo.application.service;

import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.AnnualWaterSupplyDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.AssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.ChartValDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.DialogDetailDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.LineLegendDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.MapLocationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWarningDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWaterStationDateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WarnSectionAnalysisDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterQuantityTotalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.WaterSourceQuantityDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply.WaterSupplyStationDataDTO;

import java.util.List;

/**
 * 净水源区 服务类
 */
public interface PurifiedWaterSourceService {

    /**
     * 年度供水量占比分布图
     */
    AnnualWaterSupplyDTO annualWaterSupply();

    /**
     * 资产管理
     */
    AssetManagementDTO assetManagement();

    /**
     * 当日供水量统计
     */
    WaterQuantityTotalDTO dayWaterSupply();

    /**
     * 各乡镇当日供水量占比分布
     */
    List<ChartValDTO> townDayWaterSupply();

    /**
     * 水源地水质（近7天）
     */
    List<WaterSourceQuantityDTO> waterSourceQuality();

    /**
     * 当日水质达标率
     */
    List<ChartValDTO> waterQualityRate();

    /**
     * 实时供水水质（近7天各供水厂出水余氯、PH、浊度）
     */
    List<WaterSourceQuantityDTO> realWaterQuality();

    /**
     * 实时水站监控
     */
    List<RealWaterStationDateDTO> realWaterStationMonitor();

    /**
     * 近7天泵站出水压力集中预警时段分析
     */
    List<WarnSectionAnalysisDTO> warnSectionAnalysis();

    /**
     * 实时供水泵站监控
     */
    List<WaterSupplyStationDataDTO> realWaterSupplyPumpMonitor();

    /**
     * 月度泵站出水压力预警Top 10
     */
    List<ChartValDTO> pumpStationPressureWarn();

    /**
     * 供水泵站当日出水压力预警
     */
    List<RealWarningDataDTO> outletStationWarning();

    /**
     * 弹窗
     * @param type 1:水源地,2:供水泵站,3:供水厂,4:供水站,5:消防栓,6:节水企业,7:水源地水质站
     * @param id 站点id
     */
    DialogDetailDTO dialogDetail(Integer type, Long id);

    /**
     * 弹窗-折线图
     * @param type 2:供水泵站,3:供水厂,4:供水站
     * @param id 站点id
     * @param startTime 开始时间 yyyy-MM-dd HH:mm:ss
     * @param endTime 结束时间 yyyy-MM-dd HH:mm:ss
     */
    List<LineLegendDTO> dialogLine(Integer type, Long id, String startTime, String endTime);

    /**
     * 万元GDP用水量下降率
     */
    Double waterQuantityDeclineRate();

    /**
     * 站点图例
     * @param types 站点类型
     */
    List<MapLocationDTO> stationLegend(List<Integer> types);
}
