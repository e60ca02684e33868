/*
 * Create-or-update payload for a staff member, with one class serving both cases and id absent on
 * create. Validation requires userName, name and orgId, limits lengths, and checks phone through
 * BlankOrPattern.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.org;

import com.valdanix.jiangshan.basicinfo.api.annotation.BlankOrPattern;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 人员保存（新增时不传id，修改时必传id）
 */
@Data
@ApiModel("人员保存信息")
public class OrgStaffSaveRequest {

    @ApiModelProperty(value = "ID，修改时必填")
    private Long id;

    @NotBlank(message = "用户名不能为空")
    @Size(max = 32, message = "用户名长度不超过32位")
    @ApiModelProperty(value = "用户名（登录账号）")
    private String userName;

    @NotBlank(message = "姓名不能为空")
    @Size(max = 20, message = "姓名长度不超过20字")
    @ApiModelProperty(value = "姓名")
    private String name;

    /**
     * An empty phone is allowed; otherwise it must be exactly eleven digits starting with 1, so
     * "1" followed by ten digits passes but ten digits in total fail.
     */
    @BlankOrPattern(regexp = "1[0-9]{10}", message = "手机号格式不正确")
    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "性别 0:未知 1:男 2:女")
    private Integer sex;

    @NotNull(message = "所属组织不能为空")
    @ApiModelProperty(value = "所属组织id")
    private Long orgId;

    @ApiModelProperty(value = "职位 1-主任 2-副主任 3-科长 4-副科长 5-科员 6-工作人员 7-外部单位人员")
    private String position;

    @ApiModelProperty(value = "岗位类型 1-作业人员 2-班组负责人 3-内业人员")
    private Integer postType;

    @ApiModelProperty(value = "人员编码（浙政钉员工code）")
    private String code;

    @ApiModelProperty(value = "角色id（新增时不传则不分配角色，修改时不传则角色不变）")
    private List<Long> roleIds;
}
