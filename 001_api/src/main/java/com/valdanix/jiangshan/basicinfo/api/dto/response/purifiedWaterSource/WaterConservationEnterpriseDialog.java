/*
 * Carries the data shown in a water-saving enterprise popup: name, township and enterprise type,
 * each as an id with its display name, plus pictures.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.purifiedWaterSource;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 节水企业弹窗
 * @ClassName WaterConservationEnterpriseDialog
 */
@Data
@ApiModel("节水企业弹窗")
public class WaterConservationEnterpriseDialog {
    @ApiModelProperty(value = "id")
    private Long id;
    @ApiModelProperty(value = "企业名称")
    private String name;
    @ApiModelProperty(value = "所属乡镇")
    private Long township;
    @ApiModelProperty(value = "所属乡镇名称")
    private String townshipName;
    /**
     * The enterprise type is a Long id, with its label in typeName below.
     */
    @ApiModelProperty(value = "企业类型")
    private Long type;
    @ApiModelProperty(value = "企业类型名称")
    private String typeName;
    @ApiModelProperty(value = "企业图片")
    private List<FileDetailDTO> pics;
}
