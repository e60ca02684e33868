/*
 * Maps one row of the serv_auto_station_real table to a MyBatis-Plus entity. It has the same
 * columns, field types and annotations as AutoStationData but is bound to a different table.
 * Lombok supplies the accessors, equality methods, builder and constructors used to create and
 * read rows.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("serv_auto_station_real")
public class AutoStationReal implements Serializable {
    /**
     * Fixed so that serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key is generated by the database on insert (IdType.AUTO), so callers leave it null for
     * new rows.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @TableField("STID")
    @ApiModelProperty(value = "站号")
    private String stid;

    @TableField("STATION_NAME")
    @ApiModelProperty(value = "站名")
    private String stationName;

    @TableField("TOWN")
    @ApiModelProperty(value = "所属乡镇")
    private String town;

    @TableField("ADDRESS")
    @ApiModelProperty(value = "地址")
    private String address;

    @TableField("WD")
    @ApiModelProperty(value = "风向角度")
    private Double wd;

    @TableField("PR")
    @ApiModelProperty(value = "降雨量（mm）")
    private Double pr;

    @TableField("WS")
    @ApiModelProperty(value = "风速（m/s）")
    private Double ws;

    @TableField("TIME")
    @ApiModelProperty(value = "时次")
    private LocalDateTime time;

    @TableField("OP_TIME")
    private LocalDateTime opTime;

    /**
     * This is a logical-delete flag: MyBatis-Plus turns deletes into an update of this column and
     * filters flagged rows out of the queries it generates. It is auto-filled on insert.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * This field is auto-filled on both insert and update, while createTime above is filled only
     * on insert.
     */
    @ApiModelProperty(value = "修改时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
