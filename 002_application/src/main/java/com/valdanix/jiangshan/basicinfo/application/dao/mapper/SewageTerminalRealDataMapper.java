package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageTerminalRealData;

/**
 * <p>
 * 农用终端实时数据表 Mapper 接口
 * </p>
 *

 *
 */
public interface SewageTerminalRealDataMapper extends BaseMapper<SewageTerminalRealData> {

}
