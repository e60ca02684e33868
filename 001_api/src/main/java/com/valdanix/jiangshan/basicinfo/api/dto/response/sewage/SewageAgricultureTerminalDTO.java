package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 农污终端信息
 **/
@Data
@ApiModel("农污终端信息")
public class SewageAgricultureTerminalDTO extends SewagePlantDTO {

    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("乡镇名称")
    private String townshipName;
}
