package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;

/**
 * <p>
 *  污水农用终端 Mapper 接口
 * </p>
 *
 *
 */
public interface SewageAgricultureTerminalMapper extends BaseMapper<SewageAgricultureTerminal> {

}
