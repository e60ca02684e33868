/*
 * Declares one paged warning query that takes a WarningRequest and returns a MyBatis-Plus Page of
 * WarningDTO.
 */
package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.jiangshan.basicinfo.api.dto.request.warning.WarningRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.warning.WarningDTO;

public interface WarningService {

    public Page<WarningDTO> warningPage(WarningRequest warningRequest);

}
