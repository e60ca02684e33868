/*
 * Manages rural sewage terminals: it edits their design scale, township and pictures in the
 * relational table, and reads their monitoring records from a MongoDB collection. Pictures are
 * stored as one comma-joined string and are expanded through DfsHelper.getFiles whenever a DTO is
 * built. data first resolves the matching non-deleted terminals, then queries Mongo by their codes
 * newest first. It then labels each record with the terminal name, the online-status text and the
 * pump and fan status texts.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageAgricultureTerminalSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.sewage.SewageReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.sewage.SewageAgricultureTerminalDataDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OnlineStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminalData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SewageAgricultureTerminalMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.SewageAgricultureTerminalService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 农污终端 服务实现类
 * </p>
 */
@Service
public class SewageAgricultureTerminalServiceImpl extends ServiceImpl<SewageAgricultureTerminalMapper, SewageAgricultureTerminal> implements SewageAgricultureTerminalService {

    /**
     * Joins the request's picture entries into the single pics column.
     */
    static final String SEPARATOR = ",";
    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private TownshipService townshipService;
    @Resource
    private MongoTemplate mongoTemplate;

    /**
     * Throws DATA_NOT_EXIST for an unknown id. designScale and township are overwritten with the
     * request values even when those are null.
     */
    @Override
    public void update(SewageAgricultureTerminalSaveReq req) {
        SewageAgricultureTerminal terminal = this.getById(req.getId());
        if (terminal == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        terminal.setDesignScale(req.getDesignScale());
        terminal.setTownship(req.getTownship());
        // pics is first set to null, so only a non-empty list yields a joined value; for example,
        // the list [a, b] is stored as "a,b".
        terminal.setPics(null);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            terminal.setPics(StringUtils.join(req.getPics(), SEPARATOR));
        }
        this.updateById(terminal);
    }

    /**
     * Same lookup as page, but for one row: it throws DATA_NOT_EXIST when missing, adds the
     * township name only when the township id and the township both exist, and expands pics.
     */
    @Override
    public SewageAgricultureTerminalDTO detail(Long id) {
        SewageAgricultureTerminal terminal = this.getById(id);
        if (terminal == null) {
            throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
        }
        SewageAgricultureTerminalDTO res = new SewageAgricultureTerminalDTO();
        BeanUtils.copyProperties(terminal, res);
        if (terminal.getTownship() != null) {
            Township township = townshipService.getById(terminal.getTownship());
            if (township != null) {
                res.setTownshipName(township.getName());
            }
        }
        res.setPics(dfsHelper.getFiles(terminal.getPics()));
        return res;
    }

