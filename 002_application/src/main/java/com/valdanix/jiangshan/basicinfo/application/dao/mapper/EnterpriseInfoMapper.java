package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EnterpriseInfo;

/**
 * 企业信息mapper
 *
 */
public interface EnterpriseInfoMapper extends BaseMapper<EnterpriseInfo> {
}
