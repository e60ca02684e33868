/*
 * Holds one organization record with its code, display name, type, parent, division, status,
 * creation time and leaf flag; Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.valdanix.jiangshan.basicinfo.application.helper.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GovDingTalkOrganizationInfo {

    @ApiModelProperty(value = "组织类型名称")
    private String typeName;

    @ApiModelProperty(value = "父组织Code")
    private String parentCode;

    @ApiModelProperty(value = "条线codes,多个用|拼接")
    private String businessStripCodes;

    @ApiModelProperty(value = "显示名称")
    private String organizationName;

    @ApiModelProperty(value = "负责人code，|拼接多个")
    private String responsibleEmployeeCodes;

    /**
     * A Boolean wrapper, so it stays null when the value is absent.
     */
    @ApiModelProperty(value = "是否是叶子节点")
    private Boolean leaf;

    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    @ApiModelProperty(value = "创建时间")
    private String gmtCreate;

    @ApiModelProperty(value = "组织类型Code")
    private String typeCode;

    @ApiModelProperty(value = "行政区划code")
    private String divisionCode;

    @ApiModelProperty(value = "父组织名称")
    private String parentName;

    @ApiModelProperty(value = "组织code")
    private String organizationCode;

    @ApiModelProperty(value = "组织状态")
    private String status;
}
