/*
 * Stores one indicator value per park for zero-emission tracking. Query wrappers name columns with
 * the aliases "s." and "i.", so they only fit the mapper's own page and list statements. Those
 * statements join the emission rows with their indicator items. Saving passes through verify
 * first. verify rejects a park/indicator pair that already exists and any value outside the
 * indicator's bounds for its type, and only then is the row inserted or updated.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageZeroEmissionReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageZeroEmissionSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageZeroEmissionDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.IndicatorItemTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.IndicatorItem;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageZeroEmission;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.IndicatorItemMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageZeroEmissionMapper;
import com.valdanix.jiangshan.basicinfo.application.service.SewageZeroEmissionService;
import com.valdanix.jiangshan.basicinfo.application.utli.NumberValidationUtils;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 实现类
 * </p>
 */
@Service
public class SewageZeroEmissionServiceImpl extends ServiceImpl<SewageZeroEmissionMapper, SewageZeroEmission> implements SewageZeroEmissionService {

    @Resource
    private SewageZeroEmissionMapper sewageZeroEmissionMapper;
    @Resource
    private IndicatorItemMapper indicatorItemMapper;

    @Override
    public IPage<SewageZeroEmissionDTO> pageQuery(SewageZeroEmissionReq req) {
        IPage<IndicatorItem> page = new Page<>(req.getCurrent(), req.getSize());
        QueryWrapper<SewageZeroEmission> queryWrapper = getQueryWrapper(req);
        // The mapper's custom page query receives the paging and the filters built by
        // getQueryWrapper.
        return sewageZeroEmissionMapper.selectSewageZeroEmissionPage(page, queryWrapper);
    }


    @Override
    public List<SewageZeroEmissionDTO> listSewageZeroEmission(SewageZeroEmissionReq req) {
        QueryWrapper<SewageZeroEmission> queryWrapper = getQueryWrapper(req);

        return sewageZeroEmissionMapper.selectSewageZeroEmissionList(queryWrapper);
    }

    @Override
    public Boolean saveOrModify(SewageZeroEmissionSaveReq req) {
        // verify throws UnifiedException when the data is invalid. Otherwise MyBatis-Plus
        // saveOrUpdate inserts when the id is null and updates the existing row otherwise.
        SewageZeroEmission verifyData = verify(req);
        return saveOrUpdate(verifyData);
    }


    @Override
    public SewageZeroEmissionDTO detail(Long id) {
        QueryWrapper<SewageZeroEmission> queryWrapper = Wrappers.query();
        // Reuses the list query, limited to one non-deleted id, and returns its first row.
        queryWrapper.eq("s.is_deleted", false);
        queryWrapper.eq("s.id", id);
        List<SewageZeroEmissionDTO> list = sewageZeroEmissionMapper.selectSewageZeroEmissionList(queryWrapper);
        return list.get(0);
    }


    private QueryWrapper<SewageZeroEmission> getQueryWrapper(SewageZeroEmissionReq req) {
        QueryWrapper<SewageZeroEmission> queryWrapper = Wrappers.query();
        queryWrapper.eq("s.is_deleted", false);
        // The park filter is added only when a park id is given. The name filter is a LIKE on the
        // joined indicator item's name.
        if (Objects.nonNull(req.getParkId())) {
            queryWrapper.eq("s.park_id", req.getParkId());
        }
        if (StringUtils.isNotEmpty(req.getIndicatorItemName())) {
            queryWrapper.like("i.name", req.getIndicatorItemName());
        }
        return queryWrapper;
    }


    /**
     * 校验园区指标项是否重复及取值范围，并转换为实体
     *
     * @param req 保存请求
     * @return 零排放实体
     */
    private SewageZeroEmission verify(SewageZeroEmissionSaveReq req) {
        LambdaQueryWrapper<SewageZeroEmission> queryWrapper = Wrappers.lambdaQuery();
        queryWrapper.eq(SewageZeroEmission::getParkId, req.getParkId());
        queryWrapper.eq(SewageZeroEmission::getIndicatorItemId, req.getIndicatorItemId());
        if (Objects.nonNull(req.getId())) {
            // When editing, the row's own id is excluded. Saving row 5 with its park and indicator
            // unchanged therefore finds no duplicate.
            queryWrapper.ne(SewageZeroEmission::getId, req.getId());
        }
        List<SewageZeroEmission> sewageZeroEmissions = baseMapper.selectList(queryWrapper);
        if (CollectionUtil.isNotEmpty(sewageZeroEmissions)) {
            throw new UnifiedException("该园区已存在该指标项");
        }
        //校验值
        IndicatorItem indicatorItem = indicatorItemMapper.selectById(req.getIndicatorItemId());
        // A value that is not numeric makes parseDouble throw NumberFormatException before any
        // range check.
        double value = Double.parseDouble(req.getValue());
        switch (IndicatorItemTypeEnum.fromType(indicatorItem.getType())) {
            case INTEGER:
                // An INTEGER value must pass isPositiveInteger and lie within the bounds, which
                // are truncated by intValue. With a max of 10.7, "10" passes and "11" is rejected.
                if (NumberValidationUtils.isPositiveInteger(req.getValue())) {
                    if (value > indicatorItem.getMaxValue().intValue() || value < indicatorItem.getMinValue().intValue()) {
                        throw new UnifiedException("请输入数值范围为[" + indicatorItem.getMinValue() + "-" + indicatorItem.getMaxValue() + "]内的正整数");
                    }
                } else {
                    throw new UnifiedException("请输入数值范围为[" + indicatorItem.getMinValue() + "-" + indicatorItem.getMaxValue() + "]内的正整数");
                }
                break;
            case NUMBER:
                // A NUMBER value is only range-checked, as a double against the double bounds.
                if (value > indicatorItem.getMaxValue().doubleValue() || value < indicatorItem.getMinValue().doubleValue()) {
                    throw new UnifiedException("请输入数值范围为[" + indicatorItem.getMinValue() + "-" + indicatorItem.getMaxValue() + "]内数值，保留两位小数");
                }
                break;
            case PERCENTAGE:
                // PERCENTAGE uses the same positive-integer and truncated-bounds rule as INTEGER.
                if (NumberValidationUtils.isPositiveInteger(req.getValue())) {
                    if (value > indicatorItem.getMaxValue().intValue() || value < indicatorItem.getMinValue().intValue()) {
                        throw new UnifiedException("请输入数值范围为[" + indicatorItem.getMinValue() + "-" + indicatorItem.getMaxValue() + "]内的正整数");
                    }
                } else {
                    throw new UnifiedException("请输入数值范围为[" + indicatorItem.getMinValue() + "-" + indicatorItem.getMaxValue() + "]内的正整数");
                }
                break;
            default:
                // Any other indicator type skips the value check.
                break;
        }
        SewageZeroEmission sewageZeroEmission = new SewageZeroEmission();
        // The request's id is copied too, so saveOrUpdate updates when an id was supplied.
        BeanUtil.copyProperties(req, sewageZeroEmission);
        return sewageZeroEmission;
    }
}
