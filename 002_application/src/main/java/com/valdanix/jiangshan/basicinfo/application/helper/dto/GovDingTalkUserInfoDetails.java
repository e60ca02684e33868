/*
 * Holds one person's details, including a list of position records, with Lombok generating
 * accessors, equals, hashCode and toString and Swagger annotations describing each field.
 */
package com.valdanix.jiangshan.basicinfo.application.helper.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Title: 人员
 */
@Data
public class GovDingTalkUserInfoDetails {

    @ApiModelProperty("员工名称")
    private String employeeName;

    @ApiModelProperty("员工Code")
    private String employeeCode;

    @ApiModelProperty("员工性别 0：未知性别，1：男，2：女")
    private String empGender;

    @ApiModelProperty("职级")
    private String empJobLevelCode;

    /**
     * Each entry is a GovEmployeePositions record; the list stays null unless a setter assigns it.
     */
    @ApiModelProperty("组织范围下的任职信息")
    private List<GovEmployeePositions> govEmployeePositions;

    @ApiModelProperty("编制")
    private String empBudgetedPostCode;

    @ApiModelProperty("人员状态，A 在职； F 离职")
    private String status;
}
