/*
 * Maintains brochure titles and the brochure items filed under them. Titles are ordered by px,
 * then by update time, both descending. listBrochureTitle builds a tree of titles with their
 * items. modifyBatch saves a mixed list in which each title row becomes the parent of the item
 * rows that follow it, and deleteTitle removes titles together with their items. pageQuery pages
 * titles only, and updatePx swaps a title's px with its neighbour's. Item pictures are resolved
 * through DfsHelper whenever items are read.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.BrochureReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.BrochureDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OpTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Brochure;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BrochureTitle;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.BrochureMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.BrochureTitleMapper;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.BrochureService;
import com.valdanix.jiangshan.common.dto.SearchBase;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 浙政钉业务类-宣传手册 服务实现类
 * </p>
 *
 */
@Service
public class BrochureServiceImpl extends ServiceImpl<BrochureMapper, Brochure> implements BrochureService {

    /**
     * Reads and writes the title table, which is separate from the item table handled through
     * baseMapper.
     */
    @Resource
    private BrochureTitleMapper brochureTitleMapper;


    /**
     * Converts an item's stored pics value into the file list placed on the DTO.
     */
    @Resource
    private DfsHelper dfsHelper;

    /**
     * 列表
     *
     * @param id
     * @return
     */
    @Override
    public List<BrochureDTO> listBrochureTitle(Long id) {
        // Each title becomes one DTO whose child list holds its items. With an id the result has
        // exactly one node; without one it has one node per title.
        List<BrochureDTO> result = Lists.newArrayList();
        LambdaQueryWrapper<Brochure> queryWrapper = Wrappers.lambdaQuery();
        if (Objects.nonNull(id)) {
            BrochureTitle brochureTitle = brochureTitleMapper.selectById(id);
            BrochureDTO dto = new BrochureDTO();
            dto.setTitle(brochureTitle.getTitle());
            dto.setId(brochureTitle.getId());
            queryWrapper.eq(Brochure::getTitleId, id);
            List<Brochure> brochures = baseMapper.selectList(queryWrapper);
            // 设置子节点
            List<BrochureDTO> child = Lists.newArrayList();
            brochures.forEach(brochure -> {
                BrochureDTO brochureDTO = new BrochureDTO();
                // pics is left out of the bean copy because the helper's resolved file list
                // replaces it on the next line.
                BeanUtil.copyProperties(brochure, brochureDTO, "pics");
                brochureDTO.setPics(dfsHelper.getFiles(brochure.getPics()));
                child.add(brochureDTO);
            });
            dto.setChild(child);
            result.add(dto);
        } else {
            // Lists every title in display order and issues one item query per title, so the query
            // count grows with the number of titles.
            LambdaQueryWrapper<BrochureTitle> wrapper = Wrappers.lambdaQuery();
            wrapper.orderByDesc(BrochureTitle::getPx).orderByDesc(BrochureTitle::getUpdateTime);
            List<BrochureTitle> brochureTitles = brochureTitleMapper.selectList(wrapper);
            brochureTitles.forEach(brochureTitle -> {
                BrochureDTO brochureDTO = new BrochureDTO();
                brochureDTO.setId(brochureTitle.getId());
                brochureDTO.setTitle(brochureTitle.getTitle());
                // 子节点查找
                LambdaQueryWrapper<Brochure> brochureLambdaQueryWrapper = Wrappers.lambdaQuery();
                brochureLambdaQueryWrapper.eq(Brochure::getTitleId, brochureTitle.getId());
                List<Brochure> brochures = baseMapper.selectList(brochureLambdaQueryWrapper);

                // 设置子节点
                List<BrochureDTO> child = Lists.newArrayList();
                brochures.forEach(brochure -> {
                    BrochureDTO dto = new BrochureDTO();
                    BeanUtil.copyProperties(brochure, dto, "pics");
                    dto.setPics(dfsHelper.getFiles(brochure.getPics()));
                    child.add(dto);
                });
                brochureDTO.setChild(child);
                result.add(brochureDTO);
            });
        }
        return result;
    }

    /**
     * 修改批量
     *
     * @param reqList
     * @return
     */
    @Override
    public Boolean modifyBatch(List<BrochureReq> reqList) {
        // List order matters: an item row takes the id of the nearest title row before it. Items
        // that come before any title row keep whatever titleId the request carried.
        List<Brochure> brochures = Lists.newArrayList();
        AtomicReference<Long> titleId = new AtomicReference<>();
        AtomicInteger insert = new AtomicInteger();
        reqList.forEach(brochureReq -> {
            // A non-empty title marks the row as a title; every other row is treated as an item.
            if (StringUtils.isNotEmpty(brochureReq.getTitle())) {
                BrochureTitle brochureTitle = new BrochureTitle();
                BeanUtil.copyProperties(brochureReq, brochureTitle);
                if (Objects.nonNull(brochureTitle.getId())) {
                    brochureTitleMapper.updateById(brochureTitle);
                } else {
                    // A new title gets the current maximum px plus one, which puts it first under
                    // the descending px order.
                    Integer px = brochureTitleMapper.selectMaxPx();
                    brochureTitle.setPx(px + 1);
                    insert.set(brochureTitleMapper.insert(brochureTitle));
                }
                // Read after the insert or update so that the item rows following it attach to
                // this title.
                titleId.set(brochureTitle.getId());
            } else {
                Brochure brochure = new Brochure();
                BeanUtil.copyProperties(brochureReq, brochure);
                if (Objects.nonNull(titleId.get())) {
                    brochure.setTitleId(titleId.get());
                }
                brochures.add(brochure);
            }
        });

        // Inserts items without an id and updates those that have one, all in a single batch.
        boolean result = this.saveOrUpdateBatch(brochures);

        // insert holds only the row count of the last title insert. The result is true when that
        // count is positive or when the item batch succeeded.
        return insert.get() > 0 || result;
    }

