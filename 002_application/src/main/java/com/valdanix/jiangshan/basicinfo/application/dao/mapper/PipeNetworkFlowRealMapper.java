/*
 * MyBatis-Plus mapper for PipeNetworkFlowReal adding a newest-rows query over a set of codes.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowReal;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface PipeNetworkFlowRealMapper extends BaseMapper<PipeNetworkFlowReal> {
    /**
     * The codes are bound as codes, and being a Set they hold no duplicates.
     */
    List<PipeNetworkFlowReal> selectNewestList(@Param("codes") Set<String> codes);
}
