package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.QualifiedRate;

/**
 * 合格率表
 *
 */
public interface QualifiedRateMapper extends BaseMapper<QualifiedRate> {
}
