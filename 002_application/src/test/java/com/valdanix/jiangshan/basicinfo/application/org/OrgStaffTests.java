/*
 * Exercises the organisation, staff, password and sync endpoints as an admin through the Api
 * helper, checking responses and, where needed, rows in MySQL directly. Every name starts with a
 * random prefix u. @AfterEach uses it to delete this run's orgs by name and its staff by the
 * shifted form of u, which is how USER_NAME is stored. Helpers build request maps, add an org and
 * read back its id by name, and find a root node in the org tree. Another helper logs in with the
 * password encrypted by SignIn.encrypt and asserts the HTTP status.
 */
package com.valdanix.jiangshan.basicinfo.application.org;

import static com.valdanix.jiangshan.basicinfo.application.Api.ok;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.application.Api;
import com.valdanix.jiangshan.basicinfo.application.SignIn;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.service.OrgService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.utli.ShiftEncryptUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 组织机构、人员、密码、浙政钉同步
 */
@SpringBootTest
@AutoConfigureMockMvc
class OrgStaffTests {

    @Autowired
    private MockMvc mvc;

    @Resource
    private OrgService orgService;

    @Resource
    private OrgStaffService orgStaffService;

    @Resource
    private JdbcTemplate jdbc;

    /** 本次运行的名称前缀 */
    private final String u = "t" + UUID.randomUUID().toString().substring(0, 8);

    private Api api;

    @BeforeEach
    void signIn() throws Exception {
        api = Api.admin(mvc);
    }

    @AfterEach
    void cleanUp() {
        // USER_NAME holds the shifted user name, so the LIKE pattern shifts u before appending the
        // wildcard.
        jdbc.update("DELETE FROM basic_org_staff WHERE USER_NAME LIKE ?", ShiftEncryptUtil.Shift(u, null) + "%");
        jdbc.update("DELETE FROM basic_org WHERE NAME LIKE ?", u + "%");
    }

    @Test
    void orgIsAddedUnderAnotherShownInTreeAndDetailAndDeletedWithItsChildren() throws Exception {
        // Parent id 0 makes a top-level org; addOrg returns the id found by the exact name.
        long parent = addOrg(u + "局", 0);
        long child = addOrg(u + "科", parent);

        JSONObject node = treeNode(parent);
        // typeName is resolved from the types list, which the org helper sets only on top-level
        // orgs.
        assertThat(node.getString("typeName")).isEqualTo("管理单位");
        assertThat(node.getJSONArray("children")).hasSize(1);
        assertThat(node.getJSONArray("children").getJSONObject(0).getString("parentName")).isEqualTo(u + "局");
        JSONObject detail = ok(api.get("/org/detail/" + child)).getJSONObject("ret");
        assertThat(detail.getString("name")).isEqualTo(u + "科");
        assertThat(detail.getLongValue("parentId")).isEqualTo(parent);

        // 同一上级下名称不能重复；改名后详情可见
        assertThat(api.post("/org/add", org(u + "科", parent)).getString("msg")).isEqualTo("组织名称已存在");
        Map<String, Object> rename = org(u + "科二", parent);
        // Putting id into the same map turns the add payload into an update payload.
        rename.put("id", child);
        ok(api.post("/org/update", rename));
        assertThat(api.get("/org/detail/" + child).getJSONObject("ret").getString("name")).isEqualTo(u + "科二");

        // 删除上级连同下级
        ok(api.delete("/org/del/" + parent));
        assertThat(api.get("/org/detail/" + child).getString("msg")).isEqualTo("id不存在");
    }

