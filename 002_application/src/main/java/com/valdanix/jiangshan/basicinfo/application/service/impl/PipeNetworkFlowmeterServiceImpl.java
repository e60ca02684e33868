/*
 * Manages sewage pipe network flowmeters stored in the relational database and their readings
 * stored in a MongoDB collection. Edits store the picture list as one comma-joined string, and
 * reads turn that string back into files through dfsHelper and add township names from
 * TownshipService. data first selects the flowmeters that match the keywords. It then uses their
 * codes to fetch readings from MongoDB and labels each reading with its flowmeter name and online
 * status description.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeExtensionAttrSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.pipe.PipeReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowDataDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.pipe.PipeNetworkFlowmeterDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.OnlineStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowmeterMapper;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowmeterService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;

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
 * 污水管网 服务实现类
 * </p>
 */
@Service
public class PipeNetworkFlowmeterServiceImpl extends ServiceImpl<PipeNetworkFlowmeterMapper, PipeNetworkFlowmeter> implements PipeNetworkFlowmeterService {

    /**
     * Joins the picture list into the single pics column; for example, ["a.jpg", "b.jpg"] is
     * stored as "a.jpg,b.jpg".
     */
    static final String SEPARATOR = ",";

    @Resource
    private DfsHelper dfsHelper;
    @Resource
    private TownshipService townshipService;
    @Resource
    private MongoTemplate mongoTemplate;

    @Override
    public void update(PipeExtensionAttrSaveReq req) {
        PipeNetworkFlowmeter plant = new PipeNetworkFlowmeter();
        BeanUtils.copyProperties(req, plant);
        // pics is set explicitly because the request holds a collection while the entity holds a
        // string; a null or empty list leaves it null.
        plant.setPics(null);
        if (!CollectionUtils.isEmpty(req.getPics())) {
            plant.setPics(StringUtils.join(req.getPics(), SEPARATOR));
        }
        // updateById writes by the id copied from the request, so the request must carry the
        // flowmeter's id.
        this.updateById(plant);
    }

    @Override
    public PipeNetworkFlowmeterDTO detail(Long id) {
        // The id must exist, because getById returns null for an unknown id and Spring's
        // copyProperties requires a non-null source.
        PipeNetworkFlowmeter plant = this.getById(id);
        PipeNetworkFlowmeterDTO res = new PipeNetworkFlowmeterDTO();
        BeanUtils.copyProperties(plant, res);
        // The township name is filled only when the flowmeter has a township and that township
        // still exists; otherwise it stays unset.
        if (plant.getTownship() != null) {
            Township township = townshipService.getById(plant.getTownship());
            if (township != null) {
                res.setTownshipName(township.getName());
            }
        }
        res.setPics(dfsHelper.getFiles(plant.getPics()));
        return res;
    }

    @Override
    public Page<PipeNetworkFlowmeterDTO> page(PipeReq req) {
        LambdaQueryWrapper<PipeNetworkFlowmeter> lambdaQueryWrapper = new LambdaQueryWrapper<PipeNetworkFlowmeter>()
                .eq(PipeNetworkFlowmeter::getIsDeleted, 0);

        if (req.getTownship() != null) {
            lambdaQueryWrapper.eq(PipeNetworkFlowmeter::getTownship, req.getTownship());
        }
        if (!StringUtils.isEmpty(req.getKeywords())) {
            // The keyword filter is wrapped in and(...) so it becomes AND (code LIKE keyword OR
            // name LIKE keyword). This keeps the OR from bypassing the isDeleted and township
            // conditions.
            lambdaQueryWrapper.and(wap -> wap.like(PipeNetworkFlowmeter::getCode, req.getKeywords())
                    .or().like(PipeNetworkFlowmeter::getName, req.getKeywords()));
        }
        Page<PipeNetworkFlowmeter> data = new Page<>(req.getCurrent(), req.getSize());
        this.page(data, lambdaQueryWrapper);
        // The DTO page copies current, size and total from the entity page; when the page has no
        // rows, its records are left unset.
        Page<PipeNetworkFlowmeterDTO> res = new Page<>(data.getCurrent(), data.getSize());
        res.setTotal(data.getTotal());
        if (!CollectionUtils.isEmpty(data.getRecords())) {
            // Township names are loaded once per page into an id-to-name map rather than once per
            // row. Duplicate ids keep the first name, and a flowmeter whose township is missing
            // gets a null name.
            Map<Long, String> tm = townshipService.list().stream().collect(Collectors.toMap(Township::getId, Township::getName, (t1, t2) -> t1));
            res.setRecords(data.getRecords().stream().map(x -> {
                PipeNetworkFlowmeterDTO dto = new PipeNetworkFlowmeterDTO();
                BeanUtils.copyProperties(x, dto);
                dto.setPics(dfsHelper.getFiles(x.getPics()));
                dto.setTownshipName(tm.get(x.getTownship()));
                return dto;
            }).collect(Collectors.toList()));
        }
        return res;
    }

