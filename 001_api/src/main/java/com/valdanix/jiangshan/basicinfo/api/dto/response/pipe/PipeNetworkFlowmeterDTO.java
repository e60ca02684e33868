/*
 * Describes one pipe-network flowmeter. It covers static data such as location, township, pipe
 * segment and well numbers, and pictures, plus live readings used by a popup. The live fields may
 * be empty when only the static part is loaded.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.pipe;

import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 管网流量计信息.
 */
@Data
@ApiModel("管网流量计信息")
public class PipeNetworkFlowmeterDTO {

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("经度")
    private String longitude;

    @ApiModelProperty("纬度")
    private String latitude;

    @ApiModelProperty("地址")
    private String address;

    @ApiModelProperty("所属乡镇")
    private Long township;

    @ApiModelProperty("乡镇名称")
    private String townshipName;

    @ApiModelProperty("管段编号")
    private String pipeCode;

    @ApiModelProperty("窨井编号")
    private String inspectionWellCode;

    /**
     * The flowmeter's pictures as a list of file details.
     */
    @ApiModelProperty("图片")
    private List<FileDetailDTO> pics;

    /* 以下为弹窗实时数据 */

    @ApiModelProperty("数据时间")
    private String dataTime;

    /**
     * Live status and readings for the popup. dataTime above is plain text, not a parsed time.
     */
    @ApiModelProperty("在线状态")
    private Integer onlineStatus;

    @ApiModelProperty("流量")
    private Double flow;

    @ApiModelProperty("流速")
    private Double flowSpeed;

    /**
     * 1 means alarming and 0 means normal.
     */
    @ApiModelProperty("报警状态 1：报警 0：正常")
    private Integer alarmStatus;
}
