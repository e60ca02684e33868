/*
 * Response row for a water-quality data list. It pairs a water source and one of its stations,
 * each by code and name, with four measured concentrations and the upload time, and Lombok @Data
 * generates the accessors.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("水源地水质数据列表信息")
@Data
public class WaterSourceStationDataDTO {

    @ApiModelProperty("水源地编号")
    private String waterSourceCode;
    @ApiModelProperty("水源地名称")
    private String waterSourceName;
    @ApiModelProperty("水源地水质站编号")
    private String waterSourceStationCode;
    @ApiModelProperty("水源地水质站名称")
    private String waterSourceStationName;
    @ApiModelProperty("总磷（mg/L）")
    private Double zl;
    @ApiModelProperty("总氮（mg/L）")
    private Double tn;
    @ApiModelProperty("COD（mg/L）")
    private Double cod;
    @ApiModelProperty("氨氮（mg/L）")
    private Double nh;
    @ApiModelProperty("数据上传时间")
    private String dataTime;

}