    @Override
    public List<PipeNetworkFlowDataDTO> data(BaseDataReq req) {
        //查询所有流量计
        LambdaQueryWrapper<PipeNetworkFlowmeter> lambdaQueryWrapper = new LambdaQueryWrapper<PipeNetworkFlowmeter>()
                .eq(PipeNetworkFlowmeter::getIsDeleted, 0);
        if (!StringUtils.isEmpty(req.getKeywords())) {
            lambdaQueryWrapper.and(wap -> wap.like(PipeNetworkFlowmeter::getCode, req.getKeywords())
                    .or().like(PipeNetworkFlowmeter::getName, req.getKeywords()));
        }
        List<PipeNetworkFlowmeter> flowmeters = this.list(lambdaQueryWrapper);
        List<PipeNetworkFlowDataDTO> res = new ArrayList<>();
        // No matching flowmeters means there are no codes to query, so the MongoDB lookup is
        // skipped.
        if (flowmeters.isEmpty()) {
            return res;
        }
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        //按时间倒序查询这些流量计的数据
        Query query = new Query().with(Sort.by(Sort.Direction.DESC, "dataTime"));
        query.addCriteria(Criteria.where("code").in(flowmeters.stream().map(PipeNetworkFlowmeter::getCode).collect(Collectors.toList())));
        // The time range applies only when both ends are given. Each bound is compared as text in
        // yyyy-MM-dd HH:mm:ss form, which sorts in time order because every field is fixed width
        // and zero padded.
        if (req.getStartTime() != null && req.getEndTime() != null) {
            query.addCriteria(Criteria.where("dataTime").gte(req.getStartTime().format(df)).lte(req.getEndTime().format(df)));
        }
        List<PipeNetworkFlowData> datas = mongoTemplate.find(query, PipeNetworkFlowData.class, "pipe_network_flow_data");
        if (datas.isEmpty()) {
            return res;
        }
        // Maps each code to its flowmeter name for labelling readings; if two flowmeters share a
        // code, the first name wins.
        Map<String, String> nameMap = flowmeters.stream().collect(Collectors.toMap(PipeNetworkFlowmeter::getCode, PipeNetworkFlowmeter::getName, (p1, p2) -> p1));

        return datas.stream().map(d -> {
            PipeNetworkFlowDataDTO dto = new PipeNetworkFlowDataDTO();
            BeanUtils.copyProperties(d, dto);
            // The status description is looked up from the copied onlineStatus value through
            // OnlineStatusEnum.
            dto.setOnlineStatusName(OnlineStatusEnum.getDescByType(dto.getOnlineStatus()));
            dto.setName(nameMap.get(dto.getCode()));
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public List<PipeNetworkFlowmeterDTO> listAll() {
        // Unlike page and data, this lists every row with no isDeleted filter and sets no township
        // name.
        return this.list().stream().map(x -> {
            PipeNetworkFlowmeterDTO res = new PipeNetworkFlowmeterDTO();
            BeanUtils.copyProperties(x, res);
            res.setPics(dfsHelper.getFiles(x.getPics()));
            return res;
        }).collect(Collectors.toList());
    }
}
