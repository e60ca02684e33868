/*
 * Manages events and their chain of flow links (EventLink rows): paged lists for the centre, the
 * reporter, the pending queue and the processed history, a detail view with the link history,
 * reporting a new event with its first links, deletion, and per-day event codes. Each paged list
 * builds an Event query from the same optional filters and narrows the event ids through EventLink
 * rows. It pages the events and maps each one to an EventDTO. A link with isHandled 0 is treated
 * as the event's current step, which gives the step name and the timeout flag. eventReport needs
 * the logged-in staff from getUserDetails and a code from getEventCode, which keeps a daily
 * counter in Redis under a distributed lock.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventSaveDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.event.EventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.event.EventLinkDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.StaffOrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.EventFuncPermissionEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.EventLevelEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.EventLinkEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.EventStatusEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.OrgTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Event;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventLink;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.EventMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.DfsHelper;
import com.valdanix.jiangshan.basicinfo.application.service.EventLinkService;
import com.valdanix.jiangshan.basicinfo.application.service.EventService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.utli.DistributedLock;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Extends MyBatis-Plus ServiceImpl, so this.page, this.list, this.save and this.removeByIds work
 * on Event rows through EventMapper.
 */
@Service
public class EventServiceImpl extends ServiceImpl<EventMapper, Event> implements EventService {

    /**
     * Reads and writes the flow links; every list method uses it to find each event's current
     * unhandled step.
     */
    @Resource
    private EventLinkService eventLinkService;

    /**
     * Turns the comma-joined file references stored on events and links into file lists for detail
     * views.
     */
    @Resource
    private DfsHelper dfsHelper;

    /**
     * Every use calls getByIds(null) and builds an org id-to-name map from the result.
     */
    @Resource
    private OrgService orgService;

    /**
     * Used only in eventReport, to get the reporter's full org name from the first StaffOrgDTO
     * returned.
     */
    @Resource
    private OrgStaffService orgStaffService;
    /**
     * Raw template; getEventCode stores the daily sequence number in it under the key "SJ".
     */
    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Resolves the township name in detail.
     */
    @Resource
    private TownshipService townshipService;

