/*
 * Holds one weather reading of wind direction, rainfall and wind speed, on top of what BaseDataDTO
 * carries, with plain accessors and value equality over these three fields only. Equality, hashing
 * and the text form all read the fields through their getters, and none of them calls the
 * BaseDataDTO versions.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.pipe;

import com.valdanix.jiangshan.basicinfo.api.dto.response.BaseDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 雨量数据信息.
 */
@ApiModel("雨量数据信息")
public class RainDataDTO extends BaseDataDTO {
    /**
     * 风向.
     */
    @ApiModelProperty("风向")
    private Double windDirection;

    /**
     * 降雨量.
     */
    @ApiModelProperty("降雨量")
    private Double rainfall;

    /**
     * 风速.
     */
    @ApiModelProperty("风速")
    private Double windSpeed;


    public Double getWindDirection() {
        return windDirection;
    }

    public Double getRainfall() {
        return rainfall;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public void setWindDirection(Double windDirection) {
        this.windDirection = windDirection;
    }

    public void setRainfall(Double rainfall) {
        this.rainfall = rainfall;
    }

    public void setWindSpeed(Double windSpeed) {
        this.windSpeed = windSpeed;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RainDataDTO)) return false;
        RainDataDTO other = (RainDataDTO) o;
        // The reverse canEqual call makes a subclass that narrows canEqual unequal to this class
        // from either side.
        if (!other.canEqual((Object) this)) return false;
        Object this$windDirection = this.getWindDirection();
        Object other$windDirection = other.getWindDirection();
        // Each Double is compared with Double.equals, which matches exact bit patterns: 0.0 and
        // -0.0 differ, two NaN values match, and null equals only null.
        if (this$windDirection == null ? other$windDirection != null : !this$windDirection.equals(other$windDirection))
            return false;
        Object this$rainfall = this.getRainfall();
        Object other$rainfall = other.getRainfall();
        if (this$rainfall == null ? other$rainfall != null : !this$rainfall.equals(other$rainfall)) return false;
        Object this$windSpeed = this.getWindSpeed();
        Object other$windSpeed = other.getWindSpeed();
        if (this$windSpeed == null ? other$windSpeed != null : !this$windSpeed.equals(other$windSpeed)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        // Accepts only this class and its subclasses.
        return other instanceof RainDataDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // With all three fields null the fold gives ((1*59+43)*59+43)*59+43 = 357642.
        int result = 1;
        Object $windDirection = this.getWindDirection();
        result = result * PRIME + ($windDirection == null ? 43 : $windDirection.hashCode());
        Object $rainfall = this.getRainfall();
        result = result * PRIME + ($rainfall == null ? 43 : $rainfall.hashCode());
        Object $windSpeed = this.getWindSpeed();
        result = result * PRIME + ($windSpeed == null ? 43 : $windSpeed.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the three fields in declaration order, with null shown as the word null.
        return "RainDataDTO(windDirection=" + this.getWindDirection() + ", rainfall=" + this.getRainfall() + ", windSpeed=" + this.getWindSpeed() + ")";
    }
}
