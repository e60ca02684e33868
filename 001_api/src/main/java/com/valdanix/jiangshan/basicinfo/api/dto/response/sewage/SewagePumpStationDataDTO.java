/*
 * Live pump-station readings on top of BaseDataDTO: the same three fields as the popup section of
 * SewagePumpStationDTO, as nullable Doubles.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok's equals and hashCode use only these three readings.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("污水泵站数据信息")
public class SewagePumpStationDataDTO extends BaseDataDTO {
    @ApiModelProperty("液位")
    private Double liquidLevel;

    @ApiModelProperty("瞬时流量")
    private Double instantaneousFlow;

    @ApiModelProperty("累计流量")
    private Double cumulativeFlow;
}
