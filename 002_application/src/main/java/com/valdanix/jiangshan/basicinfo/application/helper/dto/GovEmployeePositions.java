/*
 * Holds a single position record for one employee, with Lombok-generated accessors and
 * Swagger-documented fields.
 */
package com.valdanix.jiangshan.basicinfo.application.helper.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Title: 任职信息
 */
@Data
public class GovEmployeePositions {

    /**
     * A boxed Boolean, so besides true and false it can be null when unset.
     */
    @ApiModelProperty("是否主职")
    private Boolean mainJob;

    @ApiModelProperty("员工编码")
    private String employeeCode;

    /**
     * A boxed Integer, so it may be null.
     */
    @ApiModelProperty("任职在组织内排序")
    private Integer orderInOrganization;

    @ApiModelProperty("任职所在单位")
    private String empPosUnitCode;

    @ApiModelProperty("任职属性")
    private String jobAttributesCode;

    @ApiModelProperty("部门编码")
    private String organizationCode;

    @ApiModelProperty("任职状态，A有效，F无效")
    private String status;
}
