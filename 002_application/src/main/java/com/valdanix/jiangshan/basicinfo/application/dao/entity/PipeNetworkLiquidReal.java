/*
 * Maps one row of the serv_pipe_network_liquid_real table through MyBatis-Plus, holding a reading
 * for a pipe segment and inspection well: its code, the data time kept as a String, the online
 * status and the liquid level difference. Lombok generates the accessors, the builder and both
 * constructors. isDeleted is a @TableLogic flag, so MyBatis-Plus deletes become an update of that
 * flag and its generated queries skip flagged rows. isDeleted and createTime are filled on insert
 * and updateTime on insert and update by the MyBatis-Plus meta-object fill handler, so callers
 * need not set them.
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
 * 管网液位数据实时数据
 * </p>
 *
 */
@Data
@ApiModel("管网液位数据实时数据")
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName(value = "serv_pipe_network_liquid_real")
public class PipeNetworkLiquidReal implements Serializable {

    /**
     * Fixed at 1 so that serialized instances stay readable after the class changes; changing this
     * value makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the database's auto-increment column produces the key, so leave id null
     * before insert; MyBatis-Plus writes the generated value back into it afterwards.
     */
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    /**
     * 编号
     */
    @TableField(value = "CODE")
    @ApiModelProperty("编号")
    private String code;

    /**
     * 数据时间
     */
    @TableField(value = "DATA_TIME")
    @ApiModelProperty("数据时间")
    private String dataTime;

    /**
     * 在/离线状态
     */
    @ApiModelProperty("在线状态")
    @TableField(value = "ONLINE_STATUS")
    private Integer onlineStatus;

    /**
     * 液位差
     */
    @ApiModelProperty("液位差")
    @TableField(value = "LIQUID_LEVEL_DIFFERENCE")
    private Double liquidLevelDifference;

    /**
     * 管段编号
     */
    @ApiModelProperty("管段编号")
    @TableField(value = "PIPE_CODE")
    private String pipeCode;

    /**
     * 窨井编号
     */
    @ApiModelProperty("窨井编号")
    @TableField(value = "INSPECTION_WELL_CODE")
    private String inspectionWellCode;
    /**
     * 是否删除
     */
    @ApiModelProperty("是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;
    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * 修改时间
     */
    @ApiModelProperty("修改时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
