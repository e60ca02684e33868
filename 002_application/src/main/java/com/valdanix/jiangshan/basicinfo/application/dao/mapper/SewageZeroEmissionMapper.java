package com.valdanix.jiangshan.basicinfo.application.dao.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageZeroEmissionDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.IndicatorItem;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageZeroEmission;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 零排放指标参数表 Mapper 接口
 * </p>
 *

 *
 */
public interface SewageZeroEmissionMapper extends BaseMapper<SewageZeroEmission> {

    /**
     *  分页查询
     * @param page
     * @param queryWrapper
     * @return
     */
   IPage<SewageZeroEmissionDTO> selectSewageZeroEmissionPage(IPage<IndicatorItem> page, @Param("ew") QueryWrapper<SewageZeroEmission> queryWrapper);

    /**
     *  列表查询
     * @param queryWrapper
     * @return
     */
    List<SewageZeroEmissionDTO> selectSewageZeroEmissionList(@Param("ew")QueryWrapper<SewageZeroEmission> queryWrapper);
}
