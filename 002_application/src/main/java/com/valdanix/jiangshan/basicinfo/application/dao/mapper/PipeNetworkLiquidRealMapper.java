/*
 * MyBatis-Plus mapper for PipeNetworkLiquidReal rows: the inherited BaseMapper CRUD methods plus
 * one query driven by a set of codes.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidReal;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 液位实时表 Mapper 接口
 * </p>
 *

 *
 */
public interface PipeNetworkLiquidRealMapper extends BaseMapper<PipeNetworkLiquidReal> {

    /**
     * The set is bound under the name codes, which the mapped statement uses; being a Set, it
     * passes no duplicate codes.
     */
    List<PipeNetworkLiquidReal> selectNewestList(@Param("codes") Set<String> codes);
}
