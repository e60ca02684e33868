/*
 * Describes an uploaded business file, such as an avatar, by id, name, size, address and suffix;
 * AppUserInfoDTO and CurrentUserBaseInfo embed it as their picture.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.staff;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 业务文件（头像等）
 */
@Data
@ApiModel("业务文件")
public class BusinessFileDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string, unlike the numeric Long ids of the staff DTOs.
     */
    @ApiModelProperty(value = "文件id")
    private String fileId;

    @ApiModelProperty(value = "文件名")
    private String fileName;

    @ApiModelProperty(value = "文件大小")
    private Long fileSize;

    @ApiModelProperty(value = "文件地址")
    private String picurl;

    @ApiModelProperty(value = "后缀")
    private String suffix;
}
