package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.WaterCultureReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.WaterCultureVideoReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.WaterCultureDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.WaterCultureVideoDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterCulture;
import com.valdanix.jiangshan.common.dto.SearchBase;

import java.util.List;

/**
 * <p>
 * 水文化表 服务类
 * </p>
 *
 */
public interface WaterCultureService extends IService<WaterCulture> {

    /**
     * 查询水文化
     * @return
     */
    List<WaterCultureDTO> listWaterCulture();

    /**
     * 新增或者修改水文化
     * @param waterCultureReq
     * @return
     */
    Boolean saveOrModify(WaterCultureReq waterCultureReq);

    /**
     * 详情
     * @param id
     * @return
     */
    WaterCultureDTO detail(Long id);

    /**
     * 查询视频
     * @return
     */
    WaterCultureVideoDTO getWaterCultureVideo();

    /**
     * 保存或更新视频
     * @param waterCultureVideoReq
     * @return
     */
    Boolean saveVideo(WaterCultureVideoReq waterCultureVideoReq);

    /**
     * 分页查询水文化
     * @param searchBase
     * @return
     */
    IPage<WaterCultureDTO> pageQuery(SearchBase searchBase);
}
