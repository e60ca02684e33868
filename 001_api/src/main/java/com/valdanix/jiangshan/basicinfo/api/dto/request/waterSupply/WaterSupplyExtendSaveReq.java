/*
 * Request body with the extra contact, address, picture and remark details saved with a
 * water-supply record; Bean Validation annotations cap each field's length or count.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSupply;

import com.valdanix.jiangshan.basicinfo.api.annotation.BlankOrPattern;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.Size;

@Data
@ApiModel(value = "供水保存扩展信息保存")
public class WaterSupplyExtendSaveReq {

    @ApiModelProperty(value = "负责人/联系人")
    @Size(max = 50,message = "负责人不超过50字！")
    private String principal;

    @ApiModelProperty(value = "联系方式")
    @BlankOrPattern(regexp = "^\\d{11}$", message = "联系方式格式不正确")
    private String contact;

    @ApiModelProperty(value = "地址")
    @Size(max = 50,message = "地址不超过50字！")
    private String address;

    @ApiModelProperty(value = "图片")
    @Size(max = 5,message = "图片数量不超过5张！")
    private List<String> pics;

    @ApiModelProperty(value = "备注")
    @Size(max = 200,message = "备注长度不超过200字")
    private String remark;
}
