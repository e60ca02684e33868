/*
 * Serves the memorabilia records: it lists them all or page by page in ascending year order,
 * returns one by id, and saves a new or edited record only when no other record already has its
 * year. Every read copies entity fields onto a MemorabiliaDTO by matching property names. A field
 * added to the entity reaches callers only if the DTO has a property with the same name and type.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.MemorabiliaReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.MemorabiliaDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Memorabilia;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.MemorabiliaMapper;
import com.valdanix.jiangshan.basicinfo.application.service.MemorabiliaService;
import com.valdanix.jiangshan.common.dto.SearchBase;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.List;
import java.util.Objects;

import org.apache.commons.compress.utils.Lists;
import org.springframework.stereotype.Service;

@Service
public class MemorabiliaServiceImpl extends ServiceImpl<MemorabiliaMapper, Memorabilia> implements MemorabiliaService {

    @Override
    public List<MemorabiliaDTO> listMemorabilia() {

        List<MemorabiliaDTO> result = Lists.newArrayList();

        // Sorting by year in the query keeps the result in ascending year order; an empty table
        // gives an empty list.
        List<Memorabilia> memorabiliaList = baseMapper.selectList(Wrappers.lambdaQuery(Memorabilia.class).orderByAsc(Memorabilia::getYear));
        memorabiliaList.forEach(p -> {
            MemorabiliaDTO memorabiliaDTO = new MemorabiliaDTO();
            BeanUtil.copyProperties(p,memorabiliaDTO);
            result.add(memorabiliaDTO);
        });

        return result;
    }

    @Override
    public Boolean saveOrModify(MemorabiliaReq req) {
        Memorabilia memorabilia = new Memorabilia();
        LambdaQueryWrapper<Memorabilia> queryWrapper = Wrappers.lambdaQuery();
        // Looks for any other record with the requested year, excluding the request's own id so an
        // edit can keep its current year. For example, editing id 5 whose year is already 2010
        // finds no clash, while a new record (id null) for 2010 clashes with id 5 and throws a
        // UnifiedException.
        queryWrapper.eq(Memorabilia::getYear, req.getYear());
        if (Objects.nonNull(req.getId())) {
            queryWrapper.ne(Memorabilia::getId, req.getId());
        }
        List<Memorabilia> memorabiliaList = baseMapper.selectList(queryWrapper);
        if (CollectionUtil.isNotEmpty(memorabiliaList)) {
            throw new UnifiedException("年份已存在");
        }
        BeanUtil.copyProperties(req,memorabilia);
        // saveOrUpdate inserts when the copied id is null; otherwise it updates the row with that
        // id, inserting only if no such row exists.
        return this.saveOrUpdate(memorabilia);

    }

    @Override
    public MemorabiliaDTO detail(Long id) {
        MemorabiliaDTO result = new MemorabiliaDTO();

        // selectById returns null for an unknown id, so the id is expected to exist.
        Memorabilia memorabilia = baseMapper.selectById(id);
        BeanUtil.copyProperties(memorabilia,result);
        return result;
    }

    @Override
    public IPage<MemorabiliaDTO> pageQuery(SearchBase req) {
        IPage<MemorabiliaDTO> result = new Page<>();
        List<MemorabiliaDTO> dtoList = Lists.newArrayList();
        //创建Page对象
        Page<Memorabilia> page = new Page<>(req.getCurrent(), req.getSize());
        Page<Memorabilia> memorabiliaPage = baseMapper.selectPage(page, Wrappers.lambdaQuery(Memorabilia.class).orderByAsc(Memorabilia::getYear));

        // The entity page's metadata is copied field by field onto the DTO page, because the
        // record type differs and the records are converted separately below.
        result.setCurrent(memorabiliaPage.getCurrent());
        result.setPages(memorabiliaPage.getPages());
        result.setSize(memorabiliaPage.getSize());
        result.setTotal(memorabiliaPage.getTotal());
        memorabiliaPage.getRecords().forEach(p -> {
            MemorabiliaDTO memorabiliaDTO = new MemorabiliaDTO();
            BeanUtil.copyProperties(p,memorabiliaDTO);
            dtoList.add(memorabiliaDTO);
        });
        result.setRecords(dtoList);

        return result;
    }
}
