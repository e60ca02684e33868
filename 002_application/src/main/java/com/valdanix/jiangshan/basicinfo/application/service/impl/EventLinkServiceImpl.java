/*
 * Moves an event through its workflow stages by writing EventLink rows, one per stage (the newest
 * has the highest id), together with the parent Event row. Each of the four step methods
 * (dispatch, dispose, reporter confirm, river confirm) follows the same order. It polls a
 * per-event lock and loads the event and the link named in the request. It rejects the call unless
 * that link has the expected type and is still unhandled, then stamps the caller's first org and
 * name onto the link and marks it handled. It usually inserts an unhandled next link whose type
 * and assignee depend on the handle result code. Dispatch and both confirm methods also set the
 * event's status, closing time, consequence and overdue flag, while revoke and edit act on the
 * event directly.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.DispatchEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.DisposeEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.EventUpdDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.ReporterConfirmDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.RevokeEventDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.event.RiverConfirmDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgSelDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.StaffOrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.EventLinkEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.EventStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Event;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.EventLink;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.EventLinkMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.EventLinkService;
import com.valdanix.jiangshan.basicinfo.application.service.EventService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.utli.DistributedLock;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 事件环节 服务实现类
 * </p>
 *
 */
@Service
public class EventLinkServiceImpl extends ServiceImpl<EventLinkMapper, EventLink> implements EventLinkService {

    /**
     * Event rows are read and written through this service, while link rows go through this
     * class's own ServiceImpl methods (getById, list, save, updateById).
     */
    @Resource
    private EventService eventService;
    /**
     * Used only for staffOrg, whose first entry's org name fills currentLinkAllOrgName on the
     * handled link.
     */
    @Resource
    private OrgStaffService orgStaffService;
    /**
     * Supplies the org list turned into an id-to-name map for handle unit names, and the candidate
     * list in disposeUnit.
     */
    @Resource
    private OrgService orgService;

    /**
     * 派单
     * @param request
     * @return
     */
    @Override
    @Transactional
    public Boolean dispatchEvent(DispatchEventDTO request){
        // The key is built from the operation and the event, so event 42 gives EVENT_DISPATCH_42.
        // The other operations use other prefixes and so do not wait on this key.
        String key = "EVENT_DISPATCH_"+request.getEventId();
        // Assigned only inside the try. Every update whose result is false throws, so whenever the
        // method returns normally this holds true.
        boolean result;
        try{
            //轮询获取分布式锁
            boolean flag = DistributedLock.getLock(key,"1", 30);
            // Retries every 100 ms until getLock returns true, with no limit on attempts. An
            // InterruptedException from the sleep falls into the generic catch and surfaces as
            // DISPATCH_FAIL.
            while(!flag){
                Thread.sleep(100L);
                flag = DistributedLock.getLock(key,"1",30);
            }

            // If no link has this id, the null result makes the next line throw a
            // NullPointerException, which the generic catch reports as DISPATCH_FAIL.
            EventLink nextLinkData = this.getById(request.getLinkId());
            // By operator precedence this reads (type is neither TO_BE_DISTRIBUTED nor
            // RIVER_HANDLE) or already handled. The link must therefore be one of those two types
            // and still have isHandled 0.
            if(nextLinkData.getLinkType()!=EventLinkEnum.TO_BE_DISTRIBUTED.getType()&&nextLinkData.getLinkType()!=EventLinkEnum.RIVER_HANDLE.getType() ||nextLinkData.getIsHandled()==1){
                throw new UnifiedException(UnifiedExceptionEnum.EVENT_HANDLED);
            }

            // link is a fresh object whose id is set to the request's linkId below, so updateById
            // writes the fields set here onto the existing row. nextLink is inserted only on the
            // accept path.
            EventLink link=new EventLink();
            EventLink nextLink=new EventLink();
            Map<Long, String> orgMap = new HashMap<>();
            Event event=eventService.getById(request.getEventId());
            if(event==null){
                throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
            }
            // getUserDetails guarantees a non-empty org list, so get(0) here takes the caller's
            // first org without an index check.
            StaffInfoDTO staffDto = this.getUserDetails();
            OrgDTO org = staffDto.getOrgs().get(0);
            Long orgId = org.getFirstOrgId();
            List<Long> userIds = new ArrayList<>();
            userIds.add(staffDto.getId());
            // Only the first entry of this result is read, for the all-org name of the handled
            // link.
            List<StaffOrgDTO> re = orgStaffService.staffOrg(userIds, 2);

            // Collectors.toMap throws IllegalStateException on a duplicate org id and
            // NullPointerException on a null name. Either one ends in the generic catch as
            // DISPATCH_FAIL.
            List<OrgDTO> ore = orgService.getByIds(null);
            if(!CollectionUtils.isEmpty(ore)){
                orgMap.putAll(ore.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName)));
            }

