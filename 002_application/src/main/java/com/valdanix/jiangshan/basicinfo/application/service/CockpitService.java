package com.valdanix.jiangshan.basicinfo.application.service;

import com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit.LineChartDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit.WaterSupplyQualityDTO;

import java.util.List;

/**
 * 驾驶舱 服务类
 */
public interface CockpitService {

    /**
     * 供水量态势感知（近7天每日供水量及环比）
     */
    List<LineChartDTO> waterSupplyQualityLine();

    /**
     * 供水水质（近7天各供水厂出水水质，同净水源区“实时供水水质”）
     */
    List<WaterSupplyQualityDTO> waterSupplyQuality();
}
