/*
 * Service for stored operation logs built on ServiceImpl. baseMapper is the OperateLogMapper that
 * serves the custom page and operator queries. The four lookups build lambda query wrappers over
 * OperateLog and convert each row to OperateLogResponseDTO by copying same-named properties.
 * Paging relies on the interceptor registered in MybatisPlusConfig.
 */
package com.valdanix.jiangshan.logger.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.logger.api.dto.response.OperateLogResponseDTO;
import com.valdanix.jiangshan.logger.api.dto.response.StaffAccountDTO;
import com.valdanix.jiangshan.logger.dao.entity.OperateLog;
import com.valdanix.jiangshan.logger.dao.mapper.OperateLogMapper;
import com.valdanix.jiangshan.logger.service.OperateLogService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户操作日志 服务实现类
 * </p>
 */
@Service
public class OperateLogServiceImpl extends ServiceImpl<OperateLogMapper, OperateLog> implements OperateLogService {

    @Override
    public IPage<OperateLog> page(LocalDate startTime, LocalDate endTime, Long staffId, Long size, Long current) {
        // Dates go to the mapper as yyyy-MM-dd text from LocalDate.toString. Objects.toString with
        // a null default keeps a missing date null instead of "null". Page(current, size) unboxes
        // both Longs, so a null throws; current 2 and size 10 ask for rows 11 to 20.
        return baseMapper.selectByTime(new Page<>(current, size), staffId, Objects.toString(startTime, null), Objects.toString(endTime, null));
    }

    @Override
    public List<StaffAccountDTO> staffList() {
        return baseMapper.staffList();
    }

    @Override
    public OperateLogResponseDTO selectById(Long id) {
        OperateLog operateLog = getById(id);
        // getById gives null for a missing id, and that null is returned instead of an empty DTO.
        return operateLog == null ? null : toDTO(operateLog);
    }

    @Override
    public List<OperateLogResponseDTO> selectListByTime(LocalDateTime sTime, LocalDateTime eTime) {
        // BETWEEN is inclusive: with sTime 08:00 and eTime 09:00, a log created exactly at 09:00
        // is returned.
        return toDTOs(list(Wrappers.lambdaQuery(OperateLog.class).between(OperateLog::getCreateTime, sTime, eTime)));
    }

    @Override
    public List<OperateLogResponseDTO> selectListByAccount(String account) {
        return toDTOs(list(Wrappers.lambdaQuery(OperateLog.class).eq(OperateLog::getAccount, account)));
    }

    @Override
    public List<OperateLogResponseDTO> selectListByType(Integer type) {
        // The column is text, so the number is converted first: type 2 matches "2". A null type
        // becomes the string "null".
        return toDTOs(list(Wrappers.lambdaQuery(OperateLog.class).eq(OperateLog::getType, String.valueOf(type))));
    }

    private List<OperateLogResponseDTO> toDTOs(List<OperateLog> logs) {
        // Keeps the database order. list() returns an empty list when nothing matches, so the
        // result is empty, not null.
        return logs.stream().map(this::toDTO).collect(Collectors.toList());
    }

    private OperateLogResponseDTO toDTO(OperateLog operateLog) {
        OperateLogResponseDTO dto = new OperateLogResponseDTO();
        // copyProperties matches by name and assignable type. All six response fields exist on the
        // entity with equal types, and a field added to only one side would stay null.
        BeanUtils.copyProperties(operateLog, dto);
        return dto;
    }
}