    @Test
    void staffInASubOrgIsCountedPagedLookedUpUpdatedAndDeleted() throws Exception {
        long parent = addOrg(u + "局", 0);
        long child = addOrg(u + "科", parent);
        ok(api.post("/orgStaff/add", staff(child)));
        // A second add with the same user name is refused, even under the same org.
        assertThat(api.post("/orgStaff/add", staff(child)).getString("msg")).isEqualTo("用户名已存在");

        // Keyword u matches only this run's staff, hence a total of exactly 1.
        JSONObject page = ok(api.get("/orgStaff/page", "keyword", u)).getJSONObject("ret");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        JSONObject record = page.getJSONArray("records").getJSONObject(0);
        assertThat(record.getString("orgName")).isEqualTo(u + "科");
        // 用户名按 ShiftEncryptUtil 存，页面和组织人员树上是明文
        assertThat(record.getString("userName")).isEqualTo(u);
        assertThat(jdbc.queryForObject("SELECT USER_NAME FROM basic_org_staff WHERE ID = ?", String.class, record.getLongValue("id")))
                .isEqualTo(ShiftEncryptUtil.Shift(u, null));
        assertThat(ok(api.get("/org/getOrgAndStaffTree")).getJSONArray("ret").toJSONString()).contains("\"userName\":\"" + u + "\"");
        long id = record.getLongValue("id");
        // 按上级组织查含下级组织的人员；树上人数计入上级
        assertThat(ok(api.get("/orgStaff/page", "orgId", parent)).getJSONObject("ret").getIntValue("total")).isEqualTo(1);
        assertThat(treeNode(parent).getIntValue("userNum")).isEqualTo(1);
        // getMaintainUser also reaches staff in child orgs, returning the one added under child as
        // the first entry.
        assertThat(ok(api.get("/orgStaff/getMaintainUser", "orgId", parent)).getJSONArray("ret").getJSONObject(0).getLongValue("userId"))
                .isEqualTo(id);
        // 有人员的组织不能删
        assertThat(api.delete("/org/del/" + parent).getString("msg")).isEqualTo("组织下存在子组织或人员，不能删除");

        Map<String, Object> update = staff(child);
        update.put("id", id);
        update.put("name", "改名");
        update.put("phone", "13900000000");
        // The update sends the full staff map plus id, with userName unchanged, so it does not hit
        // the duplicate-name check.
        ok(api.post("/orgStaff/update", update));
        JSONObject detail = ok(api.get("/orgStaff/detail/" + id)).getJSONObject("ret");
        assertThat(detail.getString("name")).isEqualTo("改名");
        assertThat(detail.getString("phone")).isEqualTo("13900000000");

        // Staff delete is a POST with an empty JSON list as body; once the staff is gone, deleting
        // the parent succeeds even though child still sits under it.
        ok(api.post("/orgStaff/del/" + id, List.of()));
        assertThat(api.get("/orgStaff/page", "keyword", u).getJSONObject("ret").getIntValue("total")).isZero();
        ok(api.delete("/org/del/" + parent));
    }

    @Test
    void newStaffSignsInChangesPasswordIsRefusedWithTheOldAndResetRestoresTheDefault() throws Exception {
        // New staff get the default password 123456, so the first login must answer 200.
        ok(api.post("/orgStaff/add", staff(addOrg(u + "局", 0))));
        long id = orgStaffService.getOne(Wrappers.lambdaQuery(OrgStaff.class).eq(OrgStaff::getUserName, ShiftEncryptUtil.Shift(u, null))).getId();
        // A second Api bound to the new staff's token, so the password change acts on that account
        // rather than the admin.
        Api staff = new Api(mvc, login("123456", 200));

        assertThat(staff.post("/orgStaff/update/pwd", Map.of("oldPassword", "wrong1", "newPassword", "New@1234")).getString("msg"))
                .isEqualTo("原密码不正确");
        ok(staff.post("/orgStaff/update/pwd", Map.of("oldPassword", "123456", "newPassword", "New@1234")));
        // After the change the old password gets 401 at login; the reset below brings it back.
        login("123456", 401);
        login("New@1234", 200);

        ok(api.get("/orgStaff/reset/" + id));
        login("123456", 200);
    }

    @Test
    void staffWithoutARequiredFieldIsRefusedWithItsValidationMessage() throws Exception {
        Map<String, Object> noName = staff(1);
        noName.remove("name");
        // The add is expected to fail with HTTP 400, while the body still carries code 1 and the
        // field's validation message.
        JSONObject refused = api.post("/orgStaff/add", noName, 400);
        assertThat(refused.getIntValue("code")).isEqualTo(1);
        assertThat(refused.getString("msg")).isEqualTo("姓名不能为空");
        // Counting by the shifted user name confirms that no row was saved despite the request.
        assertThat(orgStaffService.count(Wrappers.lambdaQuery(OrgStaff.class).eq(OrgStaff::getUserName, ShiftEncryptUtil.Shift(u, null)))).isZero();
    }