    /**
     * 删除
     *
     * @param ids
     * @return
     */
    @Override
    public Boolean delete(List<Long> ids) {
        // Returns true when at least one item row was removed.
        return baseMapper.deleteBatchIds(ids) > 0;
    }

    /**
     * 删除title
     *
     * @param ids
     * @return
     */
    @Override
    public Boolean deleteTitle(List<Long> ids) {
        // Titles are deleted first, then their items are found by titleId and removed. The method
        // returns true even when nothing matched.
        brochureTitleMapper.deleteBatchIds(ids);
        LambdaQueryWrapper<Brochure> queryWrapper = Wrappers.lambdaQuery();
        queryWrapper.in(Brochure::getTitleId, ids);
        List<Brochure> brochures = baseMapper.selectList(queryWrapper);
        List<Long> brochureIds = brochures.stream().map(Brochure::getId).collect(Collectors.toList());
        // Skips the item delete when none of the titles had items.
        if (!brochureIds.isEmpty()) {
            baseMapper.deleteBatchIds(brochureIds);
        }
        return true;
    }

    /**
     * 分页查询
     *
     * @param req
     * @return
     */
    @Override
    public IPage<BrochureDTO> pageQuery(SearchBase req) {
        // Only the paging figures and the title fields are copied, so the DTOs in a page carry no
        // child items.
        IPage<BrochureDTO> result = new Page<>();

        List<BrochureDTO> dtoList = Lists.newArrayList();
        Page<BrochureTitle> page = new Page<>(req.getCurrent(), req.getSize());
        LambdaQueryWrapper<BrochureTitle> queryWrapper = Wrappers.lambdaQuery();
        queryWrapper.orderByDesc(BrochureTitle::getPx).orderByDesc(BrochureTitle::getUpdateTime);
        Page<BrochureTitle> brochurePage = (Page<BrochureTitle>) brochureTitleMapper.selectPage(page, queryWrapper);

        result.setCurrent(brochurePage.getCurrent());
        result.setPages(brochurePage.getPages());
        result.setSize(brochurePage.getSize());
        result.setTotal(brochurePage.getTotal());

        brochurePage.getRecords().forEach(brochure -> {
            BrochureDTO brochureDTO = new BrochureDTO();
            BeanUtil.copyProperties(brochure, brochureDTO);
            dtoList.add(brochureDTO);
        });
        result.setRecords(dtoList);
        return result;
    }

    /**
     * 更新排序
     *
     * @param req
     * @return
     */
    @Override
    public Boolean updatePx(BrochureReq req) {
        // px is the caller's current position. The neighbouring title found for UP or DOWN trades
        // positions with it: if the request has px 5 and the title above has 7, the requested
        // title gets 7 and the neighbour gets 5.
        Integer px = req.getPx();
        BrochureTitle brochureTitle = new BrochureTitle();

        BrochureTitle targetBrochureTitle = null;

        OpTypeEnum opTypeEnum = OpTypeEnum.fromType(req.getOpType());
        // An unknown opType changes nothing but still returns true.
        if (Objects.nonNull(opTypeEnum)) {
            switch (opTypeEnum) {
                case UP:
                    targetBrochureTitle = brochureTitleMapper.selectUpPx(px);
                    if (Objects.isNull(targetBrochureTitle)) {
                        // No title lies above this px, so there is nothing to swap with.
                        throw new UnifiedException("已在最上面");
                    }
                    break;

                case DOWN:
                    targetBrochureTitle = brochureTitleMapper.selectDownPx(px);
                    if (Objects.isNull(targetBrochureTitle)) {
                        throw new UnifiedException("已在最下面");
                    }
                    break;
                default:
            }

            // The request supplies the id of the title to update; its px is then overwritten with
            // the neighbour's value.
            BeanUtil.copyProperties(req, brochureTitle);
            brochureTitle.setPx(targetBrochureTitle.getPx());
            targetBrochureTitle.setPx(px);
            // Both rows are written so that the two px values are exchanged rather than
            // duplicated.
            brochureTitleMapper.updateById(brochureTitle);
            brochureTitleMapper.updateById(targetBrochureTitle);
        }
        return true;
    }
}
