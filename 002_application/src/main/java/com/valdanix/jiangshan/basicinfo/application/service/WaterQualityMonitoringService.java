/*
 * Declares the water quality monitoring service on top of MyBatis-Plus IService. It offers paged
 * queries and detail lookups that return WaterQualityMonitoringDTO, plus a save-or-update call. It
 * also imports rows that EasyPOI has already parsed from Excel.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import cn.afterturn.easypoi.excel.entity.result.ExcelImportResult;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringImpDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterQuality.WaterQualityMonitoringDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityMonitoring;

/**
 * importWaterQualityMonitoring receives an EasyPOI ExcelImportResult holding rows parsed into
 * WaterQualityMonitoringImpDTO. It returns void, so callers see its outcome only through what it
 * stores or the exceptions it throws.
 */
public interface WaterQualityMonitoringService extends IService<WaterQualityMonitoring> {
    /**
     * 分页查询
     * @param waterQualityMonitoringReq
     * @return
     */
    IPage<WaterQualityMonitoringDTO> pageQuery(WaterQualityMonitoringReq waterQualityMonitoringReq);

    /**
     * 详情
     * @param id
     * @return
     */
    WaterQualityMonitoringDTO detail(Long id);

    /**
     * 保存/更新
     * @param waterQualityMonitoringSaveReq
     * @return
     */
    Boolean saveOrModify(WaterQualityMonitoringSaveReq waterQualityMonitoringSaveReq);

    /**
     * 导入水质监测数据
     * @param excelImportResult
     */
    void importWaterQualityMonitoring(ExcelImportResult<WaterQualityMonitoringImpDTO> excelImportResult);
}
