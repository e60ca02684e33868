/*
 * MyBatis-Plus mapper for the operation log table; it adds an account-list query and a paged
 * time-range query to the inherited CRUD methods.
 */
package com.valdanix.jiangshan.logger.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.logger.api.dto.response.StaffAccountDTO;
import com.valdanix.jiangshan.logger.dao.entity.OperateLog;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用户操作日志表 Mapper 接口
 * </p>
 */
public interface OperateLogMapper extends BaseMapper<OperateLog> {

    List<StaffAccountDTO> staffList();

    /**
     * Start and end times are passed as strings rather than dates. The Page argument supplies the
     * paging bounds and is the type returned.
     */
    Page<OperateLog> selectByTime(Page page,@Param("staffId") Long staffId,@Param("startTime") String startTime,@Param("endTime") String endTime);
}
