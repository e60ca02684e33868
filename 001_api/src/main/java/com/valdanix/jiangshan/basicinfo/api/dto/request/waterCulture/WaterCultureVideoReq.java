package com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 功能描述: 水文化视频上传（只保留最新一个）
 *
 */
@Data
@ApiModel("水文化视频上传")
public class WaterCultureVideoReq {

    /**
     * 视频，文件id
     */
    @ApiModelProperty("视频，文件id")
    private String nvrAddress;
}
