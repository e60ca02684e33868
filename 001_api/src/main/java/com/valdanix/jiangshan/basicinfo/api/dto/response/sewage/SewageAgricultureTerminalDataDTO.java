/*
 * Holds one agricultural sewage terminal data record on top of BaseDataDTO's fields: three flow
 * values plus three equipment status codes, each paired with a display-name string.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 农污终端数据信息
 **/
@Data
@ApiModel("农污终端数据信息")
public class SewageAgricultureTerminalDataDTO extends BaseDataDTO {

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;

    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;

    @ApiModelProperty("当日流量")
    private Double dayFlow;

    @ApiModelProperty("提升泵运行状态")
    private Integer liftPumpRunningStatus;

    /**
     * Each name field is set independently of its Integer code, and nothing in this class keeps a
     * code and its name in step.
     */
    @ApiModelProperty("提升泵运行状态名称")
    private String liftPumpRunningStatusName;

    @ApiModelProperty("风机运行状态")
    private Integer fanRunningStatus;

    @ApiModelProperty("风机运行状态名称")
    private String fanRunningStatusName;

    @ApiModelProperty("回流泵运行状态")
    private Integer refluxPumpRunningStatus;

    @ApiModelProperty("回流泵运行状态名称")
    private String refluxPumpRunningStatusName;
}
