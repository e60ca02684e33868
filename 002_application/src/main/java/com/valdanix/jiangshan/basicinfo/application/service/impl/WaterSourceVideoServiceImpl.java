/*
 * Serves the links between water sources and video devices as paged lists, full lists and
 * single-record details, each row returned as a WaterSourceVideoPageDTO. Every row is enriched
 * with the water source's code and name, and with the video's code, name, coordinates, NVR address
 * and online flag. The paging and listing paths load every water source and every video through
 * the two injected services and index them by id in memory. Keyword and online-state filters are
 * first resolved against those loaded lists into id sets, which then constrain the SQL query on
 * the link table.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterSource.WaterSourceVideoReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterSource.WaterSourceVideoPageDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Video;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceVideo;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.WaterSourceVideoMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.VideoService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceVideoService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class WaterSourceVideoServiceImpl extends ServiceImpl<WaterSourceVideoMapper, WaterSourceVideo> implements WaterSourceVideoService {

    /**
     * Supplies the water source rows whose code and name are joined onto each link through
     * waterSourceId.
     */
    @Resource
    private WaterSourceService waterSourceService;
    /**
     * Supplies the video rows joined through videoId, and also the online flag that pageList
     * filters on.
     */
    @Resource
    private VideoService videoService;

    /**
     * Works with two pages of the same current and size: page receives the entity query result,
     * and recordPage is returned carrying page's total and the converted records. When both
     * keywords and isOnline are given they combine with AND, so a link must match both.
     */
    @Override
    public Page<WaterSourceVideoPageDTO> pageList(WaterSourceVideoReq req) {
        Page<WaterSourceVideo> page = new Page(req.getCurrent(), req.getSize());
        Page<WaterSourceVideoPageDTO> recordPage = new Page(req.getCurrent(), req.getSize());
        // 初始化查询条件
        LambdaQueryWrapper<WaterSourceVideo> lambdaQueryWrapper = new LambdaQueryWrapper<WaterSourceVideo>()
                .eq(WaterSourceVideo::getIsDeleted, 0);
        // Both full lists are loaded up front because they serve twice, first to turn the filters
        // into id sets and then to fill in names after the query.
        List<WaterSource> waterSourceList = waterSourceService.list();// 水源列表
        List<Video> videoList = videoService.list();// 视频列表
        // Keyword matching is a case-sensitive substring test on code or name, done in Java rather
        // than SQL. For example, keywords "A1" matching sources 3 and 7 adds waterSourceId IN (3,
        // 7). If there are no water sources at all, the keyword is ignored.
        if (StringUtils.isNotBlank(req.getKeywords()) && !CollectionUtils.isEmpty(waterSourceList)) {// 通过关键词筛选水源ID
            List<Long> ids = waterSourceList.stream().filter(e -> e.getCode().contains(req.getKeywords()) || e.getName().contains(req.getKeywords())).map(s -> s.getId()).collect(Collectors.toList());
            // No matching source means no link can match, so the still-empty recordPage is
            // returned without querying, and no IN condition without values is ever added.
            if (CollectionUtils.isEmpty(ids))
                return recordPage;
            lambdaQueryWrapper.in(WaterSourceVideo::getWaterSourceId, ids);// 通过水源ID列表筛选基础信息
        }
        // isOnline is compared with equals against each video's flag, so the request value and the
        // entity field must be of the same type to count as a match.
        if (req.getIsOnline() !=null && !CollectionUtils.isEmpty(videoList) ) {// 通过是否在线筛选视频ID
            List<Long> ids = videoList.stream().filter(e -> e.getIsOnline().equals(req.getIsOnline())).map(e -> e.getId()).collect(Collectors.toList());
            // This is the same short-circuit as for keywords: if no video has the requested state,
            // an empty page is returned.
            if (CollectionUtils.isEmpty(ids))
                return recordPage;
            lambdaQueryWrapper.in(WaterSourceVideo::getVideoId, ids);// 通过视频ID列表筛选基础信息
        }
        page(page, lambdaQueryWrapper);
        recordPage.setTotal(page.getTotal());// 总数
        if (!CollectionUtils.isEmpty(page.getRecords())) {
            List<WaterSourceVideoPageDTO> recordList = new ArrayList<>();
            Map<Long, WaterSource> waterSourceMap = new HashMap<>();
            Map<Long, Video> videoMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(waterSourceList)) {
                // Collectors.toMap throws IllegalStateException if two rows share an id. The maps
                // start empty, so a missing list leaves every lookup null instead of failing.
                waterSourceMap.putAll(waterSourceList.stream().collect(Collectors.toMap(WaterSource::getId, Function.identity())));
            }
            if (!CollectionUtils.isEmpty(videoList)) {
                videoMap.putAll(videoList.stream().collect(Collectors.toMap(Video::getId, Function.identity())));
            }
            page.getRecords().forEach(i -> {
                WaterSourceVideoPageDTO waterSourcePage = new WaterSourceVideoPageDTO();
                // Copies the same-named properties of the link entity; the joined fields below are
                // then set explicitly.
                BeanUtils.copyProperties(i, waterSourcePage);
                // A link whose source or video is absent from the loaded lists keeps those fields
                // unset instead of failing.
                if (waterSourceMap != null && waterSourceMap.get(i.getWaterSourceId()) != null) {// 填充水源信息
                    waterSourcePage.setWaterSourceCode(waterSourceMap.get(i.getWaterSourceId()).getCode());
                    waterSourcePage.setWaterSourceName(waterSourceMap.get(i.getWaterSourceId()).getName());
                }
                if (videoMap != null && videoMap.get(i.getVideoId()) != null) {// 视频id不为null则获取它的视频信息
                    waterSourcePage.setVideoCode(videoMap.get(i.getVideoId()).getCode());
                    waterSourcePage.setVideoName(videoMap.get(i.getVideoId()).getName());
                    waterSourcePage.setLongitude(videoMap.get(i.getVideoId()).getLongitude());
                    waterSourcePage.setLatitude(videoMap.get(i.getVideoId()).getLatitude());
                    waterSourcePage.setNvrAddress(videoMap.get(i.getVideoId()).getNvrAddress());
                    waterSourcePage.setIsOnline(videoMap.get(i.getVideoId()).getIsOnline());
                }
                recordList.add(waterSourcePage);
            });
            // When the query returned no rows, recordPage keeps its default records but still
            // carries the total.
            recordPage.setRecords(recordList);
        }
        return recordPage;
    }

    /**
     * Unlike the list paths, this fetches the referenced water source and video one by one by id.
     * An unknown link id raises DATA_NOT_EXIST.
     */
    @Override
    public WaterSourceVideoPageDTO detail(Long id) {
        WaterSourceVideoPageDTO detail = new WaterSourceVideoPageDTO();
        WaterSourceVideo dto = this.getById(id);
        if (dto == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        BeanUtils.copyProperties(dto, detail);
        // Each join runs only when its reference id is set, so a link without a video yields a DTO
        // with only the water source fields filled.
        if (dto.getWaterSourceId() != null) {
            WaterSource waterSource = waterSourceService.getById(dto.getWaterSourceId());
            detail.setWaterSourceName(waterSource.getName());
            detail.setWaterSourceCode(waterSource.getCode());
        }
        if (dto.getVideoId() != null) {
            Video video = videoService.getById(dto.getVideoId());
            detail.setVideoCode(video.getCode());
            detail.setVideoName(video.getName());
            detail.setLongitude(video.getLongitude());
            detail.setLatitude(video.getLatitude());
            detail.setNvrAddress(video.getNvrAddress());
            detail.setIsOnline(video.getIsOnline());
        }
        return detail;
    }

    /**
     * Performs the same join as pageList but without paging or filters, converting every link with
     * isDeleted 0. An empty table gives an empty list rather than null.
     */
    @Override
    public List<WaterSourceVideoPageDTO> listAll() {
        LambdaQueryWrapper<WaterSourceVideo> lambdaQueryWrapper = new LambdaQueryWrapper<WaterSourceVideo>()
                .eq(WaterSourceVideo::getIsDeleted, 0);
        List<WaterSource> waterSourceList = waterSourceService.list();// 水源列表
        List<Video> videoList = videoService.list();// 视频列表
        List<WaterSourceVideo> list = list(lambdaQueryWrapper);
        List<WaterSourceVideoPageDTO> recordList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            Map<Long, WaterSource> waterSourceMap = new HashMap<>();
            Map<Long, Video> videoMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(waterSourceList)) {
                waterSourceMap.putAll(waterSourceList.stream().collect(Collectors.toMap(WaterSource::getId, Function.identity())));
            }
            if (!CollectionUtils.isEmpty(videoList)) {
                videoMap.putAll(videoList.stream().collect(Collectors.toMap(Video::getId, Function.identity())));
            }
            list.forEach(i -> {
                WaterSourceVideoPageDTO waterSourcePage = new WaterSourceVideoPageDTO();
                BeanUtils.copyProperties(i, waterSourcePage);
                if (waterSourceMap != null && waterSourceMap.get(i.getWaterSourceId()) != null) {// 填充水源信息
                    waterSourcePage.setWaterSourceCode(waterSourceMap.get(i.getWaterSourceId()).getCode());
                    waterSourcePage.setWaterSourceName(waterSourceMap.get(i.getWaterSourceId()).getName());
                }
                if (videoMap != null && videoMap.get(i.getVideoId()) != null) {// 视频id不为null则获取它的视频信息
                    waterSourcePage.setVideoCode(videoMap.get(i.getVideoId()).getCode());
                    waterSourcePage.setVideoName(videoMap.get(i.getVideoId()).getName());
                    waterSourcePage.setLongitude(videoMap.get(i.getVideoId()).getLongitude());
                    waterSourcePage.setLatitude(videoMap.get(i.getVideoId()).getLatitude());
                    waterSourcePage.setNvrAddress(videoMap.get(i.getVideoId()).getNvrAddress());
                    waterSourcePage.setIsOnline(videoMap.get(i.getVideoId()).getIsOnline());
                }
                recordList.add(waterSourcePage);
            });
        }
        return recordList;
    }
}