    /**
     * Visibility depends on currOrgType, a colon-delimited type string matched as ":" + type +
     * ":". The delimiters stop ":1:" from matching inside ":11:". A manager sees every event, or
     * with request.orgId only the events that had a maintain-handle link at that org. A manager
     * without orgId gets all unhandled links as current steps. A maintenance unit sees only events
     * with a link at its own org. Any other type gets an empty page.
     */
    @Override
    public Page<EventDTO> centerPage(EventRequest request, long currOrgId, String currOrgType) {
        // Every early return hands back this empty Page, not null, so callers always get a page
        // object.
        Page<EventDTO> res = new Page<>();
        Page<Event> eventPage = new Page<>(request.getCurrent(), request.getSize());
        // All list queries start from rows with isDeleted 0.
        LambdaQueryWrapper<Event> lambdaQueryWrapper = new LambdaQueryWrapper<Event>()
                .eq(Event::getIsDeleted, 0);

        //筛选事件等级
        if (request.getLevel() != null) {
            lambdaQueryWrapper.eq(Event::getLevel, request.getLevel());
        }

        //筛选事件状态
        if (request.getStatus() != null) {
            lambdaQueryWrapper.eq(Event::getStatus, request.getStatus());
        }

        //筛选事件编号/事件名称
        if (!StringUtils.isEmpty(request.getKeyword())) {
            // Wrapping the code/name LIKE pair in and(...) puts the OR in parentheses, so it
            // cannot bypass the other conditions.
            lambdaQueryWrapper.and(wrapper -> wrapper.like(Event::getCode, request.getKeyword()).or()
                    .like(Event::getName, request.getKeyword()));
        }

        //筛选事件所属街镇
        if (request.getTownship() != null) {
            lambdaQueryWrapper.eq(Event::getTownship, request.getTownship());
        }

        //筛选开始时间和结束时间内事件
        if (!StringUtils.isEmpty(request.getStartDate()) && !StringUtils.isEmpty(request.getEndDate())) {
            // Used only when both dates are present. Each value must be yyyy-MM-dd and is widened
            // to whole days: start X becomes X 00:00:00 and end Y becomes Y 23:59:59, both
            // inclusive. A value that already has a time part fails to parse and throws
            // DateTimeParseException.
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            lambdaQueryWrapper.ge(Event::getCreateTime, LocalDateTime.parse(request.getStartDate() + " 00:00:00", df))
                    .le(Event::getCreateTime, LocalDateTime.parse(request.getEndDate() + " 23:59:59", df));
        }

        // Collects the unhandled links that later give each row its current step name and timeout
        // flag.
        List<EventLink> nowLinks = new ArrayList<>();
        //获取登陆用户所属机构类型
        if (currOrgType.contains(":" + OrgTypeEnum.ORG_MANAGER.getType() + ":")) { //管理员
            //以选择机构形式
            if (request.getOrgId() != null) {
                // Matches maintain-handle links at the chosen org whether they are handled or not,
                // so events that have moved past that org still appear.
                List<EventLink> oL = eventLinkService.list(new LambdaQueryWrapper<EventLink>()
                        .eq(EventLink::getIsDeleted, 0)
                        .eq(EventLink::getLinkType, EventLinkEnum.MAINTAIN_HANDLE.getType())
                        .eq(EventLink::getCurrentLinkOrg, request.getOrgId()));
                // No matching link means no visible event. Returning here also avoids an empty IN
                // clause.
                if (oL.isEmpty()) {
                    return res;
                }
                List<Long> olids = oL.stream().map(EventLink::getEventId).collect(Collectors.toList());
                // Only the unhandled links among them become current steps. An event whose current
                // step is of another type gets no subLink.
                nowLinks.addAll(oL.stream().filter(link -> link.getIsHandled() == 0).collect(Collectors.toList()));
                lambdaQueryWrapper.in(Event::getId, olids);
            } else {
                //获取所有未处理的事件流转节点
                nowLinks.addAll(eventLinkService.list(new LambdaQueryWrapper<EventLink>()
                        .eq(EventLink::getIsDeleted, 0)
                        .eq(EventLink::getIsHandled, 0)));
            }
        } else if (currOrgType.contains(":" + OrgTypeEnum.ORG_MAINTENANCE.getType() + ":")) { //维护单位
            // Any link type at the caller's org counts, handled or not, so an event stays visible
            // after it moves on.
            List<EventLink> eL = eventLinkService.list(new LambdaQueryWrapper<EventLink>()
                    .eq(EventLink::getIsDeleted, 0).eq(EventLink::getCurrentLinkOrg, currOrgId));
            if (eL.isEmpty()) {
                return res;
            }
            List<Long> elids = eL.stream().map(EventLink::getEventId).collect(Collectors.toList());
            // Current steps are the events' unhandled links, at whatever org they now sit, not
            // only the caller's.
            nowLinks.addAll(eventLinkService.list(new LambdaQueryWrapper<EventLink>()
                    .eq(EventLink::getIsDeleted, 0)
                    .eq(EventLink::getIsHandled, 0)
                    .in(EventLink::getEventId, elids)));

            // elids can repeat an event id when an event has several links at this org; IN treats
            // repeats as one.
            lambdaQueryWrapper.in(Event::getId, elids);
        } else { //无权限查看事件
            return res;
        }

        // One timestamp for the whole page, so every row is compared against the same instant.
        LocalDateTime sub = LocalDateTime.now();
        lambdaQueryWrapper.orderByDesc(Event::getCreateTime);

        // page fills eventPage with the total and the records of the requested page.
        this.page(eventPage, lambdaQueryWrapper);
        res.setTotal(eventPage.getTotal());
        res.setCurrent(eventPage.getCurrent());
        res.setSize(eventPage.getSize());
        if (!eventPage.getRecords().isEmpty()) {
            // The merge keeps the first link when an event has more than one unhandled link. This
            // query has no ordering, so which one wins depends on the order the database returns.
            Map<Long, EventLink> elm = nowLinks.stream().collect(Collectors.toMap(EventLink::getEventId, e -> e, (e1, e2) -> e1));
            res.setRecords(eventPage.getRecords().stream().map(r -> {
                EventDTO dto = new EventDTO();
                dto.setIsTimeout(0);
                // Copies the properties whose names match from Event to EventDTO, including status
                // and handleTimeLimit, which are used below.
                BeanUtils.copyProperties(r, dto);
                dto.setIsTimeout(0);
                // Events without an unhandled link, for example finished ones, keep subLink unset
                // and isTimeout 0.
                if (elm.containsKey(dto.getId())) {
                    EventLink nowLink = elm.get(dto.getId());
                    dto.setSubLink(EventLinkEnum.getNameByType(nowLink.getLinkType()));
                    dto.setSubLinkType(nowLink.getLinkType());
                    //判断处置是否超时
                    if (nowLink.getLinkType() == EventLinkEnum.MAINTAIN_HANDLE.getType()) {
                        // Timeout is checked only when the current step is maintain-handle. The
                        // flag is 1 if that link's deadline has passed. Otherwise, with status 5,
                        // the event's own handleTimeLimit is checked. Example: link deadline
                        // tomorrow, status 5, event deadline an hour ago gives isTimeout 1.
                        if (nowLink.getHandleTimeLimit() != null && nowLink.getHandleTimeLimit().isBefore(sub)) {
                            dto.setIsTimeout(1);
                        } else {
                            //判断办结是否超时
                            if (dto.getIsTimeout() == 0 && dto.getStatus() == 5) {
                                if (dto.getHandleTimeLimit() != null && dto.getHandleTimeLimit().isBefore(sub)) {
                                    dto.setIsTimeout(1);
                                }
                            }
                        }
                    }
                }
                // Level and status names come from the enums for display.
                dto.setLevelName(EventLevelEnum.getNameByType(dto.getLevel()));
                dto.setStatusName(EventStatusEnum.getNameByType(dto.getStatus()));
                return dto;
            }).collect(Collectors.toList()));
        }

        return res;
    }