            // Runs after the lookups above. The caller's first org must have a first-org id and a
            // non-empty first-org type.
            if (orgId==null||!StringUtils.isNotEmpty(org.getFirstOrgType())){
                throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
            }
            link.setCurrentLinkOrg(orgId);
            link.setCurrentLinkUser(staffDto.getId());
            link.setCurrentLinkOrgName(org.getName());
            link.setCurrentLinkUserName(staffDto.getName());
            if(!CollectionUtils.isEmpty(re)){
                link.setCurrentLinkAllOrgName(re.get(0).getOrgName());
            }
            link.setEventId(request.getEventId());
            link.setHandleResult(request.getHandleResult());
            link.setHandleExplain(request.getHandleExplain());
            // Setting the id makes updateById target the link that was validated above.
            link.setId(request.getLinkId());
            link.setIsHandled(1);
            link.setUpdateTime(LocalDateTime.now());
            //判断接单
            if(request.getHandleResult()==1){
                link.setHandleUnit(request.getHandleUnit());
                // The unit name is copied only when the unit id is among the loaded orgs, so an
                // unknown unit id leaves handleUnitName unset.
                if(request.getHandleUnit()!=null&&orgMap!=null&&orgMap.containsKey(request.getHandleUnit())){
                    link.setHandleUnitName(orgMap.get(request.getHandleUnit()));
                }
                link.setHandleTimeLimit(request.getHandleTimeLimit());
                link.setNextLink(EventLinkEnum.MAINTAIN_HANDLE.getType());
                nextLink.setLinkType(EventLinkEnum.MAINTAIN_HANDLE.getType());
                nextLink.setCurrentLinkOrg(request.getHandleUnit());
                nextLink.setIsHandled(0);
                nextLink.setEventId(request.getEventId());
                nextLink.setHandleTimeLimit(request.getHandleTimeLimit());
                event.setStatus(EventStatusEnum.PROCESSING.getType());
                event.setHandleTimeLimit(request.getHandleTimeLimit());
                event.setHandleUnit(request.getHandleUnit());
                event.setLevel(request.getLevel());
                // The next link is saved before the current link is updated. A false result throws
                // SAVE_NEXT_LINK_DATA_FAIL, and the finally block still releases the lock.
                boolean result1 = this.save(nextLink);
                if(!result1) {
                    throw new UnifiedException(UnifiedExceptionEnum.SAVE_NEXT_LINK_DATA_FAIL);
                }
                //判断驳回
            }else if (request.getHandleResult()==2){
                // Result 2 (reject) creates no next link and closes the event at once with
                // consequence 0.
                event.setStatus(EventStatusEnum.FINISHED.getType());
                event.setConsequence(0);
                LocalDateTime now = LocalDateTime.now();
                event.setClosedTime(now);
                // The overdue flag is computed only when the event already had a time limit. For
                // example, with a limit of 10:00, closing at 10:05 gives 1.
                if (event.getHandleTimeLimit()!=null){
                    event.setIsOverTime(getIfOverTime(now,event.getHandleTimeLimit()));
                }
            }
            result = this.updateById(link);
            if(!result) {
                throw new UnifiedException(UnifiedExceptionEnum.UPD_LINK_DATA_FAIL);
            }
            // Runs for every result value. For a value other than 1 or 2, only the link fields and
            // the event's updateTime change.
            event.setUpdateTime(LocalDateTime.now());
            result = eventService.updateById(event);
            if(!result) {
                throw new UnifiedException(UnifiedExceptionEnum.UPD_EVENT_DATA_FAIL);
            }
        }catch (UnifiedException e1){
            // Rethrows as a new UnifiedException built from the message alone, so only the text of
            // the original error reaches the caller.
            throw new UnifiedException(e1.getMessage());
        }catch (Exception e){
            throw new UnifiedException(UnifiedExceptionEnum.DISPATCH_FAIL);
        }finally {
            // Releases the lock on both normal and exceptional exit, so a failed dispatch does not
            // block later ones.
            DistributedLock.releaseLock(key, "1");
        }
        return result;
    }

    /**
     * 处置
     * @param request
     * @return
     */
    @Override
    @Transactional
    public Boolean disposeEvent(DisposeEventDTO request){
        // The key has the form EVENT_DISPOSE_<eventId>, which is separate from the dispatch key
        // for the same event.
        String key = "EVENT_DISPOSE_"+request.getEventId();
        boolean result;
        try{
            boolean flag = DistributedLock.getLock(key,"1", 30);
            while(!flag){
                Thread.sleep(100L);
                flag = DistributedLock.getLock(key,"1",30);
            }
            Event event=eventService.getById(request.getEventId());
            if(event==null){
                throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
            }

            // The link must be an unhandled MAINTAIN_HANDLE link. A missing link causes a
            // NullPointerException here, reported as EVENT_NULL.
            EventLink link= this.getById(request.getLinkId());
            if( link.getLinkType()!=EventLinkEnum.MAINTAIN_HANDLE.getType() ||link.getIsHandled()==1){
                throw new UnifiedException(UnifiedExceptionEnum.EVENT_HANDLED);
            }
            Map<Long, String> orgMap = new HashMap<>();
            StaffInfoDTO staffDto = this.getUserDetails();
            OrgDTO org = staffDto.getOrgs().get(0);
            Long orgId = org.getFirstOrgId();
            List<Long> userIds = new ArrayList<>();
            userIds.add(staffDto.getId());
            List<StaffOrgDTO> re = orgStaffService.staffOrg(userIds, 2);

            List<OrgDTO> ore = orgService.getByIds(null);
            if(!CollectionUtils.isEmpty(ore)){
                orgMap.putAll(ore.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName)));
            }

            if (orgId==null||!StringUtils.isNotEmpty(org.getFirstOrgType())){
               throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
            }
            // nextLink is saved on every path of this method. Its type and assignee are set only
            // for results 1 and 2.
            EventLink nextLink=new EventLink();
            link.setIsHandled(1);
            link.setHandleResult(request.getHandleResult());
            link.setHandleExplain(request.getHandleExplain());
            link.setCurrentLinkUser(staffDto.getId());
            link.setCurrentLinkOrg(orgId);
            link.setCurrentLinkOrgName(org.getName());
            link.setCurrentLinkUserName(staffDto.getName());
            if(!CollectionUtils.isEmpty(re)){
                link.setCurrentLinkAllOrgName(re.get(0).getOrgName());
            }
            link.setUpdateTime(LocalDateTime.now());

            nextLink.setIsHandled(0);
            nextLink.setEventId(request.getEventId());
            //处理完成
            if(request.getHandleResult()==1){
                if(!CollectionUtils.isEmpty(request.getPic())){
                    link.setPic(StringUtils.join(request.getPic(),","));
                }
                if(!CollectionUtils.isEmpty(request.getVideo())){
                    link.setVideo(StringUtils.join(request.getVideo(),","));
                }
                if(!CollectionUtils.isEmpty(request.getVoice())){
                    link.setVoice(StringUtils.join(request.getVoice(),","));

                }


                //上报部门与处置部门是否为同一个部门
                if(orgId.longValue()==event.getOrgId().longValue()){
                    List<Integer> types = new ArrayList<>();
                    types.add(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                    types.add(EventLinkEnum.RIVER_HANDLE.getType());
                    // Gets this event's TO_BE_DISTRIBUTED and RIVER_HANDLE links, newest first, so
                    // index 0 is the most recent one.
                    List<EventLink> linkLists = list(new LambdaQueryWrapper<EventLink>().eq(EventLink::getEventId, event.getId())
                            .in(EventLink::getLinkType, types).orderByDesc(EventLink::getId));
                    link.setNextLink(EventLinkEnum.RIVER_CONFIRM.getType());

                    nextLink.setLinkType(EventLinkEnum.RIVER_CONFIRM.getType());
                    // Confirmation goes back to whoever handled the newest distributing link. If
                    // there is no such link, get(0) throws IndexOutOfBoundsException, reported as
                    // EVENT_NULL.
                    nextLink.setCurrentLinkUser(linkLists.get(0).getCurrentLinkUser());
                    nextLink.setCurrentLinkOrg(linkLists.get(0).getCurrentLinkOrg());
                }else{
                    // For a different org, the reporter confirms, and the next link is assigned to
                    // the event's original user and org.
                    link.setNextLink(EventLinkEnum.REPORTER_CONFIRM.getType());
                    nextLink.setLinkType(EventLinkEnum.REPORTER_CONFIRM.getType());
                    nextLink.setCurrentLinkUser(event.getUserId());
                    nextLink.setCurrentLinkOrg(event.getOrgId());
                }
            }else if (request.getHandleResult()==2){
                // Result 2 sends the event back as a new RIVER_HANDLE link. The assignee depends
                // on the event's org type.
                link.setNextLink(EventLinkEnum.RIVER_HANDLE.getType());
                nextLink.setLinkType(EventLinkEnum.RIVER_HANDLE.getType());
                //河道或道路
                List<EventLink> eventLinkList=new ArrayList<>();
                // Org type 4 returns the event to the holder of the newest CREATED link. Type 5
                // returns it to the holder of the newest TO_BE_DISTRIBUTED or RIVER_HANDLE link.
                // Any other type throws ORG_TYPE_ERR.
                if(event.getOrgType()==4){
                    eventLinkList = this.list(new LambdaQueryWrapper<EventLink>().eq(EventLink::getEventId, request.getEventId()).in(EventLink::getLinkType,
                            EventLinkEnum.CREATED.getType()).orderByDesc(EventLink::getId));
                }else if(event.getOrgType()==5){
                    List<Integer> typeList = new ArrayList<>();
                    typeList.add(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                    typeList.add(EventLinkEnum.RIVER_HANDLE.getType());
                    eventLinkList =this.list(new LambdaQueryWrapper<EventLink>().eq(EventLink::getEventId, request.getEventId()).in(EventLink::getLinkType,
                             typeList).orderByDesc(EventLink::getId));
                }else{
                    throw new UnifiedException(UnifiedExceptionEnum.ORG_TYPE_ERR);
                }
                // An empty lookup throws REJECT_FAILED before get(0) is reached.
                if(CollectionUtils.isEmpty(eventLinkList)){
                    throw new UnifiedException(UnifiedExceptionEnum.REJECT_FAILED);
                }
                nextLink.setCurrentLinkUser(eventLinkList.get(0).getCurrentLinkUser());
                nextLink.setCurrentLinkOrg(eventLinkList.get(0).getCurrentLinkOrg());
            }
            // This method writes only link rows and leaves the event's status and fields as they
            // were.
            result = this.updateById(link);
            if(!result) {
                 throw new  UnifiedException(UnifiedExceptionEnum.UPD_LINK_DATA_FAIL);
            }
            result=this.save(nextLink);
            if(!result) {
                throw new UnifiedException(UnifiedExceptionEnum.SAVE_NEXT_LINK_DATA_FAIL);
            }
        }catch (UnifiedException e1){
            throw new UnifiedException(e1.getMessage());
        }catch (Exception e){
            // Any exception that is not a UnifiedException, such as a null link or an empty list
            // index, is reported as EVENT_NULL.
            throw new UnifiedException(UnifiedExceptionEnum.EVENT_NULL);
        }finally {
            DistributedLock.releaseLock(key, "1");
        }
        return result;
    }

    /**
     * 上报部门复核
     * @param request
     * @return
     */
    @Override
    @Transactional
    public Boolean reporterConfirm(ReporterConfirmDTO request){
        // The key has the form EVENT_REPORT_<eventId>.
        String key ="EVENT_REPORT_"+request.getEventId();
        boolean result;
        try{
            boolean fl = DistributedLock.getLock(key,"1", 30);
            while(!fl){
                Thread.sleep(100L);
                fl = DistributedLock.getLock(key,"1",30);
            }
            Event event=eventService.getById(request.getEventId());
            if(event==null){
                throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
            }

            EventLink link= this.getById(request.getLinkId());
            // Only an unhandled REPORTER_CONFIRM link can be confirmed here.
            if(link.getLinkType()!=EventLinkEnum.REPORTER_CONFIRM.getType() ||link.getIsHandled()==1 ){
                throw new UnifiedException(UnifiedExceptionEnum.EVENT_HANDLED);
            }
            StaffInfoDTO staffDto = this.getUserDetails();
            OrgDTO org = staffDto.getOrgs().get(0);
            Long orgId = org.getFirstOrgId();
            Map<Long, String> orgMap = new HashMap<>();
            List<Long> userIds = new ArrayList<>();
            userIds.add(staffDto.getId());
            List<StaffOrgDTO> re = orgStaffService.staffOrg(userIds, 2);

            List<OrgDTO> ore = orgService.getByIds(null);
            if(!CollectionUtils.isEmpty(ore)){
                orgMap.putAll(ore.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName)));
            }

            if (orgId==null||!StringUtils.isNotEmpty(org.getFirstOrgType())){
                throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
            }
            // Media are copied onto the link before the result is examined, whatever the result
            // value.
            if(!CollectionUtils.isEmpty(request.getPic())){
                link.setPic(StringUtils.join(request.getPic(),","));
            }
            if(!CollectionUtils.isEmpty(request.getVideo())){
                link.setVideo(StringUtils.join(request.getVideo(),","));
            }
            if(!CollectionUtils.isEmpty(request.getVoice())){
                link.setVoice(StringUtils.join(request.getVoice(),","));

            }
            EventLink nextLink=new EventLink();
            link.setHandleResult(request.getHandleResult());
            link.setHandleExplain(request.getHandleExplain());
            // Sets the type to the value it was already checked to have.
            link.setLinkType(EventLinkEnum.REPORTER_CONFIRM.getType());
            link.setIsHandled(1);
            link.setUpdateTime(LocalDateTime.now());
            link.setCurrentLinkOrgName(org.getName());
            link.setCurrentLinkUserName(staffDto.getName());
            if(!CollectionUtils.isEmpty(re)){
                link.setCurrentLinkAllOrgName(re.get(0).getOrgName());
            }
            /**
             * 判断上报部门为河道
             *
             */
            nextLink.setEventId(request.getEventId());
            // The next link's type is set only in the branches below. That type decides whether a
            // new row is inserted at all.
            nextLink.setIsHandled(0);
            // Org type 4: the result code alone decides between closing the event and sending it
            // back for rework.
            if(event.getOrgType()==4){
                //合格
                if(request.getHandleResult()==1){
                    // Result 1 (qualified): the event becomes FINISHED with consequence 1 and no
                    // next link.
                    event.setStatus(EventStatusEnum.FINISHED.getType());
                    event.setConsequence(1);
                    LocalDateTime now = LocalDateTime.now();
                    event.setClosedTime(now);
                    event.setUpdateTime(now);
                    if(event.getHandleTimeLimit()!=null){
                        event.setIsOverTime(getIfOverTime(now,event.getHandleTimeLimit()));
                    }
                    //不合格
                }else if (request.getHandleResult()==2){
                    // Result 2 (not qualified): a new MAINTAIN_HANDLE link goes to the request's
                    // handle unit, and the event returns to PROCESSING with the new unit, limit
                    // and level. HashMap.containsKey(null) is false, so a null unit leaves the
                    // name unset.
                    link.setHandleUnit(request.getHandleUnit());
                    if(orgMap!=null&&orgMap.containsKey(request.getHandleUnit())){
                        link.setHandleUnitName(orgMap.get(request.getHandleUnit()));
                    }
                    link.setHandleTimeLimit(request.getHandleTimeLimit());
                    link.setLevel(request.getLevel());
                    event.setLevel(request.getLevel());

                    link.setNextLink(EventLinkEnum.MAINTAIN_HANDLE.getType());
                    nextLink.setLinkType(EventLinkEnum.MAINTAIN_HANDLE.getType());
                    nextLink.setCurrentLinkOrg(request.getHandleUnit());

                    event.setHandleTimeLimit(request.getHandleTimeLimit());
                    event.setHandleUnit(request.getHandleUnit());
                    event.setStatus(EventStatusEnum.PROCESSING.getType());
                    event.setUpdateTime(LocalDateTime.now());
                    //已处置
                }else if (request.getHandleResult()==3){
                    // Result 3 (already handled): the event becomes FINISHED with consequence 0
                    // and no next link.
                    event.setStatus(EventStatusEnum.FINISHED.getType());
                    event.setConsequence(0);
                    LocalDateTime now = LocalDateTime.now();
                    event.setClosedTime(now);
                    if (event.getHandleTimeLimit()!=null){
                        event.setIsOverTime(getIfOverTime(now,event.getHandleTimeLimit()));
                    }
                }

            }
            //判断上报部门为道路
            if(event.getOrgType()==5){
                // Org type 5 always routes to RIVER_CONFIRM for the holder of the newest
                // TO_BE_DISTRIBUTED or RIVER_HANDLE link, whatever the result code, and leaves the
                // event status unchanged.
                link.setNextLink(EventLinkEnum.RIVER_CONFIRM.getType());

                nextLink.setLinkType(EventLinkEnum.RIVER_CONFIRM.getType());
                List<Integer> typeList = new ArrayList<>();
                typeList.add(EventLinkEnum.RIVER_HANDLE.getType());
                typeList.add(EventLinkEnum.TO_BE_DISTRIBUTED.getType());
                List<EventLink> eventLinkList = this.list(new LambdaQueryWrapper<EventLink>().eq(EventLink::getEventId, request.getEventId())
                        .in(EventLink::getLinkType, typeList).orderByDesc(EventLink::getId));
                // An empty lookup throws REJECT_FAILED.
                if(CollectionUtils.isEmpty(eventLinkList)){
                    throw new UnifiedException(UnifiedExceptionEnum.REJECT_FAILED);
                }
                nextLink.setCurrentLinkOrg(eventLinkList.get(0).getCurrentLinkOrg());
                nextLink.setCurrentLinkUser(eventLinkList.get(0).getCurrentLinkUser());
            }
             result = this.updateById(link);
            if(!result) {
                throw new UnifiedException(UnifiedExceptionEnum.UPD_LINK_DATA_FAIL);
            }
            // Inserts only when a branch set a type. An org type 4 event closed with result 1 or 3
            // ends its link chain here.
            if(nextLink.getLinkType()!=null){
                result = this.save(nextLink);
                if(!result) {
                    throw new UnifiedException(UnifiedExceptionEnum.SAVE_NEXT_LINK_DATA_FAIL);
                }
            }
            // The event row is always written, even when no branch changed its status.
            event.setUpdateTime(LocalDateTime.now());
            result =  eventService.updateById(event);
            if(!result) {
                throw new UnifiedException(UnifiedExceptionEnum.UPD_EVENT_DATA_FAIL);
            }
        } catch (UnifiedException e1){
            throw new UnifiedException(e1.getMessage());
        }catch (Exception e){
            // Prints the stack trace before replacing the exception with EVENT_NULL, so the
            // original cause stays visible in the console output.
            e.printStackTrace();
            throw new UnifiedException(UnifiedExceptionEnum.EVENT_NULL);
        }finally {
            DistributedLock.releaseLock(key, "1");
        }
        return result;
    }


    /**
     * 河道确认
     * @param request
     * @return
     */
    @Override
    @Transactional
    public Boolean riverConfirm(RiverConfirmDTO request){
        // The key has the form EVENT_RIVER_<eventId>.
        String key = "EVENT_RIVER_"+request.getEventId();
        boolean result;
        try{
            boolean fl = DistributedLock.getLock(key,"1", 30);
            while(!fl){
                Thread.sleep(100L);
                fl = DistributedLock.getLock(key,"1",30);
            }
            boolean flag=true;
            Event event=eventService.getById(request.getEventId());
            if(event==null){
                throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
            }

            EventLink link= this.getById(request.getLinkId());
            // Only an unhandled RIVER_CONFIRM link is accepted.
            if(link.getLinkType()!=EventLinkEnum.RIVER_CONFIRM.getType()||link.getIsHandled()==1 ){
                throw new UnifiedException(UnifiedExceptionEnum.EVENT_HANDLED);
            }
            StaffInfoDTO staffDto = this.getUserDetails();
            OrgDTO org = staffDto.getOrgs().get(0);
            Long orgId = org.getFirstOrgId();
            Map<Long, String> orgMap = new HashMap<>();
            List<Long> userIds = new ArrayList<>();
            userIds.add(staffDto.getId());
            List<StaffOrgDTO> re = orgStaffService.staffOrg(userIds, 2);

            List<OrgDTO> ore = orgService.getByIds(null);
            if(!CollectionUtils.isEmpty(ore)){
                orgMap.putAll(ore.stream().collect(Collectors.toMap(OrgDTO::getId, OrgDTO::getName)));
            }

            if (orgId==null||!StringUtils.isNotEmpty(org.getFirstOrgType())){
                throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
            }
            EventLink nextLink=new EventLink();
            nextLink.setEventId(event.getId());
            nextLink.setIsHandled(0);
            link.setHandleResult(request.getHandleResult());
            link.setHandleExplain(request.getHandleExplain());
            link.setLinkType(EventLinkEnum.RIVER_CONFIRM.getType());
            link.setIsHandled(1);
            link.setUpdateTime(LocalDateTime.now());
            link.setCurrentLinkOrgName(org.getName());
            link.setCurrentLinkUserName(staffDto.getName());
            if(!CollectionUtils.isEmpty(re)){
                link.setCurrentLinkAllOrgName(re.get(0).getOrgName());
            }
            // One timestamp is shared by the event's updateTime and closedTime, so both read the
            // same instant.
            LocalDateTime now = LocalDateTime.now();
            event.setUpdateTime(now);
            // Result codes mean the same here as in the org type 4 branch of reporterConfirm: 1
            // closes with consequence 1, 2 reassigns to a maintenance unit, and 3 closes with
            // consequence 0. The event's org type plays no part.
            if(request.getHandleResult()==1){
                event.setStatus(EventStatusEnum.FINISHED.getType());
                event.setConsequence(1);
                event.setClosedTime(now);
                if(event.getHandleTimeLimit()!=null){
                    event.setIsOverTime(getIfOverTime(now,event.getHandleTimeLimit()));
                }
            }else if (request.getHandleResult()==2){
                link.setHandleUnit(request.getHandleUnit());
                // The unit name is filled only for a non-null unit id that is present in the
                // loaded org map.
                if(orgMap!=null&&request.getHandleUnit()!=null&&orgMap.containsKey(request.getHandleUnit())){
                    link.setHandleUnitName(orgMap.get(request.getHandleUnit()));
                }
                link.setHandleTimeLimit(request.getHandleTimeLimit());
                link.setLevel(request.getLevel());
                event.setLevel(request.getLevel());

                link.setNextLink(EventLinkEnum.MAINTAIN_HANDLE.getType());
                nextLink.setLinkType(EventLinkEnum.MAINTAIN_HANDLE.getType());
                nextLink.setCurrentLinkOrg(request.getHandleUnit());
                event.setHandleTimeLimit(request.getHandleTimeLimit());
                event.setHandleUnit(request.getHandleUnit());
                event.setStatus(EventStatusEnum.PROCESSING.getType());
            }else if (request.getHandleResult()==3){
                event.setStatus(EventStatusEnum.FINISHED.getType());
                event.setConsequence(0);
                event.setClosedTime(now);
                if (event.getHandleTimeLimit()!=null){
                    event.setIsOverTime(getIfOverTime(now,event.getHandleTimeLimit()));
                }
            }
             result = this.updateById(link);
            if(!result) {
                throw new UnifiedException(UnifiedExceptionEnum.UPD_LINK_DATA_FAIL);
            }
            // A next link is created only on result 2. Results 1 and 3 end the link chain.
            if(nextLink.getLinkType()!=null){
                result = this.save(nextLink);
                if(!result) {
                    throw new UnifiedException(UnifiedExceptionEnum.SAVE_NEXT_LINK_DATA_FAIL);
                }
            }
            // flag is initialised to true and never changed, so the event update always runs.
            if(flag){
                result = eventService.updateById(event);
                if(!result) {
                     throw new UnifiedException(UnifiedExceptionEnum.UPD_EVENT_DATA_FAIL);
                }
            }
        } catch (UnifiedException e1){
            throw new UnifiedException(e1.getMessage());
        }catch (Exception e){
            throw new UnifiedException(UnifiedExceptionEnum.EVENT_NULL);
        }finally {
            DistributedLock.releaseLock(key, "1");
        }
        return result;
    }


    /**
     * 编辑事件
     * @param request
     * @return
     */
    @Override
    public Boolean updEventInfo(EventUpdDTO request){
        // Returned unchanged (true) when the permission checks below return early.
        boolean result=true;
        StaffInfoDTO dto = this.getUserDetails();
        if (dto == null) {
            throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN);
        }
        // A caller with no permission object or an empty function permission list gets true back,
        // and no row is changed.
        if(dto.getPermissions()==null||CollectionUtils.isEmpty(dto.getPermissions().getFunctionPermissions())){
           return result;
        }

        List<ResourceDTO> resourceList = dto.getPermissions().getFunctionPermissions();
            // Collects the non-empty permission codes. For example, codes EVENT_VIEW and
            // EVENT_MODIFY give a set containing EVENT_MODIFY, which passes the check below.
            Set<String> codesSet = resourceList.stream().filter(c -> StringUtils.isNotEmpty(c.getCode())).map(e -> e.getCode()).collect(Collectors.toSet());
            if(!codesSet.contains("EVENT_MODIFY")){
                throw new UnifiedException(UnifiedExceptionEnum.NOT_AUTH_UPD);
            }
            // Unlike the step methods, this edit takes no lock and has no transaction annotation.
            Event event=eventService.getById(request.getId());
            if(event==null){
                throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
            }
            boolean flag= true;
            // Each media field is replaced wholesale. An empty or null list clears the column to
            // "" instead of keeping the stored value.
            if(!CollectionUtils.isEmpty(request.getPic())){
                event.setPic(StringUtils.join(request.getPic(),","));
            }else{
                event.setPic("");
            }
            if(!CollectionUtils.isEmpty(request.getVideo())){
                event.setVideo(StringUtils.join(request.getVideo(),","));
            }else{
                event.setVideo("");
            }
            if(!CollectionUtils.isEmpty(request.getVoice())){
                event.setVoice(StringUtils.join(request.getVoice(),","));
            }else{
                event.setVoice("");
            }
             event.setName(request.getName());
             // A null or empty description is stored as "". The name is copied as given, including
             // null.
             event.setDescription(StringUtils.isEmpty(request.getDescription())?"":request.getDescription());
             result = eventService.updateById(event);

        return result;
    }

    /**
     * 撤回
     * @param request
     * @return
     */
    @Override
    @Transactional
    public Boolean revokeEvent(RevokeEventDTO request){
        // The key has the form EVENT_REVOKE_<eventId>.
        String key = "EVENT_REVOKE_" + request.getEventId();
        boolean result;
        try{
            boolean fl = DistributedLock.getLock(key,"1", 30);
            while(!fl){
                Thread.sleep(100L);
                fl = DistributedLock.getLock(key,"1",30);
            }
            Event event = eventService.getById(request.getEventId());
            if (event == null) {
                throw new UnifiedException(UnifiedExceptionEnum.DATA_NOT_EXIST);
            }
            // Revocation is allowed only while the event status equals TO_BE_DISTRIBUTED. Any
            // later status throws NOT_REVOKED.
            if (event.getStatus().intValue() != EventStatusEnum.TO_BE_DISTRIBUTED.getType().intValue()){
                throw new UnifiedException(UnifiedExceptionEnum.NOT_REVOKED);
            }
            StaffInfoDTO staffDto = this.getUserDetails();
            OrgDTO org = staffDto.getOrgs().get(0);
            Long orgId = org.getFirstOrgId();
            List<Long> userIds = new ArrayList<>();
            userIds.add(staffDto.getId());
            List<StaffOrgDTO> re = orgStaffService.staffOrg(userIds, 2);

            if (orgId==null||!StringUtils.isNotEmpty(org.getFirstOrgType())){
                throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
            }

            // Gets this event's unhandled links, newest first. Revoke rewrites the newest one
            // instead of inserting a new row.
            List<EventLink> eventLinkList = this.list(new LambdaQueryWrapper<EventLink>().eq(EventLink::getEventId, request.getEventId())
                    .eq(EventLink::getIsHandled, 0).orderByDesc(EventLink::getId));
            if(CollectionUtils.isEmpty(eventLinkList)){
                throw new UnifiedException(UnifiedExceptionEnum.REVOKE_FAILED);
            }
            // The pending link itself becomes the revoke record: its type changes to REVOKE, it is
            // marked handled, and the caller is set as its user and org.
            EventLink link=eventLinkList.get(0);
            link.setCurrentLinkUser(staffDto.getId());
            link.setCurrentLinkOrg(orgId);
            link.setIsHandled(1);
            link.setLinkType(EventLinkEnum.REVOKE.getType());
            link.setUpdateTime(LocalDateTime.now());
            link.setHandleExplain(request.getHandleExplain());
            link.setCurrentLinkOrgName(org.getName());
            link.setCurrentLinkUserName(staffDto.getName());
            if(!CollectionUtils.isEmpty(re)){
                link.setCurrentLinkAllOrgName(re.get(0).getOrgName());
            }
            result=this.updateById(link);
            if(!result){
                throw new UnifiedException(UnifiedExceptionEnum.UPD_LINK_DATA_FAIL);
            }
            // Runs only after the link update succeeded, so a failed link update leaves the event
            // status untouched.
            event.setStatus(EventStatusEnum.REVOKED.getType());
            event.setUpdateTime(LocalDateTime.now());
            result = eventService.updateById(event);
            if (!result) {
                throw new UnifiedException(UnifiedExceptionEnum.UPD_EVENT_DATA_FAIL);
            }
            }catch (UnifiedException e1){
                throw new UnifiedException(e1.getMessage());
            }catch (Exception e){
                throw new UnifiedException(UnifiedExceptionEnum.EVENT_NULL);
            }finally {
                DistributedLock.releaseLock(key, "1");
            }
            return result;

    }

    /**
     * 等待处置单位列表
     * @return
     */
    @Override
    @Transactional
    public List<OrgSelDTO> disposeUnit(){
        // Every org returned by getFirstOrg("5") becomes one OrgSelDTO holding only its id and
        // name. The result is an empty list, never null, when nothing is found.
        List<OrgSelDTO> orgList=new ArrayList<>();
         List<OrgSelDTO> orgList1 = new ArrayList<>();
        List<OrgDTO> result = orgService.getFirstOrg("5");
        if(!CollectionUtils.isEmpty(result)){
            for (OrgDTO orgDTO : result) {
                OrgSelDTO sel = new OrgSelDTO();
                sel.setOrgId(orgDTO.getId());
                sel.setOrgName(orgDTO.getName());
                orgList.add(sel);
            }
            orgList1.addAll(orgList);
        }
        return orgList1;
    }


    /**
     * Called by each public method here. It throws NOT_LOG_IN when there is no logged-in staff and
     * FIRST_ORG_NOT_EXIST when that staff has no orgs, so callers can index getOrgs() at 0
     * directly.
     */
    public static StaffInfoDTO getUserDetails(){
        StaffInfoDTO dto = SecurityUtils.getUserDetails();
        if(dto==null){
            throw new UnifiedException(UnifiedExceptionEnum.NOT_LOG_IN);
        }
        if(CollectionUtils.isEmpty(dto.getOrgs())){
            throw new UnifiedException(UnifiedExceptionEnum.FIRST_ORG_NOT_EXIST);
        }
        return dto;
    }

    /**
     * Returns 1 only when the close time is strictly after the limit. With a limit of 10:00,
     * closing at 10:00:00 gives 0 and closing at 10:00:01 gives 1.
     */
    private int getIfOverTime(LocalDateTime closeTime,LocalDateTime handleLimitTime){
        if(closeTime.isAfter(handleLimitTime)){
            return 1;
        }
        return 0;
    }
}
