/*
 * MyBatis-Plus mapper for BrochureTitle adding three queries on PX beyond BaseMapper CRUD.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BrochureTitle;

import org.apache.ibatis.annotations.Param;

public interface BrochureTitleMapper extends BaseMapper<BrochureTitle> {
    Integer selectMaxPx();

    /**
     * Returns one row, so a statement matching several rows makes MyBatis throw.
     */
    BrochureTitle selectUpPx(@Param("PX") Integer PX);

    BrochureTitle selectDownPx(@Param("PX") Integer PX);
}
