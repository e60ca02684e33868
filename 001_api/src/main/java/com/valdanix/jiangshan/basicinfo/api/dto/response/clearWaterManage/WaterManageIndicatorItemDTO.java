/*
 * Response object pairing an id and park name with that park's indicator items; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.clearWaterManage;

import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.IndicatorItemDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class WaterManageIndicatorItemDTO {
    /**
     * The only field without a Swagger description.
     */
    private Long id;
    @ApiModelProperty(value = "园区名称")
    private String parkName;
    @ApiModelProperty(value = "指标项")
    private List<IndicatorItemDTO> itemDTOS;



}
