/*
 * Saves the editable extension attributes of an existing sewage facility, which is found by its
 * required id, along with its design scale and picture list.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.sewage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 污水设施扩展字段
 */
@Data
@ApiModel("污水设施扩展字段保存")
public class SewageExtensionAttrSaveReq {

    @ApiModelProperty(value = "id")
    @NotNull(message = "id不能为空")
    private Long id;

    @ApiModelProperty(value = "设计规模吨/天")
    private Long designScale;

    /**
     * A null list passes the Size check, and so does a list of 5 entries; 6 entries fail with the
     * message.
     */
    @ApiModelProperty(value = "图片")
    @Size(max = 5, message = "图片数量不超过5张！")
    private List<String> pics;
}
