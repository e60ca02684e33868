/*
 * Models a brochure as a tree of the same type: title nodes carry title, px and a child list, and
 * each child entry holds text and pictures for that title.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 宣传册：标题节点带 child（文字及图片）
 */
@Data
@ApiModel("宣传册")
public class BrochureDTO implements Serializable {

    @ApiModelProperty("id（标题节点为标题id）")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    /**
     * Per its annotation, larger values come first: px 10 is listed before px 3.
     */
    @ApiModelProperty("排序，越大越靠前")
    private Integer px;

    @ApiModelProperty("标题id")
    private Long titleId;

    @ApiModelProperty("文字描述")
    private String wordDescription;

    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    @ApiModelProperty("子节点：标题下的文字及图片")
    private List<BrochureDTO> child;
}
