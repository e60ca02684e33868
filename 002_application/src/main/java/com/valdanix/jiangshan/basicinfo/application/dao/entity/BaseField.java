/*
 * Holds shared string constants for record field names, so code that names these fields uses one
 * spelling.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

public interface BaseField
{
	/**
	 * Matches the field name MongoDB uses for a document's identifier.
	 */
	String ID = "_id";

	String DEVICE_CODE = "deviceCode";

	String FACTOR_CODE = "factorCode";

	String FACTOR_VAL = "factorVal";
	
	/** 数据时间 */
	String DATA_TIME = "dataTime";

	/** 创建时间 */
	String CREATE_TIME = "createTime";
	
	/** 采集时间 */
	String COLLECT_TIME = "collectTime";
	
	/** 更新时间 */
	String UPDATE_TIME = "updateTime";
}
