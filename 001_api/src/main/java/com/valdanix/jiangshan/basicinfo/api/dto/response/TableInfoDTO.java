/*
 * Pairs an original table name with its mirror table name, plus a flag saying whether to switch
 * from the original to the mirror.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 原表/镜像表 dto
 */
@Data
public class TableInfoDTO {

    @ApiModelProperty(value = "原表")
    private String originalTable;

    @ApiModelProperty(value = "镜像表")
    private String mirrorTable;

    @ApiModelProperty(value = "是否从原表切换为镜像表 1：是 0:否")
    private Integer isChange;
}
