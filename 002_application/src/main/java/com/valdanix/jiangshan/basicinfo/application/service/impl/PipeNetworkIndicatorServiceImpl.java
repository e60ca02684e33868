/*
 * Provides list, detail, by-name lookup and validated save for pipe network indicator rows,
 * copying each entity into a DTO of the same shape. Saving runs the request through verify, which
 * range-checks the value according to the indicator type, and then hands the resulting entity to
 * the MyBatis-Plus saveOrUpdate. The class holds no state of its own; all reads and writes go
 * through the inherited baseMapper and service helpers.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeNetworkIndicatorSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkIndicatorDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.IndicatorItemTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkIndicator;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkIndicatorMapper;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkIndicatorService;
import com.valdanix.jiangshan.basicinfo.application.utli.NumberValidationUtils;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.springframework.stereotype.Service;

/**
 * 管网指标表(PipeNetworkIndicator)表服务实现类
 */
@Service
public class PipeNetworkIndicatorServiceImpl extends
		ServiceImpl<PipeNetworkIndicatorMapper, PipeNetworkIndicator> implements
		PipeNetworkIndicatorService {

	@Override
	public List<PipeNetworkIndicatorDTO> listPipeNetworkIndicator() {
		List<PipeNetworkIndicatorDTO> result = Lists.newArrayList();
		// A null wrapper applies no conditions, so every row in the table is returned and
		// converted one by one.
		List<PipeNetworkIndicator> pipeNetworkIndicators = baseMapper.selectList(null);
		pipeNetworkIndicators.forEach(pipeNetworkIndicator -> {
			PipeNetworkIndicatorDTO pipeNetworkIndicatorDTO = new PipeNetworkIndicatorDTO();
			BeanUtil.copyProperties(pipeNetworkIndicator, pipeNetworkIndicatorDTO);
			result.add(pipeNetworkIndicatorDTO);
		});
		return result;
	}

	@Override
	public Boolean saveOrModify(PipeNetworkIndicatorSaveReq req) {
		PipeNetworkIndicator pipeNetworkIndicator = verify(req);
		// MyBatis-Plus decides between insert and update from the entity's primary key.
		return saveOrUpdate(pipeNetworkIndicator);
	}

	/**
	 * Rejects out-of-range values with a UnifiedException before building the entity; a type that
	 * fromType cannot resolve (null) skips all checks.
	 */
	private PipeNetworkIndicator verify(PipeNetworkIndicatorSaveReq req) {
		IndicatorItemTypeEnum indicatorItemTypeEnum = IndicatorItemTypeEnum.fromType(req.getType());
		if (Objects.nonNull(indicatorItemTypeEnum)) {
			switch (indicatorItemTypeEnum) {
				case NUMBER:
					// Both bounds are inclusive, so "100000" passes and "100000.01" is rejected; a
					// null or non-numeric value makes parseDouble throw instead of the
					// UnifiedException.
					if (Double.parseDouble(req.getValue()) > 100000 || Double.parseDouble(req.getValue()) < 0) {
						throw new UnifiedException("请输入数值范围为[0-100000]内的数值，并保留两位小数");
					}
					break;
				case PERCENTAGE: {
					// The format check runs first, so a value rejected by isPositiveInteger never
					// reaches parseDouble below.
					if (!NumberValidationUtils.isPositiveInteger(req.getValue())) {
						throw new UnifiedException("请输入数值范围为[0-100]内的正整数");
					}
					// Enforces the inclusive 0–100 range, so "100" passes and "101" is rejected.
					if (Double.parseDouble(req.getValue()) > 100 || Double.parseDouble(req.getValue()) < 0) {
						throw new UnifiedException("请输入数值范围为[0-100]内的正整数");
					}
					break;

				}
				// Other indicator types are stored without any value check.
				default:
					break;
			}
		}
		PipeNetworkIndicator pipeNetworkIndicator = new PipeNetworkIndicator();
		BeanUtil.copyProperties(req, pipeNetworkIndicator);
		return pipeNetworkIndicator;
	}

	@Override
	public PipeNetworkIndicatorDTO detail(Long id) {
		PipeNetworkIndicatorDTO dto = new PipeNetworkIndicatorDTO();
		PipeNetworkIndicator pipeNetworkIndicator = baseMapper.selectById(id);
		BeanUtil.copyProperties(pipeNetworkIndicator, dto);
		return dto;
	}

	@Override
	public PipeNetworkIndicatorDTO getDataByName(String name) {
		PipeNetworkIndicatorDTO dto = new PipeNetworkIndicatorDTO();
		List<PipeNetworkIndicator> list = list(new LambdaQueryWrapper<PipeNetworkIndicator>().eq(PipeNetworkIndicator::getName, name));
		if (!CollectionUtils.isEmpty(list)) {
			// If several rows share the name, only the first returned is used; with no match an
			// empty DTO is returned rather than null.
			BeanUtil.copyProperties(list.get(0), dto);
		}
		return dto;
	}
}
