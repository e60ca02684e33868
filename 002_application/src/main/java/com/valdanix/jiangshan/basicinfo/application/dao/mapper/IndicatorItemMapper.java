package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.IndicatorItem;

/**
 * <p>
 * 运维时效考核指标项 Mapper 接口
 * </p>
 *
 */
public interface IndicatorItemMapper extends BaseMapper<IndicatorItem> {

}
