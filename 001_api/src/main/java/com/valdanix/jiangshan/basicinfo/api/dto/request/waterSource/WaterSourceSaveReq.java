/*
 * Request body for saving a water source's details, with Bean Validation limits that take effect
 * only when the object is validated. Only id must be present; @Min, @Max and @Size accept null, so
 * the other fields may be left out.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource;

import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.LayerDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Data
@ApiModel( "水源地信息保存" )
public class WaterSourceSaveReq {
    @ApiModelProperty( "id" )
    @NotNull( message = "id不能为空" )
    private Long id;

    /**
     * For example, controlLevel 0 or 4 fails with the 1~3 message, while 2 passes.
     */
    @ApiModelProperty( "控制级别 1:省控 2:国控 3:市控" )
    @Max( value = 3, message = "控制级别范围为1~3" )
    @Min( value = 1, message = "控制级别范围为1~3" )
    private Integer controlLevel;

    @ApiModelProperty( "总库容" )
    @Max( value = 100000, message = "总库容范围为1~100000！" )
    @Min( value = 1, message = "总库容范围为1~100000！" )
    private Integer totalStorageCapacity;

    @ApiModelProperty( "控制流域面积" )
    @Max( value = 100000, message = "控制流域面积范围为1~100000！" )
    @Min( value = 1, message = "控制流域面积范围为1~100000！" )
    private Integer watershedArea;

    @ApiModelProperty( "地址" )
    @Size( max = 50, message = "地址不超过50字！" )
    private String address;

    /**
     * shape has no constraint, so null or any number of layers is accepted.
     */
    @ApiModelProperty( "位置" )
    private List<LayerDTO> shape;

    @ApiModelProperty( "图片" )
    @Size( max = 5, message = "图片数量不超过5张！" )
    private List<String> pics;

    @ApiModelProperty( "备注" )
    @Size( max = 200, message = "备注长度不超过200字" )
    private String remark;

}
