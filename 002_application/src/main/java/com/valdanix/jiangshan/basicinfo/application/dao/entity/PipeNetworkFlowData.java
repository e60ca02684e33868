/*
 * Holds one flow reading as a MongoDB document in the pipe_network_flow_data collection. It adds
 * flow, velocity, pipe code and inspection well code to the fields inherited from BaseData. Lombok
 * @Data supplies the accessors.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 *  管网流量数据
 *
 *
 */
@Data
@ApiModel("管网流量数据")
@Document(collection = PipeNetworkFlowData.COLLECTION)
public class PipeNetworkFlowData extends BaseData {
	/** 集合名称 */
	public static final String COLLECTION = "pipe_network_flow_data";

	@ApiModelProperty("流量")
	private Double flow;

	@ApiModelProperty("流速")
	private Double flowSpeed;

	@ApiModelProperty("管网编号")
	private String pipeCode;

	@ApiModelProperty("窨井编号")
	private String inspectionWellCode;

}
