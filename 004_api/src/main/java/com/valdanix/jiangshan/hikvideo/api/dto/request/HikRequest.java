/*
 * Base for request bodies; subclasses name endpoint paths, excluded from JSON.
 */
package com.valdanix.jiangshan.hikvideo.api.dto.request;

import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class HikRequest {

    /**
     * 获取请求URL
     */
    @JsonIgnore
    public abstract String getRequestUrl();
}
