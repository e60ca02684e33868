/*
 * Contract for stored operation logs. Because it extends IService, generic CRUD comes with it. It
 * adds a date- and operator-filtered page, the operators seen in logs, and four lookups returning
 * response DTOs that match LogSearchFeignClient's endpoints.
 */
package com.valdanix.jiangshan.logger.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.logger.api.dto.response.OperateLogResponseDTO;
import com.valdanix.jiangshan.logger.api.dto.response.StaffAccountDTO;
import com.valdanix.jiangshan.logger.dao.entity.OperateLog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 用户操作日志 服务类
 * </p>
 */
public interface OperateLogService extends IService<OperateLog> {

    /**
     * 按日期（含首尾两天）和操作人分页，新的在前
     */
    IPage<OperateLog> page(LocalDate startTime, LocalDate endTime, Long staffId, Long size, Long current);

    /**
     * 日志中出现过的操作人账号
     */
    List<StaffAccountDTO> staffList();

    /**
     * Returns null when no row has the id.
     */
    OperateLogResponseDTO selectById(Long id);

    /**
     * Both bounds are inclusive.
     */
    List<OperateLogResponseDTO> selectListByTime(LocalDateTime sTime, LocalDateTime eTime);

    List<OperateLogResponseDTO> selectListByAccount(String account);

    List<OperateLogResponseDTO> selectListByType(Integer type);
}
