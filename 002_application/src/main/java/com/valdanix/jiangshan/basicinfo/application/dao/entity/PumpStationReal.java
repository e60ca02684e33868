/*
 * Maps one row of the serv_pump_station_real table through MyBatis-Plus, with the station code, a
 * data time kept as a String, the flow rate, the inlet and outlet pressures and the pump status as
 * text. No field here has a fill strategy or a logic-delete flag, so callers must set updateTime
 * themselves, and deletes remove rows outright. Lombok generates the builder and the accessors.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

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
 * 供水泵站的实时数据—泵的运行状态
 * </p>
 *
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName(value = "serv_pump_station_real")
@ApiModel(value = "PumpStationReal对象", description = "供水泵站实时数据")
public class PumpStationReal implements Serializable {

    /**
     * Fixed at 1 so that serialized instances stay compatible across changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database auto-increments this key, which MyBatis-Plus copies back into id after an
     * insert.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * 供水泵站编码
     */
    @ApiModelProperty(value = "供水泵站编码")
    @TableField("CODE")
    private String code;

    /**
     * 时间
     */
    @ApiModelProperty(value = "时间")
    @TableField("DATA_TIME")
    private String dataTime;

    /**
     * 瞬时流量
     */
    @ApiModelProperty(value = "瞬时流量")
    @TableField("FLOW_RATE")
    private Double flowRate;

    /**
     * 进水压力
     */
    @ApiModelProperty(value = "进水压力")
    @TableField("INLET_PRESSURE")
    private Double inletPressure;

    /**
     * 出水压力
     */
    @ApiModelProperty(value = "出水压力")
    @TableField("OUTLET_PRESSURE")
    private Double outletPressure;

    /**
     * 泵运行状态
     */
    @ApiModelProperty(value = "泵运行状态")
    @TableField("PUMP_STATUS")
    private String pumpStatus;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    @TableField("UPDATE_TIME")
    private LocalDateTime updateTime;

}
