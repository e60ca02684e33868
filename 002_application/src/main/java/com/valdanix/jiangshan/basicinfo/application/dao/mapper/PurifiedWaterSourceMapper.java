package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

/**
 * <p>
 * 净水厂信息 Mapper 接口
 * </p>
 *

 *
 */
public interface PurifiedWaterSourceMapper{

}
