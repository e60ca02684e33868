package com.valdanix.jiangshan.basicinfo.api.dto.response.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel("污水泵站信息")
public class SewagePumpStationDTO extends  SewagePlantDTO{
    @ApiModelProperty("设计规模吨/天")
    private Long designScale;

    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("乡镇名称")
    private String townshipName;

    @ApiModelProperty("乡镇名称")
    private LocalDateTime createTime;
}
