package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmCenterSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmFrequencySearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.AlarmReceiveSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.DataSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.EarlyWarnThresholdSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.earlyWarnThreshold.EarlyWarnThresholdSearchRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmCenterDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.AlarmFrequencyDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.CommonChart;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.EarlyWarnThresholdDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold.PiperNetWorkRealTimeDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EarlyWarnThreshold;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 预警（阈值、警情中心、数据查询） 服务类
 * </p>
 */
public interface EarlyWarnService extends IService<EarlyWarnThreshold> {

    /**
     * 分页查询预警阈值（流量计、液位计）
     * @param req
     * @return
     */
    IPage<EarlyWarnThresholdDTO> pageQuery(EarlyWarnThresholdSearchRequest req);

    /**
     * 预警阈值详情
     * @param req
     * @return
     */
    EarlyWarnThresholdDTO detail(EarlyWarnThresholdSearchRequest req);

    /**
     * 预警阈值更新
     * @param req
     * @return
     */
    Boolean modify(EarlyWarnThresholdSaveRequest req);

    /**
     * 通过类型获取下拉选（设备名称），多种设备用逗号分开
     * @param types
     * @return
     */
    List<String> getDropDownByTypes(String types);

    /**
     * 警情中心预警列表
     * @param req
     * @return
     */
    IPage<AlarmCenterDTO> alarmPage(AlarmCenterSearchRequest req);

    /**
     * 解除预警
     * @param id
     * @return
     */
    Boolean removeAlarm(Long id);

    /**
     * 类型频次分析
     * @param req
     * @return
     */
    List<AlarmFrequencyDTO> getAlarmFrequency(AlarmFrequencySearchRequest req);

    /**
     * 数据查询（图表）
     * @param req
     * @return
     */
    CommonChart<String, Double> dataSearch(DataSearchRequest req);

    /**
     * 数据查询Excel导出
     * @param req
     * @param res
     */
    void exportData(DataSearchRequest req, HttpServletResponse res);

    /**
     * 管网实时监测（未解除的预警）
     * @param req
     * @return
     */
    IPage<PiperNetWorkRealTimeDTO> piperNetWorkRealTimePage(AlarmCenterSearchRequest req);

    /**
     * 设置预警接收人
     * @param req
     * @return
     */
    Boolean saveOrModifyAlarmReceive(AlarmReceiveSaveRequest req);
}
