/*
 * Declares township-scoped queries for the township platform. They cover a township selector, a
 * map station legend, the asset ledger, and real-time monitoring for drinking water sources,
 * sewage terminals, sewage pump stations and automatic stations. Each method except townshipSel
 * takes a Long townshipId, which narrows its result to one township. The automatic-station queries
 * reuse the AutoStationDataDTO and AutoStationDataAvgDTO types of the smooth-water-discharge
 * service.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage.SewagePumpStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.RealWaterStationDateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataAvgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownShipMapLocationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownshipAssetManagementDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.townshipPlatform.TownshipSelDTO;

import java.util.List;

/**
 * stationLegend filters by a list of Integer station type codes together with the township.
 * sewagePumpStationData narrows further to a single pump station by pumpStationId.
 */
public interface TownshipPlatformService {

    /**
     * 乡镇选择下拉选框
     * @return
     */
    List<TownshipSelDTO> townshipSel();


    /**
     * 地图定位-选择不同乡镇信息
     * @param stationTypes
     * @param townshipId
     * @return
     */
    List<TownShipMapLocationDTO> stationLegend(List<Integer> stationTypes,Long townshipId);



    /**
     * 乡镇台账管理-查询所有信息
     * @param townshipId
     * @return
     */
    TownshipAssetManagementDTO assetManagement(Long townshipId);



    /**
     * 实时监测站-饮用水水源监测站
     * @param townshipId
     * @return
     */
    List<RealWaterStationDateDTO> realWaterStationMonitor(Long townshipId);


    /**
     * 实时监测站-生活污水与农村生活污水终端
     * @param townshipId
     * @return
     */
    List<SewageAgricultureTerminalDataDTO> realSewageAgricultureTerminalMonitor(Long townshipId);

    /**
     * 实时监测站-污水泵站
     * @param townshipId
     * @return
     */
    List<SewagePumpStationDataDTO> sewagePumpStationData(Long townshipId,Long pumpStationId);


    /**
     * 自动监测站实时数据-水情，旱情，洪情，涝情
     * @param townshipId
     * @return
     */
    List<AutoStationDataDTO> autoStationData(Long townshipId);

    /**
     * 自动监测站实时统计-四情指数平均值
     * @param townshipId
     * @return
     */
    List<AutoStationDataAvgDTO> autoStationDataAvg(Long townshipId);
}
