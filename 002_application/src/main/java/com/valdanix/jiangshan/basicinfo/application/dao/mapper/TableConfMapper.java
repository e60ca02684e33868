package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.TableConf;

/**
 * <p>
 * 表配置表 Mapper 接口
 * </p>
 *

 *
 */
public interface TableConfMapper extends BaseMapper<TableConf> {

}
