/*
 * Holds the latest real-time reading for each sewage plant in serv_sewage_plant_real. Per the
 * class comment, there is one row per plant, overwritten with the newest data. Besides @Data,
 * Lombok adds a builder plus no-arg and all-args constructors. @Builder needs the all-args
 * constructor once a no-arg one is declared, and MyBatis-Plus can build instances from result rows
 * through the no-arg one.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 污水厂实时数据（每个污水厂一行，保存最新一条数据）
 * </p>
 */
@ApiModel("污水厂实时数据")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("serv_sewage_plant_real")
public class SewagePlantReal implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key with no API description.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * Plant code that identifies which plant this row tracks.
     */
    @ApiModelProperty(value = "编号")
    @TableField("CODE")
    private String code;

    /**
     * Measurement time of the stored reading. Because the row is replaced with newer data, this
     * field shows how fresh the row is.
     */
    @ApiModelProperty(value = "数据时间")
    @TableField("DATA_TIME")
    private LocalDateTime dataTime;

    /**
     * Status codes are not defined in this class.
     */
    @ApiModelProperty(value = "在线状态")
    @TableField("ONLINE_STATUS")
    private Integer onlineStatus;

    /**
     * Volume treated so far today, as a Double so a missing value stays null.
     */
    @ApiModelProperty(value = "今日处理污水量")
    @TableField("DAY_SEWAGE")
    private Double daySewage;

    /**
     * Inflow COD. It sits beside turbidity (zd) and ph as nullable Doubles.
     */
    @ApiModelProperty(value = "进水cod")
    @TableField("COD")
    private Double cod;

    @ApiModelProperty(value = "浊度")
    @TableField("ZD")
    private Double zd;

    @ApiModelProperty(value = "ph")
    @TableField("PH")
    private Double ph;

    /**
     * A builder that never sets this field leaves it null, so the insert fill supplies the value.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Refreshed on insert and on each update, so it tracks when the row was last overwritten.
     */
    @ApiModelProperty(value = "修改时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
