/*
 * Water-supply chart point model that adds a month-on-month comparison, held as a string, to the
 * fields of its superclass.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.cockpit;

import com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource.LineValDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash code compare only monthOnMonth, so the inherited fields are ignored.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("供水量态势感知折线图")
public class LineChartDTO extends LineValDTO {

    @ApiModelProperty("环比")
    private String monthOnMonth;

}
