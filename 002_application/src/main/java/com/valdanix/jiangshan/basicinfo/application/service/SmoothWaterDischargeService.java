/*
 * Declares the query contract behind the smooth-water-discharge views. It covers river and
 * reservoir asset summaries, automatic monitoring station readings and their averages, rain rates,
 * satellite remote-sensing records, and rain station details. Every method returns DTOs, and none
 * takes a save request or returns a success flag. The time-bounded queries take LocalDateTime
 * start and end values, and the rain station queries are keyed on a Long stationId.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataAvgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.AutoStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainRateDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RainStationDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.ReservoirAssetManagementListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.RiverAssetManagementListDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.smoothWaterDischarge.SatelliteDataDTO;

import java.time.LocalDateTime;
import java.util.List;

public interface SmoothWaterDischargeService {



    /**
     * 实有河道信息管理
     * @return
     */
    RiverAssetManagementListDTO riverAssetManagement();

    /**
     * 自动监测站实时统计-四情指数平均值
     * @return
     */
    List<AutoStationDataAvgDTO> autoStationDataAvg();

    /**
     * 自动监测站实时数据-水情，旱情，洪情，涝情
     * @return
     */
    List<AutoStationDataDTO> autoStationData();

    /**
     * 实有水库信息管理
     * @return
     */
    ReservoirAssetManagementListDTO reservoirAssetManagement();


    /**
     * The Integer type selects which rain rate rows come back. Because it is a boxed Integer it
     * can be null, and the implementation decides how null is handled.
     */
    List<RainRateDTO> rainRate(Integer type);

    /**
     * 卫星遥感数据列表
     * @param startTime
     * @param endTime
     * @return
     */
    List<SatelliteDataDTO> satelliteDataList(LocalDateTime startTime, LocalDateTime endTime);

    /**
     * Returns one rain station for the dialog view, looked up by stationId.
     */
    RainStationDTO rainStationDialog(Long stationId);

    /**
     * Lists one station's readings between startTime and endTime, using the same stationId as
     * rainStationDialog.
     */
    List<RainStationDataDTO> rainStationDataList(Long stationId, LocalDateTime startTime, LocalDateTime endTime);

}
