/*
 * Paged query for the cameras under one region; regionIndexCode picks the region, and
 * getRequestUrl returns the path constant unchanged, so the region code reaches the service only
 * as a body field.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("根据区域编号获取下级监控点列表请求")
public class RegionCamerasRequest extends HikRequest {

    private final static String REGION_CAMERA_URL = "/api/resource/v1/regions/regionIndexCode/cameras";

    @ApiModelProperty(value = "组织编号（长度1-255位）", required = true)
    private String regionIndexCode;

    @ApiModelProperty("指定第几页，从1开始")
    private int pageNo = 1;

    /**
     * Defaults to the first page of 50, more than the 20 that CameraResouceRequest and
     * RegionsRequest use.
     */
    @ApiModelProperty("每页返回的条数，默认50")
    private int pageSize = 50;

    /**
     * No initialiser, so it stays null unless set, unlike the "0" default in CameraResouceRequest.
     */
    @ApiModelProperty("树编号（默认0：国标树）")
    private String treeCode;

    public RegionCamerasRequest() {
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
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

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }

    @Override
    public String getRequestUrl() {
        return REGION_CAMERA_URL;
    }
}
