/*
 * Supplies one water-supply pump station list row: code, name, string coordinates, township as id
 * and name, address, contact, pictures and remark.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.waterSupply;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("供水泵站信息")
public class WaterSupplyPageDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    /**
     * Holds an id; townshipName carries the matching display name.
     */
    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("乡镇名称")
    private String townshipName;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("负责人/联系人")
    private String principal;

    @ApiModelProperty("联系方式")
    private String contact;

    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    @ApiModelProperty("备注")
    private String remark;
}
