/*
 * MyBatis-Plus mapper for AutoStationData; besides BaseMapper CRUD, selectNewestList takes no
 * arguments and returns entity rows.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.AutoStationData;

import java.util.List;

public interface AutoStationDataMapper extends BaseMapper<AutoStationData> {
    List<AutoStationData> selectNewestList();
}
