/*
 * Serializable description of one stored file, returned to API callers. Lombok @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package com.valdanix.jiangshan.common.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("文件详情")
public class FileDetailDTO implements Serializable {

    @ApiModelProperty("文件id")
    private String id;

    @ApiModelProperty("文件名")
    private String fileName;

    /**
     * Boxed Long, so an unknown size stays null instead of 0.
     */
    @ApiModelProperty("文件大小")
    private Long fileSize;

    @ApiModelProperty("后缀")
    private String suffix;

    @ApiModelProperty("访问地址")
    private String url;
}
