package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgSync;

/**
 * 组织同步日志 Mapper 接口
 *
 */
public interface OrgSyncMapper extends BaseMapper<OrgSync> {

}
