/*
 * MyBatis-Plus entity for one row of the real-time pipe network flow table, with getters, setters,
 * equals and constructors generated by Lombok. The database assigns the id on insert
 * (IdType.AUTO). The @TableLogic on isDeleted makes MyBatis-Plus mark a row deleted instead of
 * removing it, and filter such rows out of its generated queries. isDeleted and createTime are
 * filled on insert, and updateTime on insert and update, by a registered MyBatis-Plus meta-object
 * handler. dataTime is kept as a String, unlike the LocalDateTime audit fields.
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

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@TableName("serv_pipe_network_flow_real")
@ApiModel("管网流量数据实时数据")
public class PipeNetworkFlowReal  implements Serializable {

    /**
     * Keep this fixed so instances serialized earlier still deserialize after field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value="ID",  type = IdType.AUTO)
    private Long id;

    /**
     * 编号
     */
    @TableField(value="CODE")
    @ApiModelProperty(value = "编号")
    private String code;


    /**
     * 数据时间
     */
    @TableField(value="DATA_TIME")
    @ApiModelProperty(value = "数据时间")
    private String dataTime;



    /**
     * 在线状态
     */
    @ApiModelProperty(value = "在线状态")
    @TableField(value="ONLINE_STATUS")
    private Integer onlineStatus;

    /**
     * 流量
     */
    @ApiModelProperty(value = "流量")
    @TableField(value="FLOW")
    private Double flow;

    /**
     * 流速
     */
    @ApiModelProperty(value = "流速")
    @TableField(value="FLOW_SPEED")
    private Double flowSpeed;

    /**
     * 管段编号
     */
    @ApiModelProperty(value = "管段编号")
    @TableField(value="PIPE_CODE")
    private String pipeCode;

    /**
     * 窨井编号
     */
    @ApiModelProperty(value = "窨井编号")
    @TableField(value="INSPECTION_WELL_CODE")
    private String inspectionWellCode;

    /**
     * 是否删除
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value="IS_DELETED",fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    @TableField(value="CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * 修改时间
     */
    @ApiModelProperty(value = "修改时间")
    @TableField(value="UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

}