    /**
     * Pages non-deleted terminals by optional township and keyword. The keyword OR is grouped with
     * and() so that it cannot bypass the deletion and township conditions.
     */
    @Override
    public Page<SewageAgricultureTerminalDTO> page(SewageReq req) {
        LambdaQueryWrapper<SewageAgricultureTerminal> lambdaQueryWrapper = new LambdaQueryWrapper<SewageAgricultureTerminal>()
                .eq(SewageAgricultureTerminal::getIsDeleted, 0);
        if (req.getTownship() != null) {
            lambdaQueryWrapper.eq(SewageAgricultureTerminal::getTownship, req.getTownship());
        }
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(SewageAgricultureTerminal::getCode, req.getKeywords())
                    .or().like(SewageAgricultureTerminal::getName, req.getKeywords()));
        }

        Page<SewageAgricultureTerminal> data = new Page<>(req.getCurrent(), req.getSize());
        this.page(data, lambdaQueryWrapper);
        Page<SewageAgricultureTerminalDTO> res = new Page<>(data.getCurrent(), data.getSize());
        res.setTotal(data.getTotal());
        // The township list and the DTO mapping run only when the page has records; otherwise the
        // DTO page keeps its default records.
        if (!CollectionUtils.isEmpty(data.getRecords())) {
            Map<Long, String> tm = townshipService.list().stream()
                    .collect(Collectors.toMap(Township::getId, Township::getName, (t1, t2) -> t1));
            res.setRecords(data.getRecords().stream().map(x -> {
                SewageAgricultureTerminalDTO dto = new SewageAgricultureTerminalDTO();
                BeanUtils.copyProperties(x, dto);
                dto.setPics(dfsHelper.getFiles(x.getPics()));
                dto.setTownshipName(tm.get(x.getTownship()));
                return dto;
            }).collect(Collectors.toList()));
        }
        return res;
    }

    @Override
    public List<SewageAgricultureTerminalDataDTO> data(BaseDataReq req) {
        LambdaQueryWrapper<SewageAgricultureTerminal> lambdaQueryWrapper = new LambdaQueryWrapper<SewageAgricultureTerminal>()
                .eq(SewageAgricultureTerminal::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(SewageAgricultureTerminal::getCode, req.getKeywords())
                    .or().like(SewageAgricultureTerminal::getName, req.getKeywords()));
        }
        List<SewageAgricultureTerminal> terminals = this.list(lambdaQueryWrapper);
        List<SewageAgricultureTerminalDataDTO> res = new ArrayList<>();
        if (terminals.isEmpty()) {
            return res;
        }
        // The time bounds are sent as strings in this pattern. Because the pattern is fixed-width
        // and zero-padded, comparing the strings orders the same as comparing the times.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        //按时间倒序查询这些终端的数据
        Query query = new Query().with(Sort.by(Sort.Direction.DESC, "dataTime"));
        // Restricts the query to records whose code belongs to one of the terminals matched above.
        query.addCriteria(Criteria.where("code").in(terminals.stream().map(SewageAgricultureTerminal::getCode).collect(Collectors.toList())));
        // Both bounds are needed for a time filter; if either is missing, records over all time
        // are returned.
        if (req.getStartTime() != null && req.getEndTime() != null) {
            query.addCriteria(Criteria.where("dataTime")
                    .gte(req.getStartTime().format(df))
                    .lte(req.getEndTime().format(df)));
        }
        // The collection name comes from the entity's COLLECTION constant, not from the class
        // mapping.
        List<SewageAgricultureTerminalData> datas = mongoTemplate.find(query, SewageAgricultureTerminalData.class, SewageAgricultureTerminalData.COLLECTION);
        if (datas.isEmpty()) {
            return res;
        }
        // Maps code to name; when codes repeat, the first terminal's name is kept.
        Map<String, String> nameMap = terminals.stream().collect(Collectors.toMap(SewageAgricultureTerminal::getCode, SewageAgricultureTerminal::getName, (p1, p2) -> p1));
        return datas.stream().map(d -> {
            SewageAgricultureTerminalDataDTO dto = new SewageAgricultureTerminalDataDTO();
            BeanUtils.copyProperties(d, dto);
            // The online-status text is derived from the copied onlineStatus code through
            // OnlineStatusEnum.
            dto.setOnlineStatusName(OnlineStatusEnum.getDescByType(dto.getOnlineStatus()));
            // The name comes from the terminal table, looked up by the record's code.
            dto.setName(nameMap.get(dto.getCode()));
            dto.setLiftPumpRunningStatusName(runningStatusName(dto.getLiftPumpRunningStatus()));
            dto.setFanRunningStatusName(runningStatusName(dto.getFanRunningStatus()));
            dto.setRefluxPumpRunningStatusName(runningStatusName(dto.getRefluxPumpRunningStatus()));
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * Returns every row from this.list() with pictures expanded but without a township name,
     * unlike page and detail.
     */
    @Override
    public List<SewageAgricultureTerminalDTO> listAll() {
        return this.list().stream().map(x -> {
            SewageAgricultureTerminalDTO res = new SewageAgricultureTerminalDTO();
            BeanUtils.copyProperties(x, res);
            res.setPics(dfsHelper.getFiles(x.getPics()));
            return res;
        }).collect(Collectors.toList());
    }

    /**
     * 设备运行状态名称：1 运行，0 停止（接入时取上报状态的第一位，缺省为 0）
     */
    private static String runningStatusName(Integer status) {
        // A null status and any value other than 1 or 0 (for example 2) give null rather than a
        // label.
        if (status == null) {
            return null;
        }
        return status == 1 ? "运行" : status == 0 ? "停止" : null;
    }
}
