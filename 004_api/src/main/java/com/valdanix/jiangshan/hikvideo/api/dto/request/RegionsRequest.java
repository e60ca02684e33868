/*
 * Paged query for the region list, defaulting to page 1 with 20 entries; getRequestUrl returns the
 * fixed regions path.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("分页获取区域列表请求")
public class RegionsRequest extends HikRequest {

    private static final String REGIONS_URL = "/api/resource/v1/regions";

    /**
     * Pages count from 1; a value of 0 or below is passed on unchanged.
     */
    @ApiModelProperty("指定第几页，从1开始")
    private int pageNo = 1;

    @ApiModelProperty("每页返回的条数")
    private int pageSize = 20;

    @Override
    public String getRequestUrl() {
        return REGIONS_URL;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
