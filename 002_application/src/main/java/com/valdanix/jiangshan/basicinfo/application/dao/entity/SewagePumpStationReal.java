/*
 * Maps one row of the serv_sewage_pump_station_real table, a pump station reading, for
 * MyBatis-Plus persistence and Swagger API docs. Lombok generates the accessors, equals/hashCode,
 * a builder and both constructors. MyBatis-Plus fills the fields marked with fill through a
 * registered meta-object handler, and the logical-delete flag turns deletes into updates and hides
 * deleted rows from its queries.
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

@ApiModel("污水泵站实时数据")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("serv_sewage_pump_station_real")
public class SewagePumpStationReal implements Serializable {

    private static final long serialVersionUID = 1L;

      /**
       * The database auto-increment assigns the key, so it is null on a built object until the
       * insert returns it.
       */
      @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @TableField("CODE")
    @ApiModelProperty(value = "编号")
    private String code;

    /**
     * The time of the measurement itself, kept apart from createTime, which records when the row
     * was written.
     */
    @TableField("DATA_TIME")
    @ApiModelProperty(value = "数据时间")
    private LocalDateTime dataTime;

    /**
     * 在线状态
     */
    @ApiModelProperty(value = "在线状态")
    @TableField("ONLINE_STATUS")
    private Integer onlineStatus;

    /**
     * 液位
     */
    @ApiModelProperty(value = "液位")
    @TableField("LIQUID_LEVEL")
    private Double liquidLevel;

    /**
     * 瞬时流量
     */
    @ApiModelProperty(value = "瞬时流量")
    @TableField("INSTANTANEOUS_FLOW")
    private Double instantaneousFlow;

    /**
     * 累计流量
     */
    @ApiModelProperty(value = "累计流量")
    @TableField("CUMULATIVE_FLOW")
    private Double cumulativeFlow;

    /**
     * 是否删除
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * Filled on both insert and update, unlike createTime, which is set only on insert.
     */
    @ApiModelProperty(value = "修改时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;


}
