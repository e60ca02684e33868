/*
 * Holds the latest alarm state of a water-supply pump station: the data time, whether the alarm
 * has recovered, its start and end, and the alarm, reference and normal values. Lombok adds a
 * builder and both constructors, so instances can be built fluently while MyBatis-Plus still has
 * the no-argument constructor it needs. Only the update time is auto-filled, and there is no
 * create time or logical delete.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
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
 * 泵站上报标准报警数据最新状态（每个泵站一行；历史在 mongo pump_station_warning_data）
 * </p>
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "PumpStationWarningReal对象", description = "泵站报警最新状态")
@TableName("serv_pump_station_warning_real")
public class PumpStationWarningReal implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "供水泵站编码")
    @TableField("CODE")
    private String code;

    /**
     * These times are strings, unlike UPDATE_TIME, so comparing them is a text comparison that
     * depends on every writer using the same format.
     */
    @ApiModelProperty(value = "数据时间")
    @TableField("DATA_TIME")
    private String dataTime;

    /**
     * Here 1 means the alarm is still active, the reverse of the 1-is-enabled pattern used by
     * STATE columns elsewhere.
     */
    @ApiModelProperty(value = "状态 1:未恢复 0:已恢复")
    @TableField("STATUS")
    private Integer status;

    @ApiModelProperty(value = "报警开始时间")
    @TableField("START_TIME")
    private String startTime;

    @ApiModelProperty(value = "报警结束时间")
    @TableField("END_TIME")
    private String endTime;

    /**
     * The alarm value and the two comparison values are all nullable Doubles.
     */
    @ApiModelProperty(value = "报警值")
    @TableField("WARNING_VAL")
    private Double warningVal;

    @ApiModelProperty(value = "参考值")
    @TableField("REFERENCE_VAL")
    private Double referenceVal;

    @ApiModelProperty(value = "正常值")
    @TableField("NORMAL_VAL")
    private Double normalVal;

    /**
     * This is the only auto-filled time, set on insert and again on every update, so it records
     * the row's last write.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
