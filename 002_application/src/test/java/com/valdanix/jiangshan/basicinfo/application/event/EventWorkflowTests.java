/*
 * Runs the event workflow end to end through MockMvc as three real staff members: a reporter in
 * unit A, the water office, and a disposer in unit B. The per-class lifecycle lets @BeforeAll
 * create the orgs, the two roles with one permission each, the staff and their tokens once, held
 * as instance fields that all tests share. Each test drives events through report, dispatch,
 * disposal, the two confirmations and closing, or through revoking and refused steps. After each
 * step it reads the event detail and the pending or processed lists. All names carry uid so
 * keyword searches find only this run's data, and @AfterAll deletes the reporter's events with
 * their links, then the staff, roles and orgs.
 */
package com.valdanix.jiangshan.basicinfo.application.event;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RolePermissionSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RoleSaveRequest;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Role;
import com.valdanix.jiangshan.basicinfo.application.service.OrgService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleService;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 事件流转：养护单位 A 的上报人上报，治水办派发给养护单位 B，B 处置，上报人确认，治水办确认结案；
 * 撤销、环节不对的操作被拒、处置时限配置
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class EventWorkflowTests {

    /** 种子数据里的功能权限：事件派发、事件处置 */
    private static final long EVENT_DISTRIBUTE = 1101L;
    private static final long EVENT_DISPOSE = 1102L;

    @Autowired
    private MockMvc mvc;
    @Resource
    private OrgService orgService;
    @Resource
    private RoleService roleService;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * An 8-character suffix added to every org, role, login and event name; page() searches by it
     * by default.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Ids collected as they are created, so removeAll can delete exactly what this class made.
     */
    private final List<Long> orgs = new ArrayList<>();
    private final List<Long> roles = new ArrayList<>();
    private final List<Long> staff = new ArrayList<>();
    /**
     * unitB is the dispatch target; reporterId and officeId are the users expected on later links
     * and are used in cleanup.
     */
    private long unitB;
    private long reporterId;
    private long officeId;
    /** 上报人（养护单位 A）、治水办、处置人（养护单位 B） */
    private Calls reporter;
    private Calls office;
    private Calls disposer;

    @BeforeAll
    void unitsRolesAndStaff() throws Exception {
        // The water office and the two maintenance units are created first because staff must
        // belong to an org.
        long water = org("治水办", 4);
        long unitA = org("养护A", 5);
        unitB = org("养护B", 5);
        long distribute = role("派发", EVENT_DISTRIBUTE);
        long dispose = role("处置", EVENT_DISPOSE);
        // The reporter also gets the dispose role; the disposer's id is not kept in a field, only
        // in the staff list for cleanup.
        reporterId = staff("evr", unitA, dispose);
        officeId = staff("evw", water, distribute);
        staff("evd", unitB, dispose);
        // Tokens are requested only after all staff exist, using the same login names plus uid.
        reporter = new Calls(mvc, NewStaff.token(mvc, "evr" + uid));
        office = new Calls(mvc, NewStaff.token(mvc, "evw" + uid));
        disposer = new Calls(mvc, NewStaff.token(mvc, "evd" + uid));
    }

    @AfterAll
    void removeAll() {
        // Links are deleted before their events because they reference events by EVENT_ID; only
        // the reporter files events here, so the user filter covers every event these tests
        // create.
        jdbcTemplate.update("DELETE FROM serv_event_link WHERE EVENT_ID IN (SELECT ID FROM serv_event WHERE USER_ID = ?)", reporterId);
        jdbcTemplate.update("DELETE FROM serv_event WHERE USER_ID = ?", reporterId);
        // Staff go before roles and orgs, since staff refer to both.
        staff.forEach(id -> NewStaff.remove(jdbcTemplate, id));
        roles.forEach(id -> {
            jdbcTemplate.update("DELETE FROM basic_role_resource WHERE ROLE_ID = ?", id);
            jdbcTemplate.update("DELETE FROM basic_role WHERE ID = ?", id);
        });
        orgs.forEach(id -> jdbcTemplate.update("DELETE FROM basic_org WHERE ID = ?", id));
    }

    @Test
    void reportedEventIsDispatchedDisposedConfirmedTwiceAndClosed() throws Exception {
        // A three-byte file is uploaded through the file client; its id is attached to the report
        // and later to the disposal.
        String pic = fileRecordFeignClient.upload(null, null,
                new MockMultipartFile("file", "event.jpg", "image/jpeg", new byte[]{1, 2, 3}), null).getRet().getId();
        long id = report("河道堵塞", pic);

        JSONObject detail = detail(id);
        // A new event is waiting for dispatch (status 1), and orgType 5 matches the reporter's
        // unit type.
        assertThat(detail).containsEntry("status", 1).containsEntry("statusName", "待派发").containsEntry("orgType", 5);
        assertThat(detail.getJSONArray("pics").getJSONObject(0)).containsEntry("id", pic).containsEntry("fileName", "event.jpg");
        // Links are newest first, so the open type-2 link is the office's step and type 1 is the
        // report itself.
        assertThat(linkTypes(detail)).containsExactly(2, 1);
        // Before dispatch only the office sees the event as pending, not unit B.
        assertThat(pendingIds(disposer)).doesNotContain(id);
        assertThat(pendingIds(office)).contains(id);

        // Truncated to seconds, so the limit survives the round trip as text and compares equal.
        LocalDateTime limit = LocalDateTime.now().plusDays(3).truncatedTo(ChronoUnit.SECONDS);
        // Dispatching closes the type-2 link and opens a type-3 link for unit B with the chosen
        // limit and level.
        office.post("/eventLink/dispatchEvent", Map.of("linkId", openLink(detail, 2), "eventId", id, "handleResult", 1,
                "handleUnit", unitB, "handleTimeLimit", limit.toString(), "level", 2, "handleExplain", "尽快疏通"));
        detail = detail(id);
        assertThat(detail).containsEntry("status", 2).containsEntry("level", 2).containsEntry("subLinkType", 3);
        assertThat(LocalDateTime.parse(detail.getString("handleTimeLimit"))).isEqualTo(limit);
        // The new link is assigned to org B rather than to a user; the cast is needed because JSON
        // numbers this small read back as Integer, and a Long would not be equal.
        assertThat(detail.getJSONArray("links").getJSONObject(0)).containsEntry("currentLinkOrg", (int) unitB);
        assertThat(detail.getJSONArray("links").getJSONObject(1)).containsEntry("handleResultName", "派发事件")
                .containsEntry("handleUnitName", "养护B" + uid);
        assertThat(pendingIds(disposer)).contains(id);

        // The disposer attaches the same uploaded picture to the disposal.
        disposer.post("/eventLink/disposeEvent", Map.of("linkId", openLink(detail, 3), "eventId", id, "handleResult", 1,
                "pic", List.of(pic), "handleExplain", "已疏通"));
        detail = detail(id);
        // After disposal the next link (type 5) goes back to the reporter as a user.
        assertThat(detail.getJSONArray("links").getJSONObject(0)).containsEntry("linkType", 5).containsEntry("currentLinkUser", (int) reporterId);
        assertThat(pendingIds(reporter)).contains(id);

        // The reporter's confirmation keeps the event in progress and hands a type-6 link to the
        // office user.
        reporter.post("/eventLink/reporterConfirm", Map.of("linkId", openLink(detail, 5), "eventId", id, "handleResult", 1));
        detail = detail(id);
        assertThat(detail).containsEntry("status", 2);
        assertThat(detail.getJSONArray("links").getJSONObject(0)).containsEntry("linkType", 6).containsEntry("currentLinkUser", (int) officeId);

        // The office's confirmation closes the event: status 3, consequence 1, and subLinkType
        // cleared.
        office.post("/eventLink/riverConfirm", Map.of("linkId", openLink(detail, 6), "eventId", id, "handleResult", 1));
        detail = detail(id);
        assertThat(detail).containsEntry("status", 3).containsEntry("statusName", "已完成").containsEntry("consequence", 1);
        assertThat(detail.get("subLinkType")).isNull();
        // The full chain leaves five links, newest first, and every one is marked handled.
        assertThat(linkTypes(detail)).containsExactly(6, 5, 3, 2, 1);
        assertThat(detail.getJSONArray("links")).allSatisfy(l -> assertThat((JSONObject) l).containsEntry("isHandled", 1));
        assertThat(pendingIds(office)).doesNotContain(id);
        // Each of the three parties acted on the event, so each must see it in its processed list.
        for (Calls who : List.of(office, disposer, reporter)) {
            assertThat(ids(page(who, "/event/processed/page"))).contains(id);
        }
    }

    @Test
    void reporterRevokesAFreshEvent() throws Exception {
        // Revoked right after reporting, while the event still waits for dispatch.
        long id = report("误报", null);
        reporter.post("/event/mine/revokeEvent", Map.of("eventId", id, "handleExplain", "重复上报"));

        JSONObject detail = detail(id);
        assertThat(detail).containsEntry("status", 4).containsEntry("statusName", "已撤销");
        // Revoking adds a type-8 link that is already handled and keeps the explanation given.
        assertThat(detail.getJSONArray("links").getJSONObject(0)).containsEntry("linkType", 8).containsEntry("isHandled", 1)
                .containsEntry("handleExplain", "重复上报");
        assertThat(pendingIds(office)).doesNotContain(id);
        // Searching by the event's unique name returns only this event, so the first record is the
        // one revoked.
        assertThat(page(reporter, "/event/mine/page", "误报" + uid).getJSONArray("records").getJSONObject(0)).containsEntry("status", 4);
    }

    @Test
    void stepOnAnEventInTheWrongStatusIsRefusedWithTheServiceMessage() throws Exception {
        long id = report("排口异味", null);
        JSONObject detail = detail(id);
        long distributeLink = openLink(detail, 2);
        // The same request body is used for the real dispatch and for the repeated one.
        Map<String, Object> dispatch = Map.of("linkId", distributeLink, "eventId", id, "handleResult", 1, "handleUnit", unitB,
                "handleTimeLimit", LocalDateTime.now().plusDays(1).truncatedTo(ChronoUnit.SECONDS).toString(), "level", 1);
        // 还没派发：治水办确认不是这一步
        office.refused("/eventLink/riverConfirm", Map.of("linkId", distributeLink, "eventId", id, "handleResult", 1), "事件已被处理");
        // The first dispatch succeeds and closes the type-2 link.
        office.post("/eventLink/dispatchEvent", dispatch);

        // Sending the same link again is refused, because that link is now handled.
        office.refused("/eventLink/dispatchEvent", dispatch, "事件已被处理");
        // Revoking is refused once the event has been dispatched, unlike the fresh event in
        // reporterRevokesAFreshEvent.
        reporter.refused("/event/mine/revokeEvent", Map.of("eventId", id), "事件当前状态不可撤回");
        detail = detail(id);
        // The refused calls left no trace: still status 2, with only the dispatch's type-3 link
        // added.
        assertThat(detail).containsEntry("status", 2);
        assertThat(linkTypes(detail)).containsExactly(3, 2, 1);
    }

    @Test
    void timeLimitSettingsAreSavedAndReadBack() throws Exception {
        // The current settings are shared by the whole application, so they are read first and
        // written back in the finally block.
        JSONObject before = office.ok(get("/eventTimeLimit/latest"));
        try {
            office.post("/eventTimeLimit/update", Map.of("duration", 48, "levelDuration", 12));
            assertThat(office.ok(get("/eventTimeLimit/latest")))
                    .containsEntry("duration", 48).containsEntry("levelDuration", 12);
            // The get endpoint for 2 returns the duration just saved, 48.
            assertThat(office.ret(get("/eventTimeLimit/get/2"))).isEqualTo(48);
            assertThat(office.list(get("/eventTimeLimit/list")))
                    .anySatisfy(l -> assertThat((JSONObject) l).containsEntry("duration", 48));
            // An update without a duration is rejected with the validation message, and the saved
            // values stay as they were.
            office.invalid("/eventTimeLimit/update", Map.of("levelDuration", 12), "处置时限不能为空");
        } finally {
            // Restores the earlier settings even when an assertion above fails.
            office.post("/eventTimeLimit/update", Map.of("duration", before.getInteger("duration"),
                    "levelDuration", before.getInteger("levelDuration")));
        }
    }

    /**
     * 上报人上报一个事件，返回事件id（从“我上报的”按唯一名称查出）
     */
    private long report(String name, String pic) throws Exception {
        // Copied into a HashMap because Map.of gives an immutable map, and a picture id may have
        // to be added.
        Map<String, Object> event = new HashMap<>(Map.of("township", 1, "name", name + uid,
                "occurTime", LocalDateTime.now().minusHours(1).truncatedTo(ChronoUnit.SECONDS).toString(),
                "occurAddress", "须江路" + uid, "level", 1, "description", "现场描述", "latitude", "28.74", "longitude", "118.62"));
        if (pic != null) {
            event.put("pic", List.of(pic));
        }
        reporter.post("/event/eventReport", event);
        // The event id is not read from the report response; the event is found through the
        // reporter's own list by its unique name.
        JSONArray mine = page(reporter, "/event/mine/page", name + uid).getJSONArray("records");
        // Exactly one match shows the name is unique, so the id taken below belongs to this
        // report.
        assertThat(mine).hasSize(1);
        return mine.getJSONObject(0).getLongValue("id");
    }

    private JSONObject detail(long id) throws Exception {
        // The detail is always read as the office, whichever party acted last.
        return office.ok(get("/event/detail/" + id));
    }

    /** 环节按 id 倒序，最新的在前 */
    private static List<Integer> linkTypes(JSONObject detail) {
        // Keeps the link order of the response, so callers can check the order of steps with
        // containsExactly.
        return detail.getJSONArray("links").stream().map(l -> ((JSONObject) l).getInteger("linkType")).collect(Collectors.toList());
    }

    /**
     * Returns the first unhandled link of the given type; when there is none, it fails with the
     * whole detail in the message.
     */
    private static long openLink(JSONObject detail, int linkType) {
        return detail.getJSONArray("links").stream().map(JSONObject.class::cast)
                .filter(l -> l.getIntValue("linkType") == linkType && l.getIntValue("isHandled") == 0)
                .findFirst().orElseThrow(() -> new AssertionError("no open link " + linkType + " in " + detail)).getLongValue("id");
    }

    private List<Long> pendingIds(Calls who) throws Exception {
        return ids(page(who, "/event/pending/page"));
    }

    private JSONObject page(Calls who, String url) throws Exception {
        return page(who, url, uid);
    }

    private JSONObject page(Calls who, String url, String keyword) throws Exception {
        // A page size of 100 keeps all of this run's events on one page.
        return who.ok(get(url).param("keyword", keyword).param("size", "100"));
    }

    private static List<Long> ids(JSONObject page) {
        JSONArray records = page.getJSONArray("records");
        // A missing records array is read as an empty list, so contains and doesNotContain checks
        // still work.
        return records == null ? List.of() : records.stream().map(r -> ((JSONObject) r).getLong("id")).collect(Collectors.toList());
    }

    /** 像 /org/add 一样建一级机构 */
    private long org(String name, int type) {
        // A top-level org: parent 0 with parent path "/0/".
        OrgSaveRequest request = new OrgSaveRequest();
        request.setName(name + uid);
        request.setTypes(List.of(type));
        request.setOrderIndex(1L);
        request.setParentId(0L);
        request.setParentIdPath("/0/");
        request.setSign(1);
        orgService.add(request);
        // add returns no id, so the org is read back by its unique name.
        long id = orgService.getOne(Wrappers.lambdaQuery(Org.class).eq(Org::getName, name + uid)).getId();
        orgs.add(id);
        return id;
    }

    /** 像 /role/add、/role/authorize（type 1：PC 端功能）一样建角色并授权 */
    private long role(String name, long resource) {
        RoleSaveRequest request = new RoleSaveRequest();
        request.setName(name + uid);
        request.setCategoryId(1L);
        roleService.add(request);
        // The role is likewise read back by its unique name before permissions can be granted to
        // it.
        long id = roleService.getOne(Wrappers.lambdaQuery(Role.class).eq(Role::getName, name + uid)).getId();
        roles.add(id);
        RolePermissionSaveRequest permission = new RolePermissionSaveRequest();
        permission.setRoleId(id);
        permission.setType(1);
        // Grants exactly one PC permission, so each role allows only dispatching or only
        // disposing.
        permission.setPermissionIds(new ArrayList<>(List.of(resource)));
        roleService.authorize(permission);
        return id;
    }

    private long staff(String name, long orgId, long roleId) {
        // The id is recorded for cleanup before it is returned.
        long id = NewStaff.create(orgStaffService, name + uid, orgId, List.of(roleId));
        staff.add(id);
        return id;
    }
}
