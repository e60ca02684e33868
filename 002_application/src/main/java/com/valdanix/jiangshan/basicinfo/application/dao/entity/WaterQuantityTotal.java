/*
 * Maps one row of serv_water_quantity_total per site through MyBatis-Plus. Each row holds the site
 * code, its type, a running supply total in whole tonnes and the last day already added, so a
 * later run for that day can be skipped. Lombok @Data supplies the other accessors, and
 * waterQuantity also takes a double that is rounded on the way in. Rows are soft-deleted through
 * IS_DELETED, and the creation and update times are marked for automatic fill.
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

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>
 * 供水总量（WaterSupplyQuantityTotalQuartz 每天把前一天各供水厂、单村水站的当日供水量累加进来，每个站点一行）
 * </p>
 *
 */
@Data
@TableName("serv_water_quantity_total")
@ApiModel(value = "WaterQuantityTotal对象", description = "总水量数据表")
public class WaterQuantityTotal implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "站点编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "站点类型（FactorBindTypeEnum：3供水厂 4供水站）")
    @TableField("TYPE")
    private Integer type;

    /**
     * Whole tonnes: fractional daily amounts are rounded before they are stored here.
     */
    @ApiModelProperty(value = "累计供水量（吨）")
    @TableField("WATER_QUANTITY")
    private Integer waterQuantity;

    public Integer getWaterQuantity() {
        return waterQuantity;
    }

    public void setWaterQuantity(Integer waterQuantity) {
        this.waterQuantity = waterQuantity;
    }

    /**
     * 定时任务按 Mongo 中的当日供水量（小数）累加，存整吨（四舍五入）
     */
    public void setWaterQuantity(double waterQuantity) {
        // Math.round gives a long, with halves rounding up, so 120.6 becomes 121 and 30.4 becomes
        // 30. A primitive int argument also lands in this overload by widening and comes back
        // unchanged.
        this.waterQuantity = (int) Math.round(waterQuantity);
    }

    /**
     * Compared with the day being processed so that the same day is not added twice.
     */
    @ApiModelProperty(value = "最后累加的日期（已累加的日期不再累加）")
    @TableField("LAST_DATE")
    private LocalDate lastDate;

    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
