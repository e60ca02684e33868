/*
 * Maps a flowmeter on the pipe network: its code and name, location and township, pipe-section and
 * manhole references, picture ids, and a warning threshold with an on/off state. Rows are
 * soft-deleted through IS_DELETED, so removed meters stay in the table but drop out of generated
 * queries. Both timestamps are set by the fill handler.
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
import java.time.LocalDateTime;

/**
 * <p>
 * 管网流量计（基础信息由外部平台同步，扩展属性、预警阈值页面维护）
 * </p>
 *
 */
@Data
@TableName("basic_pipe_network_flowmeter")
@ApiModel(value = "PipeNetworkFlowmeter对象", description = "管网流量计")
public class PipeNetworkFlowmeter implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * The code is a text identifier kept apart from the numeric ID primary key. Rows in other
     * tables that carry a device code refer to it by value.
     */
    @ApiModelProperty(value = "编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

    /**
     * Longitude and latitude are strings, so numeric use has to parse them and handle null or
     * malformed values.
     */
    @ApiModelProperty(value = "经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty(value = "纬度")
    @TableField("LATITUDE")
    private String latitude;

    @ApiModelProperty(value = "地址")
    @TableField("ADDRESS")
    private String address;

    /**
     * This is a numeric township id, not a name.
     */
    @ApiModelProperty(value = "所属乡镇")
    @TableField("TOWNSHIP")
    private Long township;

    @ApiModelProperty(value = "管段编号")
    @TableField("PIPE_CODE")
    private String pipeCode;

    @ApiModelProperty(value = "窨井编号")
    @TableField("INSPECTION_WELL_CODE")
    private String inspectionWellCode;

    /**
     * Several file ids are packed into one string. For example, "id1,id2" splits on the comma into
     * two ids, and a null holds none.
     */
    @ApiModelProperty(value = "图片（文件id，逗号分隔）")
    @TableField("PICS")
    private String pics;

    /**
     * This is a nullable Double. When STATE is 0 the value is still stored but marked as disabled.
     */
    @ApiModelProperty(value = "预警阈值（流量）")
    @TableField("THRESHOLD")
    private Double threshold;

    /**
     * This is an Integer where 1 is enabled and 0 is disabled. A null is possible because the
     * field is boxed.
     */
    @ApiModelProperty(value = "预警状态 1:启用 0:停用")
    @TableField("STATE")
    private Integer state;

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