    @Override
    public boolean del(List<Long> ids) {
        // Rejects null or empty input before any delete runs.
        if (ids == null || ids.isEmpty()) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_IS_NULL_ERROR);
        }
        this.removeByIds(ids);
        // The returned value comes only from the link removal, which covers the links of the given
        // events that are not deleted.
        return eventLinkService.remove(new LambdaQueryWrapper<EventLink>()
                .eq(EventLink::getIsDeleted, 0)
                .in(EventLink::getEventId, ids));
    }

    @Override
    public EventDTO detail(long id) {
        // Filters on isDeleted 0, so a deleted event is reported as a wrong id.
        List<Event> events = this.list(new LambdaQueryWrapper<Event>()
                .eq(Event::getIsDeleted, 0)
                .eq(Event::getId, id));
        if (events.isEmpty()) {
            throw new UnifiedException("id错误");
        }
        Event event = events.get(0);
        EventDTO res = new EventDTO();
        // Copies the stored fields, then adds display names, media lists and the township name.
        BeanUtils.copyProperties(event, res);
        res.setLevelName(EventLevelEnum.getNameByType(res.getLevel()));
        res.setStatusName(EventStatusEnum.getNameByType(res.getStatus()));
        res.setPics(dfsHelper.getFiles(event.getPic()));
        res.setVideos(dfsHelper.getFiles(event.getVideo()));
        res.setVoices(dfsHelper.getFiles(event.getVoice()));
        if (event.getTownship() != null) {
            // Assumes the township id exists, since getName is called on the result directly.
            res.setTownshipName(townshipService.getById(event.getTownship()).getName());
        }

        // Sorted newest first by id, so index 0 is the latest link; both the current step and the
        // history order depend on this.
        List<EventLink> eventLinks = eventLinkService.list(new LambdaQueryWrapper<EventLink>()
                .eq(EventLink::getIsDeleted, 0)
                .eq(EventLink::getEventId, id)
                .orderByDesc(EventLink::getId));

        List<Long> userIds = new ArrayList<>();
        userIds.add(event.getUserId());
        userIds.addAll(eventLinks.stream().map(EventLink::getCurrentLinkUser).collect(Collectors.toList()));

        // Shows "org-user" when the org name is present, for example org "A" and user "B" give
        // "A-B", and the user name alone otherwise.
        res.setUserName(StringUtils.isEmpty(event.getOrgName()) ? event.getUserName() : event.getOrgName() + "-" + event.getUserName());

        List<EventLinkDTO> linkDTOS = new ArrayList<>();
        res.setLinks(linkDTOS);
        // The latest link is the current step only while it is unhandled.
        if (!eventLinks.isEmpty() && eventLinks.get(0).getIsHandled() == 0) {
            res.setSubLink(EventLinkEnum.getNameByType(eventLinks.get(0).getLinkType()));
            res.setSubLinkType(eventLinks.get(0).getLinkType());
        }
        // While the status is PROCESSING and the latest link is maintain-handle, that link's
        // deadline replaces the event's stored one.
        if (res.getStatus() == EventStatusEnum.PROCESSING.getType() && !eventLinks.isEmpty() && eventLinks.get(0).getLinkType() == EventLinkEnum.MAINTAIN_HANDLE.getType()) {
            res.setHandleTimeLimit(eventLinks.get(0).getHandleTimeLimit());
        }

        for (EventLink link : eventLinks) {
            EventLinkDTO linkDTO = new EventLinkDTO();
            BeanUtils.copyProperties(link, linkDTO);
            String orgName = null;
            // Uses the link's full org path name when one is set.
            if (!StringUtils.isEmpty(link.getCurrentLinkAllOrgName())) {
                orgName = link.getCurrentLinkAllOrgName();
            }
            linkDTO.setCurrentLinkUserName(StringUtils.isEmpty(orgName) ? link.getCurrentLinkUserName() : orgName + "-" + link.getCurrentLinkUserName());
            if (link.getLevel() != null) {
                linkDTO.setLevelName(EventLevelEnum.getNameByType(link.getLevel()));
            }
            if (link.getHandleUnit() != null) {
                // The name is copied only when a handle unit id is set.
                linkDTO.setHandleUnitName(link.getHandleUnitName());
            }
            // Turns the numeric handleResult into a label, picked by link type. Any combination
            // not listed keeps "-". For example, result 3 on a river-handle link takes that
            // branch's third label.
            if (linkDTO.getHandleResult() != null) {
                String handleResultName = "-";
                if (linkDTO.getLinkType() == EventLinkEnum.TO_BE_DISTRIBUTED.getType()) {
                    if (linkDTO.getHandleResult() == 1) {
                        handleResultName = "派发事件";
                    }
                    if (linkDTO.getHandleResult() == 2) {
                        handleResultName = "结案";
                    }
                } else if (linkDTO.getLinkType() == EventLinkEnum.RIVER_HANDLE.getType()) {
                    if (linkDTO.getHandleResult() == 1) {
                        handleResultName = "重新派发";
                    }
                    if (linkDTO.getHandleResult() == 2) {
                        handleResultName = "未解决，结案";
                    }
                    if (linkDTO.getHandleResult() == 3) {
                        handleResultName = "外部单位处置";
                    }
                } else if (linkDTO.getLinkType() == EventLinkEnum.MAINTAIN_HANDLE.getType()) {
                    if (linkDTO.getHandleResult() == 1) {
                        handleResultName = "已解决";
                    }
                    if (linkDTO.getHandleResult() == 2) {
                        handleResultName = "退回";
                    }
                } else if (linkDTO.getLinkType() == EventLinkEnum.REPORTER_CONFIRM.getType()) {
                    // For reporter-confirm links the labels depend on the event's orgType, which
                    // eventReport sets to 4 or 5.
                    if (event.getOrgType() == 4) {
                        if (linkDTO.getHandleResult() == 1) {
                            handleResultName = "已解决，结案";
                        }
                        if (linkDTO.getHandleResult() == 2) {
                            handleResultName = "未解决，重新派发";
                        }
                        if (linkDTO.getHandleResult() == 3) {
                            handleResultName = "未解决，结案";
                        }
                    }
                    if (event.getOrgType() == 5) {
                        if (linkDTO.getHandleResult() == 1) {
                            handleResultName = "已解决";
                        }
                        if (linkDTO.getHandleResult() == 2) {
                            handleResultName = "未解决";
                        }
                    }
                } else if (linkDTO.getLinkType() == EventLinkEnum.RIVER_CONFIRM.getType()) {
                    if (linkDTO.getHandleResult() == 1) {
                        handleResultName = "已解决，结案";
                    }
                    if (linkDTO.getHandleResult() == 2) {
                        handleResultName = "未解决，重新派发";
                    }
                    if (linkDTO.getHandleResult() == 3) {
                        handleResultName = "未解决，结案";
                    }
                }
                linkDTO.setHandleResultName(handleResultName);
            } else {
                // A handled link with no result shows "-". An unhandled one keeps handleResultName
                // null.
                if (linkDTO.getIsHandled() == 1) {
                    linkDTO.setHandleResultName("-");
                }
            }

            linkDTO.setLinkTypeName(EventLinkEnum.getNameByType(linkDTO.getLinkType()));
            // Each link carries its own media, resolved the same way as the event's.
            linkDTO.setPics(dfsHelper.getFiles(link.getPic()));
            linkDTO.setVideos(dfsHelper.getFiles(link.getVideo()));
            linkDTO.setVoices(dfsHelper.getFiles(link.getVoice()));
            linkDTOS.add(linkDTO);
        }
        return res;
    }

    @Override
    @Transactional
    public Boolean eventReport(EventSaveDTO request) {
        // link is the CREATED record, cuLink the distribution record used only in the type-4 flow,
        // and nextLink the unhandled step saved last.
        Event event = new Event();
        EventLink link = new EventLink();
        EventLink cuLink = new EventLink();
        EventLink nextLink = new EventLink();
        Map<Long, String> orgMap = new HashMap<>();
        List<EventLink> list = new ArrayList<>();

        BeanUtils.copyProperties(request, event);
        // Throws unless a user is logged in and has at least one org, which makes getOrgs().get(0)
        // below safe to index.
        StaffInfoDTO staffDto = this.getUserDetails();
        List<Long> userIds = new ArrayList<>();
        userIds.add(staffDto.getId());
        List<StaffOrgDTO> re = orgStaffService.staffOrg(userIds, 2);
        // Collected without a merge function, so a repeated org id would throw
        // IllegalStateException.
        List<OrgDTO> ore = orgService.getByIds(null);
        if (!CollectionUtils.isEmpty(ore)) {
            orgMap.putAll(ore.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName)));
        }

        // The reporter's first org decides the event's org, its flow branch and the CREATED link's
        // org.
        OrgDTO org = staffDto.getOrgs().get(0);
        Long orgId = org.getFirstOrgId();
        event.setOrgId(orgId);
        event.setUserId(staffDto.getId());
        event.setOrgName(org.getFirstOrgName());
        event.setUserName(staffDto.getName());
        if (!CollectionUtils.isEmpty(re)) {
            event.setAllOrgName(re.get(0).getOrgName());
        }

        //处于创建状态
        link.setLinkType(EventLinkEnum.CREATED.getType());
        // The CREATED link is saved already handled; it only records who reported the event.
        link.setCurrentLinkOrg(orgId);
        link.setCurrentLinkUser(staffDto.getId());
        link.setIsHandled(1);
        link.setCurrentLinkUserName(staffDto.getName());
        link.setCurrentLinkOrgName(org.getFirstOrgName());
        if (!CollectionUtils.isEmpty(re)) {
            link.setCurrentLinkAllOrgName(re.get(0).getOrgName());
        }

        //生成事件编码
        String code = this.getEventCode();
        // getEventCode advances the Redis counter here, before the org checks below, so a report
        // rejected afterwards still uses up a number.
        event.setCode(code);

        // Without a first org id and type the report fails with FIRST_ORG_NOT_EXIST, and without
        // maintenance or manager type with NO_ORG_AUTH.
        if (orgId != null && StringUtils.isNotEmpty(org.getFirstOrgType())) {
            if (org.getFirstOrgType().contains(":" + OrgTypeEnum.ORG_MAINTENANCE.getType() + ":") || org.getFirstOrgType().contains(":" + OrgTypeEnum.ORG_MANAGER.getType() + ":")) {
                // ":5:" is tested before ":4:", so a type string containing both follows the
                // type-5 flow.
                if (org.getFirstOrgType().contains(":" + 5 + ":")) {
                    event.setOrgType(5);
                    // Type-5 flow: the event waits for distribution, and nextLink becomes an
                    // unhandled TO_BE_DISTRIBUTED step.
                    event.setStatus(EventStatusEnum.TO_BE_DISTRIBUTED.getType());
                    link.setNextLink(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                    nextLink.setLinkType(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                } else if (org.getFirstOrgType().contains(":" + 4 + ":")) {

                    // Type-4 flow: the reporter distributes the event straight away, so a deadline
                    // and a handle unit are both required.
                    if (request.getHandleTimeLimit() == null) {
                        throw new UnifiedException(UnifiedExceptionEnum.HANDLE_TIME_LIMIT_NOT_NULL);
                    }
                    cuLink.setHandleTimeLimit(request.getHandleTimeLimit());
                    nextLink.setHandleTimeLimit(request.getHandleTimeLimit());

                    if (request.getHandleUnit() == null) {
                        throw new UnifiedException(UnifiedExceptionEnum.HANDLE_TIME_LIMIT_NOT_NULL);
                    }
                    cuLink.setHandleUnit(request.getHandleUnit());
                    // The unit name is filled only when the unit id appears among the orgs from
                    // orgService.
                    if (orgMap != null && orgMap.containsKey(request.getHandleUnit())) {
                        cuLink.setHandleUnitName(orgMap.get(request.getHandleUnit()));
                    }

                    event.setOrgType(4);
                    event.setStatus(EventStatusEnum.PROCESSING.getType());
                    event.setHandleTimeLimit(request.getHandleTimeLimit());
                    event.setHandleUnit(request.getHandleUnit());

                    link.setNextLink(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                    cuLink.setLinkType(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                    cuLink.setNextLink(EventLinkEnum.MAINTAIN_HANDLE.getType());
                    cuLink.setLevel(request.getLevel());
                    cuLink.setHandleExplain(request.getHandleExplain());
                    cuLink.setCurrentLinkOrg(orgId);
                    cuLink.setCurrentLinkUser(staffDto.getId());
                    cuLink.setCurrentLinkUserName(staffDto.getName());
                    cuLink.setCurrentLinkOrgName(org.getFirstOrgName());
                    if (!CollectionUtils.isEmpty(re)) {
                        cuLink.setCurrentLinkAllOrgName(re.get(0).getOrgName());
                    }
                    cuLink.setLinkType(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                    cuLink.setIsHandled(1);
                    cuLink.setHandleResult(1);
                    // The event has no id before save, so cuLink's eventId is set again after the
                    // save below.
                    cuLink.setEventId(event.getId());

                    nextLink.setLinkType(EventLinkEnum.MAINTAIN_HANDLE.getType());
                    // The unhandled maintain-handle step goes to the chosen handle unit with the
                    // request's deadline.
                    nextLink.setCurrentLinkOrg(request.getHandleUnit());
                }
            } else {
                throw new UnifiedException(UnifiedExceptionEnum.NO_ORG_AUTH);
            }
        } else {
            throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
        }

        //图片
        if (!CollectionUtils.isEmpty(request.getPic())) {
            // Media lists are stored comma-joined; detail passes these strings to
            // dfsHelper.getFiles.
            event.setPic(StringUtils.join(request.getPic(), ","));
        }
        //视频
        if (!CollectionUtils.isEmpty(request.getVideo())) {
            event.setVideo(StringUtils.join(request.getVideo(), ","));
        }
        //音频
        if (!CollectionUtils.isEmpty(request.getVoice())) {
            event.setVoice(StringUtils.join(request.getVoice(), ","));
        }
        // After save, MyBatis-Plus puts the generated id on event; every link below needs it.
        boolean result = this.save(event);
        if (result) {
            link.setEventId(event.getId());
        } else {
            throw new UnifiedException(UnifiedExceptionEnum.SAVE_DATA_FAIL);
        }

        if (result) {
            list.add(link);
        } else {
            throw new UnifiedException(UnifiedExceptionEnum.SAVE_LINK_DATA_FAIL);
        }

        // Repeats the type-4 test to add the handled distribution record between CREATED and the
        // next step.
        if (org.getFirstOrgType().contains(":" + 4 + ":")) {
            cuLink.setEventId(event.getId());
            list.add(cuLink);
        }
        // nextLink is always saved unhandled, which makes it the event's current step.
        nextLink.setEventId(event.getId());
        nextLink.setIsHandled(0);
        list.add(nextLink);
        // One batch insert of two or three links, for example type 4 saves CREATED (handled),
        // TO_BE_DISTRIBUTED (handled, result 1) and MAINTAIN_HANDLE (unhandled). Being
        // @Transactional, a runtime exception rolls back the event together with its links.
        result = eventLinkService.saveBatch(list);
        return result;
    }

    @Override
    public Page<EventDTO> minePage(EventRequest request, long currUserId) {
        Page<EventDTO> res = new Page<>();
        Page<Event> eventPage = new Page<>(request.getCurrent(), request.getSize());
        LambdaQueryWrapper<Event> lambdaQueryWrapper = new LambdaQueryWrapper<Event>()
                .eq(Event::getIsDeleted, 0)
                .eq(Event::getUserId, currUserId);

        //筛选事件等级
        if (request.getLevel() != null) {
            lambdaQueryWrapper.eq(Event::getLevel, request.getLevel());
        }

        //筛选事件状态
        if (request.getStatus() != null) {
            lambdaQueryWrapper.eq(Event::getStatus, request.getStatus());
        }

        //筛选事件所属街镇
        if (request.getTownship() != null) {
            lambdaQueryWrapper.eq(Event::getTownship, request.getTownship());
        }

        //筛选事件编号/事件名称
        if (!StringUtils.isEmpty(request.getKeyword())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(Event::getCode, request.getKeyword()).or()
                    .like(Event::getName, request.getKeyword())
            );
        }

        //筛选开始时间和结束时间内事件
        if (!StringUtils.isEmpty(request.getStartDate()) && !StringUtils.isEmpty(request.getEndDate())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            lambdaQueryWrapper.ge(Event::getCreateTime, LocalDateTime.parse(request.getStartDate() + " 00:00:00", df))
                    .le(Event::getCreateTime, LocalDateTime.parse(request.getEndDate() + " 23:59:59", df));
        }

        lambdaQueryWrapper.orderByDesc(Event::getCreateTime);

        this.page(eventPage, lambdaQueryWrapper);
        res.setTotal(eventPage.getTotal());
        res.setCurrent(eventPage.getCurrent());
        res.setSize(eventPage.getSize());
        if (!eventPage.getRecords().isEmpty()) {
            // The org map is built only for a page with records, to replace each row's orgName
            // with the current name.
            List<OrgDTO> or = orgService.getByIds(null);
            Map<Long, String> ons = or.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName, (o1, o2) -> o1));
            // Limited to the page's event ids, which keeps the link query as large as the page.
            List<EventLink> nowLinks = eventLinkService.list(new LambdaQueryWrapper<EventLink>()
                    .eq(EventLink::getIsDeleted, 0)
                    .in(EventLink::getEventId,
                            eventPage.getRecords().stream().map(Event::getId).collect(Collectors.toList()))
                    .eq(EventLink::getIsHandled, 0));
            Map<Long, EventLink> elm = nowLinks.stream().collect(Collectors.toMap(EventLink::getEventId, o -> o, (o1, o2) -> o1));

            LocalDateTime now = LocalDateTime.now();

            res.setRecords(eventPage.getRecords().stream().map(r -> {
                EventDTO dto = new EventDTO();
                BeanUtils.copyProperties(r, dto);
                // Overwrites the orgName stored on the event with the current name; it becomes
                // null if the org is not in the map.
                dto.setOrgName(ons.get(dto.getOrgId()));
                // Same timeout rules as centerPage, evaluated against a single now taken before
                // mapping.
                dto.setIsTimeout(0);
                if (elm.containsKey(dto.getId())) {
                    EventLink nowLink = elm.get(dto.getId());
                    dto.setSubLink(EventLinkEnum.getNameByType(nowLink.getLinkType()));
                    dto.setSubLinkType(nowLink.getLinkType());
                    //判断处置是否超时
                    if (nowLink.getLinkType() == EventLinkEnum.MAINTAIN_HANDLE.getType()) {
                        if (nowLink.getHandleTimeLimit() != null && nowLink.getHandleTimeLimit().isBefore(now)) {
                            dto.setIsTimeout(1);
                        } else {
                            //判断办结是否超时
                            if (dto.getIsTimeout() == 0 && dto.getStatus() == 5) {
                                if (dto.getHandleTimeLimit() != null && dto.getHandleTimeLimit().isBefore(now)) {
                                    dto.setIsTimeout(1);
                                }
                            }
                        }
                    }
                }
                dto.setLevelName(EventLevelEnum.getNameByType(dto.getLevel()));
                dto.setStatusName(EventStatusEnum.getNameByType(dto.getStatus()));
                return dto;
            }).collect(Collectors.toList()));
        }
        return res;
    }

    @Override
    public Page<EventDTO> pendingPage(EventRequest request, long currOrgId, long currUserId, Set<String> currFunc, Set<String> currData) {
        Page<EventDTO> res = new Page<>();
        Page<Event> eventPage = new Page<>(request.getCurrent(), request.getSize());
        if (currFunc == null || currFunc.isEmpty()) {
            return res;
        }

        LocalDateTime sub = LocalDateTime.now();
        LambdaQueryWrapper<Event> lambdaQueryWrapper = new LambdaQueryWrapper<Event>()
                .eq(Event::getIsDeleted, 0);
        //筛选事件等级
        if (request.getLevel() != null) {
            lambdaQueryWrapper.eq(Event::getLevel, request.getLevel());
        }

        //筛选事件所属街镇
        if (request.getTownship() != null) {
            lambdaQueryWrapper.eq(Event::getTownship, request.getTownship());
        }

        //筛选事件状态
        if (request.getStatus() != null) {
            lambdaQueryWrapper.eq(Event::getStatus, request.getStatus());
        }

        //筛选事件编号/事件名称
        if (!StringUtils.isEmpty(request.getKeyword())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(Event::getCode, request.getKeyword()).or()
                    .like(Event::getName, request.getKeyword()));
        }

        //筛选开始时间和结束时间内事件
        if (!StringUtils.isEmpty(request.getStartDate()) && !StringUtils.isEmpty(request.getEndDate())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            lambdaQueryWrapper.ge(Event::getCreateTime, LocalDateTime.parse(request.getStartDate() + " 00:00:00", df))
                    .le(Event::getCreateTime, LocalDateTime.parse(request.getEndDate() + " 23:59:59", df));
        }

        // Only unhandled links count, newest id first.
        LambdaQueryWrapper<EventLink> linkLambdaQueryWrapper = new LambdaQueryWrapper<EventLink>()
                .eq(EventLink::getIsDeleted, 0).eq(EventLink::getIsHandled, 0)
                .orderByDesc(EventLink::getId);
        // Nesting dealWap inside and(...) puts its OR chain in parentheses, so isDeleted and
        // isHandled still apply to every branch.
        linkLambdaQueryWrapper.and(wrapper -> dealWap(wrapper, currOrgId, currUserId, currFunc));
        // Because of the descending id order, the first-wins merge in elm keeps the newest
        // unhandled link for each event.
        List<EventLink> nowLinks = eventLinkService.list(linkLambdaQueryWrapper);
        if (nowLinks.isEmpty()) {
            return res;
        }
        // Loaded before paging, so it is fetched even when the filtered page turns out empty.
        List<OrgDTO> or = orgService.getByIds(null);

        // The Set removes repeated event ids; the event filters above can still drop events whose
        // links matched.
        lambdaQueryWrapper.in(Event::getId, nowLinks.stream().map(e -> e.getEventId()).collect(Collectors.toSet()));
        lambdaQueryWrapper.orderByDesc(Event::getCreateTime);

        this.page(eventPage, lambdaQueryWrapper);
        res.setTotal(eventPage.getTotal());
        res.setCurrent(eventPage.getCurrent());
        res.setSize(eventPage.getSize());
        if (!eventPage.getRecords().isEmpty()) {
            Map<Long, String> ons = or.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName, (o1, o2) -> o1));
            // Keyed by event id; the merge keeps the first, and newest, link as the current step.
            Map<Long, EventLink> elm = nowLinks.stream().collect(Collectors.toMap(EventLink::getEventId, e -> e, (e1, e2) -> e1));
            res.setRecords(eventPage.getRecords().stream().map(r -> {
                EventDTO dto = new EventDTO();
                BeanUtils.copyProperties(r, dto);
                dto.setOrgName(ons.get(dto.getOrgId()));
                dto.setIsTimeout(0);
                if (elm.containsKey(dto.getId())) {
                    EventLink nowLink = elm.get(dto.getId());
                    dto.setSubLink(EventLinkEnum.getNameByType(nowLink.getLinkType()));
                    dto.setSubLinkType(nowLink.getLinkType());
                    //判断处置是否超时
                    if (nowLink.getLinkType() == EventLinkEnum.MAINTAIN_HANDLE.getType()) {
                        if (nowLink.getHandleTimeLimit() != null && nowLink.getHandleTimeLimit().isBefore(sub)) {
                            dto.setIsTimeout(1);
                        } else {
                            //判断办结是否超时
                            if (dto.getIsTimeout() == 0 && dto.getStatus() == 5) {
                                if (dto.getHandleTimeLimit() != null && dto.getHandleTimeLimit().isBefore(sub)) {
                                    dto.setIsTimeout(1);
                                }
                            }
                        }
                    }
                }

                dto.setLevelName(EventLevelEnum.getNameByType(dto.getLevel()));
                dto.setStatusName(EventStatusEnum.getNameByType(dto.getStatus()));
                return dto;
            }).collect(Collectors.toList()));
        }
        return res;
    }

    @Override
    public Page<EventDTO> processedPage(EventRequest request, long currUserId) {
        Page<EventDTO> res = new Page<>();
        Page<Event> eventPage = new Page<>(request.getCurrent(), request.getSize());

        LambdaQueryWrapper<Event> lambdaQueryWrapper = new LambdaQueryWrapper<Event>()
                .eq(Event::getIsDeleted, 0);

        //筛选事件等级
        if (request.getLevel() != null) {
            lambdaQueryWrapper.eq(Event::getLevel, request.getLevel());
        }

        //筛选事件状态
        if (request.getStatus() != null) {
            lambdaQueryWrapper.eq(Event::getStatus, request.getStatus());
        }

        //筛选事件所属街镇
        if (request.getTownship() != null) {
            lambdaQueryWrapper.eq(Event::getTownship, request.getTownship());
        }

        //筛选事件编号/事件名称
        if (!StringUtils.isEmpty(request.getKeyword())) {
            lambdaQueryWrapper.and(wrapper -> wrapper.like(Event::getCode, request.getKeyword()).or()
                    .like(Event::getName, request.getKeyword()));
        }

        //筛选开始时间和结束时间内事件
        if (!StringUtils.isEmpty(request.getStartDate()) && !StringUtils.isEmpty(request.getEndDate())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            lambdaQueryWrapper.ge(Event::getCreateTime, LocalDateTime.parse(request.getStartDate() + " 00:00:00", df))
                    .le(Event::getCreateTime, LocalDateTime.parse(request.getEndDate() + " 23:59:59", df));
        }

        LambdaQueryWrapper<EventLink> linkLambdaQueryWrapper = new LambdaQueryWrapper<EventLink>()
                .eq(EventLink::getIsDeleted, 0).eq(EventLink::getIsHandled, 1)
                .ne(EventLink::getLinkType, EventLinkEnum.CREATED.getType()).orderByDesc(EventLink::getId);
        // Restricts to links that currUserId handled, so creating an event does not put it in this
        // list.
        linkLambdaQueryWrapper.eq(EventLink::getCurrentLinkUser, currUserId);
        List<EventLink> links = eventLinkService.list(linkLambdaQueryWrapper);
        if (links.isEmpty()) {
            return res;
        }

        // These are event ids taken from the links; an id repeats when the user handled several
        // links of one event.
        List<Long> linkIds = links.stream().map(EventLink::getEventId).collect(Collectors.toList());
        // The current steps of those events, used for the step name and the timeout flag.
        List<EventLink> nowLinks = eventLinkService.list(new LambdaQueryWrapper<EventLink>()
                .eq(EventLink::getIsDeleted, 0).in(EventLink::getEventId, linkIds)
                .eq(EventLink::getIsHandled, 0));
        lambdaQueryWrapper.in(Event::getId, linkIds);

        List<EventLink> els = new ArrayList<>();
        els.addAll(nowLinks);
        els.addAll(links);
        List<Long> nowLinkIds = els.stream().sorted(Comparator.comparing(EventLink::getCreateTime).reversed()).map(EventLink::getEventId).collect(Collectors.toList());
        lambdaQueryWrapper.orderByDesc(Event::getCreateTime);
        this.page(eventPage, lambdaQueryWrapper);
        res.setTotal(eventPage.getTotal());
        res.setCurrent(eventPage.getCurrent());
        res.setSize(eventPage.getSize());
        if (!eventPage.getRecords().isEmpty()) {
            // Org names are loaded only when the page has records.
            List<OrgDTO> or = orgService.getByIds(null);

            Map<Long, String> ons = or.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName, (o1, o2) -> o1));
            // No ordering on nowLinks, so with several unhandled links per event the first one
            // returned wins.
            Map<Long, EventLink> elm = nowLinks.stream().collect(Collectors.toMap(EventLink::getEventId, o -> o, (o1, o2) -> o1));

            // One now for the whole page, compared the same way as in the other lists.
            LocalDateTime now = LocalDateTime.now();
            res.setRecords(eventPage.getRecords().stream().map(r -> {
                EventDTO dto = new EventDTO();
                BeanUtils.copyProperties(r, dto);
                dto.setOrgName(ons.get(dto.getOrgId()));
                dto.setIsTimeout(0);
                if (elm.containsKey(dto.getId())) {
                    EventLink nowLink = elm.get(dto.getId());
                    dto.setSubLink(EventLinkEnum.getNameByType(nowLink.getLinkType()));
                    dto.setSubLinkType(nowLink.getLinkType());
                    //判断处置是否超时
                    if (nowLink.getLinkType() == EventLinkEnum.MAINTAIN_HANDLE.getType()) {
                        if (nowLink.getHandleTimeLimit() != null && nowLink.getHandleTimeLimit().isBefore(now)) {
                            dto.setIsTimeout(1);
                        } else {
                            //判断办结是否超时
                            if (dto.getIsTimeout() == 0 && dto.getStatus() == 5) {
                                if (dto.getHandleTimeLimit() != null && dto.getHandleTimeLimit().isBefore(now)) {
                                    dto.setIsTimeout(1);
                                }
                            }
                        }
                    }
                }
                dto.setLevelName(EventLevelEnum.getNameByType(dto.getLevel()));
                dto.setStatusName(EventStatusEnum.getNameByType(dto.getStatus()));
                return dto;
            }).collect(Collectors.toList()));
        }

        return res;
    }

    /**
     * Builds an OR chain inside the caller's parentheses. SQL AND binds tighter than OR, so with
     * DISTRIBUTE and DISPOSE the condition reads (user = u AND org = o) OR (type =
     * TO_BE_DISTRIBUTED) OR (type = MAINTAIN_HANDLE AND org = o). The wrapper passed in is changed
     * and returned.
     */
    private LambdaQueryWrapper<EventLink> dealWap(LambdaQueryWrapper<EventLink> wrapper, long currOrgId, long currUserId,
                                                  Set<String> currFunc) {

        // Links assigned to this user at this org always match, whatever the permissions.
        wrapper.eq(EventLink::getCurrentLinkUser, currUserId).eq(EventLink::getCurrentLinkOrg, currOrgId);
        //事件派发
        if (currFunc.contains(EventFuncPermissionEnum.DISTRIBUTE.getName())) {
            //所属机构不限制
            wrapper.or().eq(EventLink::getLinkType, EventLinkEnum.TO_BE_DISTRIBUTED.getType());
        }
        //事件处置
        if (currFunc.contains(EventFuncPermissionEnum.DISPOSE.getName())) {
            //仅限当前所属机构
            wrapper.or().eq(EventLink::getLinkType, EventLinkEnum.MAINTAIN_HANDLE.getType())
                    .eq(EventLink::getCurrentLinkOrg, currOrgId);
        }

        // Returns the same wrapper it changed; the caller's and(...) uses it as the nested
        // condition.
        return wrapper;
    }

    /**
     * 获取当前登陆用户的信息
     */
    public static StaffInfoDTO getUserDetails() {
        // Static, so it works without an instance. Both checks throw, so a returned dto always has
        // at least one org.
        StaffInfoDTO dto = SecurityUtils.getUserDetails();
        if (dto == null) {
            throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN);
        }
        if (CollectionUtils.isEmpty(dto.getOrgs())) {
            throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
        }
        return dto;
    }

    /**
     * 生成事件编号
     */
    public String getEventCode() {
        // Returns "SJ" plus the formatted date, "-" and a sequence number. The number is padded to
        // three digits below 100 and written in full from 100 up, for example 7 gives "007", 42
        // gives "042" and 1234 gives "1234".
        String code = "";
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String key = "SJ";
        try {
            boolean flag = false;
            // Spins until DistributedLock grants the "SJ" lock, sleeping 100 ms between tries, so
            // only one caller reads and bumps the counter at a time.
            while (true) {
                flag = DistributedLock.getLock(key, "1", 30);
                if (flag) {
                    break;
                }
                Thread.sleep(100);
            }
            Object idObj = redisTemplate.opsForValue().get(key);
            LocalDateTime now = LocalDateTime.now();
            int idNum = 0;
            // With no counter in Redis, for example after the daily expiry, the number is seeded
            // from the event with the highest id created today; deleted rows are not filtered out
            // here.
            if (idObj == null) {
                List<Event> eventList = this.list(new LambdaQueryWrapper<Event>()
                        .ge(Event::getCreateTime, LocalDateTime.now().withHour(0).withMinute(0).withSecond(0))
                        .le(Event::getCreateTime, LocalDateTime.now().withHour(23).withMinute(59).withSecond(59))
                        .orderByDesc(Event::getId));
                if (CollectionUtils.isEmpty(eventList)) {
                    idNum = 1;
                } else {
                    // Takes the part after "-", for example a latest code ending "-007" gives 7,
                    // so the next number is 8.
                    idNum = Integer.parseInt(eventList.get(0).getCode().split("-")[1]) + 1;
                }
            } else {
                // An existing counter is incremented by one.
                idNum = Integer.parseInt(idObj.toString()) + 1;
            }
            // The counter expires at the end of the current day; at 23:00:00 the TTL is just under
            // 3,600,000 ms. The next day's first call seeds it again from the database.
            redisTemplate.opsForValue().set(key, idNum, Duration
                    .between(now, LocalDateTime.of(LocalDate.now(), LocalTime.MAX)).toMillis(), TimeUnit.MILLISECONDS);
            DistributedLock.releaseLock(key, "1");
            // The date part comes from the Date taken on entry, not from the time the lock was
            // acquired.
            code = key + sdf.format(date) + "-";
            if (idNum < 100) {
                code += String.format("%03d", idNum);
            } else {
                code += (idNum + "");
            }
        } catch (UnifiedException e1) {
            throw new UnifiedException(e1.getMessage());
        } catch (Exception e) {
            throw new UnifiedException("获取事件编号序列失败");
        }
        return code;
    }
}
