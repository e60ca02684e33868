/*
 * Manages water sources and their map drawings, which are stored as WaterSourceLayer rows linked
 * by water source id. pageList and detail build DTOs with the control level name from
 * ControlLevelEnum, picture files from dfsHelper, and the source's layers. updateData overwrites a
 * source and replaces all of its layers inside one transaction. As with stations, pictures are
 * stored as one comma-joined string.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.LayerDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterSourcePageDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.ControlLevelEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceLayer;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterSourceMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceLayerService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 水源地 服务实现类
 * </p>
 *
 */
@Service
public class WaterSourceServiceImpl extends ServiceImpl<WaterSourceMapper, WaterSource> implements WaterSourceService {

    @Resource
    private WaterSourceLayerService waterSourceLayerService;

    @Resource
    private DfsHelper dfsHelper;

    @Override
    public Page<WaterSourcePageDTO> pageList(WaterSourceReq req) {
        // Only current and size from the request are used; no other filter is applied to the
        // query.
        Page<WaterSource> page = new Page(req.getCurrent(), req.getSize());
        Page<WaterSourcePageDTO> recordPage = new Page(req.getCurrent(), req.getSize());
        //分页查询
        this.page(page);
        recordPage.setTotal(page.getTotal());
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterSourcePageDTO> recordList = new ArrayList<>();
            Map<Long, List<WaterSourceLayer>> layerMap = new HashMap<>();
            // One query loads the layers for every source on the page. It runs only when the page
            // has records, so the in() list is never empty.
            List<WaterSourceLayer> layerList = waterSourceLayerService.list(new LambdaQueryWrapper<WaterSourceLayer>()
                    .in(WaterSourceLayer::getWaterSourceId, page.getRecords().stream().map(e -> e.getId()).collect(Collectors.toSet())));
            if (!CollectionUtils.isEmpty(layerList)) {
                // Layers are grouped by source id; a source with no layers gets no shape list.
                layerMap.putAll(layerList.stream().collect(Collectors.groupingBy(WaterSourceLayer::getWaterSourceId)));
            }
            page.getRecords().forEach(i -> {
                WaterSourcePageDTO waterSourcePage = new WaterSourcePageDTO();
                BeanUtils.copyProperties(i, waterSourcePage);
                if (i.getControlLevel() != null) {
                    // The level name is looked up only when controlLevel is set.
                    waterSourcePage.setControlLevelName(ControlLevelEnum.getValueByType(i.getControlLevel()));
                }
                if (layerMap != null && layerMap.get(i.getId()) != null) {
                    List<LayerDTO> layerDTOList = new ArrayList<>();
                    layerMap.get(i.getId()).forEach(l -> {
                        LayerDTO layerDTO = new LayerDTO();
                        // copyProperties copies each property that LayerDTO shares with the layer
                        // row by name.
                        BeanUtils.copyProperties(l, layerDTO);
                        layerDTOList.add(layerDTO);
                    });
                    waterSourcePage.setShape(layerDTOList);
                }
                waterSourcePage.setPics(dfsHelper.getFiles(i.getPics()));
                recordList.add(waterSourcePage);
            });
            recordPage.setRecords(recordList);
        }
        return recordPage;
    }

    @Override
    @Transactional
    public Boolean updateData(WaterSourceSaveReq req) {
        // The existing row is loaded first so a missing id fails with DATA_NOT_EXIST.
        WaterSource  waterSource=getById(req.getId());
        if (waterSource == null) {
            //提示数据不存在
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        // copyProperties copies every matching property, including nulls, so fields left null in
        // the request replace the stored values.
        BeanUtils.copyProperties(req, waterSource);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            waterSource.setPics(StringUtils.join(req.getPics(), ","));
        } else {
            waterSource.setPics(null);
        }
        // createTime and isDeleted are filled in only when they are still null after the copy.
        if (waterSource.getCreateTime() == null) {
            waterSource.setCreateTime(LocalDateTime.now());
        }
        if (waterSource.getIsDeleted() == null) {
            waterSource.setIsDeleted(0);
        }
        //删除旧图
        waterSourceLayerService.remove(new LambdaQueryWrapper<WaterSourceLayer>()
                .eq(WaterSourceLayer::getWaterSourceId, req.getId()));
        // The old layers were removed just above, so an empty shape list leaves the source with no
        // layers. Under @Transactional, a runtime exception here or in updateById rolls back that
        // removal.
        if (!CollectionUtils.isEmpty(req.getShape())) {
            List<WaterSourceLayer> layerList = new ArrayList<>();
            req.getShape().forEach(i -> {
                WaterSourceLayer layer = new WaterSourceLayer();
                layer.setShape(i.getShape());
                layer.setType(i.getType());
                // The new layers are linked by the request id, which is the same id as the row
                // loaded above.
                layer.setWaterSourceId(req.getId());
                layerList.add(layer);
            });
            //批量添加新图
            waterSourceLayerService.saveBatch(layerList);
        }
        // The source row is updated after its layers have been replaced; the returned flag
        // reflects only this update.
        boolean result = this.updateById(waterSource);
        return result;
    }

    @Override
    public WaterSourcePageDTO detail(Long id) {
        WaterSourcePageDTO dto = new WaterSourcePageDTO();
        WaterSource waterSource=getById(id);
        if (waterSource == null) {
            //提示数据不存在
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        // The level name is set before the property copy.
        if(waterSource.getControlLevel()!=null){
            dto.setControlLevelName(ControlLevelEnum.getValueByType(waterSource.getControlLevel()));
        }
        BeanUtils.copyProperties(waterSource, dto);
         dto.setPics(dfsHelper.getFiles(waterSource.getPics()));
        //标绘信息
        List<WaterSourceLayer> layerList = waterSourceLayerService.list(new LambdaQueryWrapper<WaterSourceLayer>()
                .eq(WaterSourceLayer::getWaterSourceId, id));
        // Only shape and type are copied into each LayerDTO here, whereas pageList copies every
        // matching property.
        if (!CollectionUtils.isEmpty(layerList)) {
            List<LayerDTO> layerDTOList = new ArrayList<>();
            layerList.forEach(i -> {
                LayerDTO layerDTO = new LayerDTO();
                layerDTO.setShape(i.getShape());
                layerDTO.setType(i.getType());
                layerDTOList.add(layerDTO);
            });
            dto.setShape(layerDTOList);
        }
        return dto;
    }
}
