/*
 * Request body for a maintenance unit reporting a new event, with place, time, coordinates and
 * media lists. Lombok @Data generates the accessors, and @NotNull marks the fields that Bean
 * Validation requires.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.event;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 描述:
 *  养护单位上报事件
 */
@ApiModel("事件上报实体类")
@Data
public class EventSaveDTO {

    @ApiModelProperty("所属乡镇")
    @NotNull(message = "所属乡镇不可为空")
    private Long township;

    @ApiModelProperty("事件名称")
    @NotNull(message = "事件名称不可为空")
    private String name;

    @ApiModelProperty("发生时间")
    @NotNull(message = "发生时间不可为空")
    private LocalDateTime occurTime;

    @ApiModelProperty("发生地点")
    @NotNull(message = "发生地点不可为空")
    private String occurAddress;

    /**
     * 1 is normal and 2 is urgent; a null level passes validation because no constraint is set.
     */
    @ApiModelProperty("事件等级 1：一般 2：紧急")
    private Integer level;

    @ApiModelProperty("事件描述")
    private String description;

    @ApiModelProperty("纬度")
    @NotNull(message = "纬度不可为空")
    private String latitude;

    @ApiModelProperty("经度")
    @NotNull(message = "经度不可为空")
    private String longitude;

    @ApiModelProperty("图片")
    private List<String> pic;

    @ApiModelProperty("视频")
    private List<String> video;

    @ApiModelProperty("语音")
    private List<String> voice;

    /**
     * The three dispatch fields for events reported by a maintenance unit carry no constraints and
     * may be null.
     */
    @ApiModelProperty("养护单位上报事件-处置单位")
    private Long handleUnit;

    @ApiModelProperty("养护单位上报事件-处置时限")
    private LocalDateTime handleTimeLimit;

    @ApiModelProperty("养护单位上报事件-处置要求")
    private String handleExplain;

}
