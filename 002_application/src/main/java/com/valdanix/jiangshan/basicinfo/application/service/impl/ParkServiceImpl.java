/*
 * Lists parks and saves a new or edited park, refusing any name that another park already uses.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.ParkReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.ParkDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Park;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.ParkMapper;
import com.valdanix.jiangshan.basicinfo.application.service.ParkService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.List;
import java.util.Objects;

import org.apache.commons.compress.utils.Lists;
import org.springframework.stereotype.Service;

/**
 * 园区表 服务实现类
 */
@Service
public class ParkServiceImpl extends ServiceImpl<ParkMapper, Park> implements ParkService {
    @Override
    public List<ParkDTO> listPark() {
        List<ParkDTO> result = Lists.newArrayList();

        // A null wrapper adds no condition, so every park is returned in whatever order the
        // database gives.
        List<Park> parks = baseMapper.selectList(null);
        parks.forEach(p -> {
            ParkDTO parkDTO = new ParkDTO();
            BeanUtil.copyProperties(p,parkDTO);
            result.add(parkDTO);
        });
        return result;
    }

    @Override
    public Boolean saveOrModify(ParkReq req) {
        // The name check runs only when a name is given; a request with a null name skips it and
        // is saved as it is.
        if (Objects.nonNull(req.getName())) {
            LambdaQueryWrapper<Park> queryWrapper = Wrappers.lambdaQuery();
            queryWrapper.eq(Park::getName, req.getName());
            // The condition flag adds "id not equal to the requested id" only for edits, so a park
            // that keeps its own name does not clash with itself. A new park is checked against
            // all parks.
            queryWrapper.ne(Objects.nonNull(req.getId()), Park::getId, req.getId());
            List<Park> parks = baseMapper.selectList(queryWrapper);
            if (CollectionUtil.isNotEmpty(parks)) {
                throw new UnifiedException("园区名字已存在");
            }
        }

        Park park = new Park();
        BeanUtil.copyProperties(req,park);
        // saveOrUpdate inserts when the id is null; otherwise it updates the park with that id.
        return this.saveOrUpdate(park);
    }
}
