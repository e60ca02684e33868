/*
 * Response record for a sewage terminal reading, adding flow figures and pump and fan states to
 * the fields inherited from BaseDataDTO.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SewageAgricultureTerminalDataDTO extends BaseDataDTO {

	@ApiModelProperty(value = "瞬时流量")
	private Double instantaneousFlow;
	@ApiModelProperty(value = "累计流量")
	private Double cumulativeFlow;
	@ApiModelProperty(value = "当日流量")
	private Double dayFlow;
	/**
	 * Each equipment state has an Integer code and a separate name field, and nothing here keeps
	 * the two in step.
	 */
	@ApiModelProperty(value = "提升泵运行状态")
	private Integer liftPumpRunningStatus;
	@ApiModelProperty(value = "提升泵运行状态名称")
	private String liftPumpRunningStatusName;
	@ApiModelProperty(value = "风机运行状态")
	private Integer fanRunningStatus;
	@ApiModelProperty(value = "风机运行状态名称")
	private String fanRunningStatusName;
	@ApiModelProperty(value = "回流泵运行状态")
	private Integer refluxPumpRunningStatus;
	@ApiModelProperty(value = "回流泵运行状态名称")
	private String refluxPumpRunningStatusName;

}
