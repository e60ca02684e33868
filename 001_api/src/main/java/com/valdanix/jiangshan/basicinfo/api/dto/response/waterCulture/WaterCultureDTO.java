/*
 * Holds one water-culture entry: a block of text and its pictures as file details, serializable,
 * with Lombok-generated accessors.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("水文化")
public class WaterCultureDTO implements Serializable {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("文字")
    private String word;

    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;
}
