/*
 * Generic line or bar chart payload that holds horizontal-axis and vertical-axis values as two
 * separate lists.
 */
package com.valdanix.jiangshan.basicinfo.api.dto.response.earlyWarnThreshold;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("折线图，柱状图 数据")
public class CommonChart<X extends Serializable,Y extends Serializable> implements Serializable {

    /**
     * 横坐标
     */
    private List<X> horizontal;

    /**
     * 纵坐标
     */
    private List<Y> vertical;

}