    @Test
    void dingTalkSyncBringsInTheStandInsOrgUnitsAndEmployees() throws Exception {
        JSONObject last = ok(api.get("/org/getSyncTime")).getJSONObject("ret");
        // With no earlier sync, ret is null and lastSync falls back to 0.
        long lastSync = last == null ? 0 : last.getLongValue("id");

        // These are the highest ids before syncing; the finally block deletes only rows above
        // them, so older data stays in place.
        Long maxStaff = jdbc.queryForObject("SELECT IFNULL(MAX(ID), 0) FROM basic_org_staff", Long.class);
        Long maxOrg = jdbc.queryForObject("SELECT IFNULL(MAX(ID), 0) FROM basic_org", Long.class);
        try {
            ok(api.get("/org/syncOrgAndUserInfo"));

            Org top = org("GO_JSSLJ");
            Org section = org("GO_JSSLJ_SZYK");
            Org group = org("GO_JSSLJ_SZYK_JCZ");
            assertThat(section.getParentId()).isEqualTo(top.getId());
            assertThat(group.getName()).isEqualTo("水质监测组");
            // parentIdPath chains ancestor ids, each closed by a slash: with top path /0/, top id
            // 7 and section id 9, the group's path is /0/7/9/.
            assertThat(group.getParentIdPath()).isEqualTo(top.getParentIdPath() + top.getId() + "/" + section.getId() + "/");
            OrgStaff wang = orgStaffService.getOne(Wrappers.lambdaQuery(OrgStaff.class).eq(OrgStaff::getCode, "GE_WANGQIANG"));
            assertThat(wang.getName()).isEqualTo("王强");
            assertThat(wang.getOrgId()).isEqualTo(group.getId());
            assertThat(wang.getAccountId()).isEqualTo("900005");
            // All five employee codes must exist after the sync.
            assertThat(orgStaffService.count(Wrappers.lambdaQuery(OrgStaff.class).in(OrgStaff::getCode,
                    "GE_ZHAOLEI", "GE_ZHANGWEI", "GE_LINA", "GE_WANGQIANG", "GE_CHENJING"))).isEqualTo(5);
            // A larger sync record id shows that this sync wrote a new record.
            assertThat(ok(api.get("/org/getSyncTime")).getJSONObject("ret").getLongValue("id")).isGreaterThan(lastSync);
            // 同步来的人员以姓名和默认密码登录
            assertThat(login("赵磊", "123456", 200)).isNotEmpty();
        } finally {
            // 同步新建的人员、组织和同步记录
            jdbc.update("DELETE FROM basic_org_staff WHERE ID > ? AND CODE LIKE 'GE\\_%'", maxStaff);
            // Underscores are escaped in these LIKE patterns so they match a literal underscore,
            // not any single character.
            jdbc.update("DELETE FROM basic_org WHERE ID > ? AND CODE LIKE 'GO\\_JSSLJ\\_%'", maxOrg);
            // Sync records are removed by id above lastSync, the id read before the sync ran.
            jdbc.update("DELETE FROM basic_org_sync WHERE ID > ?", lastSync);
        }
    }

    private JSONObject treeNode(long id) throws Exception {
        // Only the top level of the returned tree is searched, so the id must belong to a root
        // node or orElseThrow fails.
        return ok(api.get("/org/tree")).getJSONArray("ret").toJavaList(JSONObject.class).stream()
                .filter(x -> x.getLongValue("id") == id).findFirst().orElseThrow();
    }

    private Org org(String code) {
        return orgService.getOne(Wrappers.lambdaQuery(Org.class).eq(Org::getCode, code));
    }

    private long addOrg(String name, long parentId) throws Exception {
        ok(api.post("/org/add", org(name, parentId)));
        // The new org is looked up by exact name, and the u prefix makes that name unique.
        return orgService.getOne(Wrappers.lambdaQuery(Org.class).eq(Org::getName, name)).getId();
    }

    private static Map<String, Object> org(String name, long parentId) {
        Map<String, Object> org = new HashMap<>();
        org.put("name", name);
        org.put("orderIndex", 1);
        org.put("parentId", parentId);
        // The path is /0/ for a top org and /0/ plus the parent id for a child; parent 42 gives
        // /0/42/. Deeper nesting is not built here, and sign is 1 for top orgs, 2 otherwise.
        org.put("parentIdPath", parentId == 0 ? "/0/" : "/0/" + parentId + "/");
        org.put("sign", parentId == 0 ? 1 : 2);
        if (parentId == 0) {
            org.put("types", List.of(4));
        }
        return org;
    }

    private Map<String, Object> staff(long orgId) {
        Map<String, Object> staff = new HashMap<>();
        // Every staff map uses the same user name u, which is why the second add is refused and
        // cleanup by u finds the row.
        staff.put("userName", u);
        staff.put("name", "测试人员");
        staff.put("orgId", orgId);
        return staff;
    }

    private String login(String password, int status) throws Exception {
        return login(u, password, status);
    }

    private String login(String userName, String password, int status) throws Exception {
        // Only the password goes through SignIn.encrypt before sending; the user name is sent as
        // given.
        var response = mvc.perform(post("/authentication/login").param("username", userName).param("password", SignIn.encrypt(password)))
                .andReturn().getResponse();
        assertThat(response.getStatus()).isEqualTo(status);
        // Callers that expect 401 ignore the returned value; the others use it as the token.
        return JSON.parseObject(response.getContentAsString()).getString("token");
    }
}
