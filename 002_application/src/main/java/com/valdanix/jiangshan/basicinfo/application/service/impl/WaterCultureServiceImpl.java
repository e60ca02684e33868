/*
 * Serves water culture entries and a single culture video through MyBatis-Plus mappers. Entries
 * are listed in full, paged by latest update and looked up by id; saving writes only their pics
 * and word fields. Each read copies the entity fields except pics, which is replaced by the result
 * of dfsHelper.getFiles on the stored value. The video table is kept to one entry: saving deletes
 * every row before inserting, and reading takes the newest by create time.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.WaterCultureReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.WaterCultureVideoReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.WaterCultureDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.WaterCultureVideoDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterCulture;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterCultureVideo;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterCultureMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterCultureVideoMapper;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.WaterCultureService;
import com.valdanix.jiangshan.common.dto.SearchBase;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.springframework.stereotype.Service;

@Service
public class WaterCultureServiceImpl extends ServiceImpl<WaterCultureMapper, WaterCulture> implements WaterCultureService {

    @Resource
    private WaterCultureVideoMapper waterCultureVideoMapper;

    @Resource
    private DfsHelper dfsHelper;

    @Override
    public List<WaterCultureDTO> listWaterCulture() {
        List<WaterCultureDTO> result = Lists.newArrayList();
        // A null wrapper selects every row with no filter or ordering.
        List<WaterCulture> waterCultures = baseMapper.selectList(null);
        waterCultures.forEach(waterCulture -> {
            WaterCultureDTO waterCultureDTO = new WaterCultureDTO();
            // Excluding "pics" from the bean copy keeps the stored value out of the DTO until
            // dfsHelper has resolved it.
            BeanUtil.copyProperties(waterCulture, waterCultureDTO, "pics");
            waterCultureDTO.setPics(dfsHelper.getFiles(waterCulture.getPics()));
            result.add(waterCultureDTO);
        });
        return result;
    }

    @Override
    public Boolean saveOrModify(WaterCultureReq req) {
        WaterCulture waterCulture;
        // With an id, the existing row is loaded so its other columns are kept; without one, a
        // blank entity is inserted.
        if (Objects.nonNull(req.getId())) {
            waterCulture = baseMapper.selectById(req.getId());
        } else {
            waterCulture = new WaterCulture();
        }
        // Only these two fields are taken from the request, and pics is stored as given, with no
        // joining.
        waterCulture.setPics(req.getPics());
        waterCulture.setWord(req.getWord());
        // saveOrUpdate inserts when the entity has no id and updates otherwise.
        return this.saveOrUpdate(waterCulture);
    }

    @Override
    public WaterCultureDTO detail(Long id) {
        WaterCultureDTO result = new WaterCultureDTO();
        WaterCulture waterCulture = baseMapper.selectById(id);
        BeanUtil.copyProperties(waterCulture, result, "pics");
        // When no row matches, pics stays null and the other DTO fields keep their defaults.
        result.setPics(waterCulture == null ? null : dfsHelper.getFiles(waterCulture.getPics()));
        return result;
    }

    @Override
    public WaterCultureVideoDTO getWaterCultureVideo() {
        WaterCultureVideoDTO result = new WaterCultureVideoDTO();
        LambdaQueryWrapper<WaterCultureVideo> queryWrapper = Wrappers.lambdaQuery();
        // Newest first, so index 0 below is the latest video even when several rows exist.
        queryWrapper.orderByDesc(WaterCultureVideo::getCreateTime);
        List<WaterCultureVideo> waterCultureVideos = waterCultureVideoMapper.selectList(queryWrapper);
        if (CollectionUtil.isNotEmpty(waterCultureVideos)) {
            //只返回一个
            WaterCultureVideo waterCultureVideo = waterCultureVideos.get(0);
            result.setId(waterCultureVideo.getId());
            // nvrAddress goes through dfsHelper.getFiles the same way pics does.
            result.setNvrAddress(dfsHelper.getFiles(waterCultureVideo.getNvrAddress()));
        }
        return result;
    }

    @Override
    public Boolean saveVideo(WaterCultureVideoReq req) {
        // A null wrapper deletes every video row, so after the insert the table holds only this
        // one.
        waterCultureVideoMapper.delete(null);
        WaterCultureVideo waterCultureVideo = new WaterCultureVideo();
        BeanUtil.copyProperties(req, waterCultureVideo);
        // True when the insert reports at least one affected row.
        return waterCultureVideoMapper.insert(waterCultureVideo) > 0;
    }

    @Override
    public IPage<WaterCultureDTO> pageQuery(SearchBase req) {
        // Paging metadata is copied field by field from the entity page because the records are
        // converted into a different type.
        IPage<WaterCultureDTO> result = new Page<>();
        List<WaterCultureDTO> dtoList = Lists.newArrayList();
        Page<WaterCulture> page = new Page<>(req.getCurrent(), req.getSize());
        // Sorted by update time, newest first, so recently edited entries come first.
        Page<WaterCulture> waterCulturePage = baseMapper.selectPage(page,
                Wrappers.lambdaQuery(WaterCulture.class)
                        .orderByDesc(WaterCulture::getUpdateTime));
        result.setCurrent(waterCulturePage.getCurrent());
        result.setPages(waterCulturePage.getPages());
        result.setSize(waterCulturePage.getSize());
        result.setTotal(waterCulturePage.getTotal());
        waterCulturePage.getRecords().forEach(waterCulture -> {
            WaterCultureDTO waterCultureDTO = new WaterCultureDTO();
            BeanUtil.copyProperties(waterCulture, waterCultureDTO, "pics");
            waterCultureDTO.setPics(dfsHelper.getFiles(waterCulture.getPics()));
            dtoList.add(waterCultureDTO);
        });
        result.setRecords(dtoList);
        return result;
    }
}
