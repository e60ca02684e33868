/*
 * Integration tests that drive role categories, roles, resources, data permissions and staff
 * through the admin API over MockMvc, then sign a new staff member in and check the feign
 * endpoints. Every name carries the random prefix u, which cleanUp uses to remove the test's rows
 * after each test. Ids of rows created through the API are read back from the tables by name. Data
 * permissions are saved through DataPermissionService instead.
 */
package com.valdanix.jiangshan.basicinfo.application.role;

import static com.valdanix.jiangshan.basicinfo.application.Api.ok;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.jiangshan.basicinfo.application.Api;
import com.valdanix.jiangshan.basicinfo.application.SignIn;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.DataPermission;
import com.valdanix.jiangshan.basicinfo.application.service.DataPermissionService;
import com.valdanix.jiangshan.basicinfo.application.utli.ShiftEncryptUtil;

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
 * 角色及分类、功能权限、数据权限、人员权限的 Feign 接口
 */
@SpringBootTest
@AutoConfigureMockMvc
class RolePermissionTests {

    @Autowired
    private MockMvc mvc;

    @Resource
    private DataPermissionService dataPermissionService;

    @Resource
    private JdbcTemplate jdbc;

    /**
     * Fresh for each test instance; it marks every name the test creates.
     */
    private final String u = "t" + UUID.randomUUID().toString().substring(0, 8);

    private Api api;

    @BeforeEach
    void signIn() throws Exception {
        api = Api.admin(mvc);
    }

    @AfterEach
    void cleanUp() {
        // The link tables are emptied first. The subquery finds roles by name, and once the
        // basic_role rows are gone it would match nothing.
        String roles = "(SELECT ID FROM basic_role WHERE NAME LIKE ?)";
        jdbc.update("DELETE FROM basic_role_resource WHERE ROLE_ID IN " + roles, u + "%");
        jdbc.update("DELETE FROM basic_role_data_permission WHERE ROLE_ID IN " + roles, u + "%");
        jdbc.update("DELETE FROM basic_staff_role WHERE ROLE_ID IN " + roles, u + "%");
        for (String table : List.of("basic_role", "basic_role_category", "basic_resource", "basic_data_permission", "basic_org")) {
            jdbc.update("DELETE FROM " + table + " WHERE NAME LIKE ?", u + "%");
        }
        // Staff user names are stored as ShiftEncryptUtil.Shift produces them, so the prefix is
        // matched in that form.
        jdbc.update("DELETE FROM basic_org_staff WHERE USER_NAME LIKE ?", ShiftEncryptUtil.Shift(u, null) + "%");
    }

    @Test
    void roleIsAddedInACategoryShownInItsTreeRenamedAndDeletedThenTheCategory() throws Exception {
        // Adding the same category or role name a second time is refused with a message, while the
        // first add must succeed.
        long category = addCategory();
        assertThat(api.post("/roleCategory/add", Map.of("name", u + "类", "index", 1)).getString("msg")).isEqualTo("角色分类名称已存在");
        long role = addRole(category);
        assertThat(api.post("/role/add", Map.of("name", u + "角色", "categoryId", category)).getString("msg")).isEqualTo("角色名称已存在");

        // A category made through the API is listed with type 2, and the new role is not yet bound
        // to any staff.
        assertThat(find(ok(api.get("/roleCategory/list")).getJSONArray("ret"), category).getIntValue("type")).isEqualTo(2);
        JSONObject detail = ok(api.get("/role/detail/" + role)).getJSONObject("ret");
        assertThat(detail.getString("categoryName")).isEqualTo(u + "类");
        assertThat(detail.getIntValue("isBinding")).isZero();
        ok(api.post("/role/update", Map.of("id", role, "name", u + "角色二", "categoryId", category)));
        assertThat(find(ok(api.get("/role/list")).getJSONArray("ret"), role).getString("name")).isEqualTo(u + "角色二");

        // 系统角色、系统分类不能动；有角色的分类不能删
        assertThat(api.delete("/role/del/1").getString("msg")).isEqualTo("系统角色不允许删除");
        assertThat(api.post("/role/authorize", Map.of("roleId", 1, "type", 1, "permissionIds", List.of())).getString("msg"))
                .isEqualTo("系统角色不允许修改");
        assertThat(api.post("/roleCategory/update", Map.of("id", 1, "name", u + "改")).getString("msg")).isEqualTo("该角色分类不允许编辑");
        assertThat(api.delete("/roleCategory/del/" + category).getString("msg")).isEqualTo("该角色分类绑定了角色，不能删除！");

        // The role is deleted before its category, because a category that still has roles cannot
        // be deleted.
        ok(api.delete("/role/del/" + role));
        assertThat(api.get("/role/detail/" + role).getString("msg")).isEqualTo("id不存在");
        ok(api.delete("/roleCategory/del/" + category));
        assertThat(api.get("/roleCategory/detail/" + category).getString("msg")).isEqualTo("id不存在");
    }

    @Test
    void categoryTreeListsTheRolesOfEachCategory() throws Exception {
        long category = addCategory();
        addRole(category);
        // The category's tree node carries its roles, and the only role added comes first.
        JSONObject node = find(ok(api.get("/roleCategory/tree")).getJSONArray("ret"), category);
        assertThat(node.getJSONArray("roles").getJSONObject(0).getString("name")).isEqualTo(u + "角色");
    }

    @Test
    void resourceIsAddedUnderAMenuShownInTreeDetailAndChildrenAndDeletedWithThem() throws Exception {
        // A menu (type 2) at root parentId 0, and a function (type 3) under it; adding the same
        // code again is refused.
        long menu = addResource("menu", 2, 0);
        long function = addResource("func", 3, menu);
        assertThat(api.post("/resource/add", resource("func", 3, menu)).getString("msg")).isEqualTo("编码已存在");

        JSONObject node = find(ok(api.get("/resource/tree")).getJSONArray("ret"), menu);
        assertThat(node.getJSONArray("children").getJSONObject(0).getLongValue("id")).isEqualTo(function);
        JSONObject detail = ok(api.get("/resource/detail/" + function)).getJSONObject("ret");
        assertThat(detail.getString("parentName")).isEqualTo(u + "menu");
        // parentIdPath lists the ancestors, root 0 then the menu, each wrapped in slashes.
        assertThat(detail.getString("parentIdPath")).isEqualTo("/0/" + menu + "/");
        assertThat(ok(api.get("/resource/getChildren/" + menu)).getJSONArray("ret")).hasSize(1);

        // Deleting the menu removes its child function too.
        ok(api.delete("/resource/del/" + menu));
        assertThat(api.get("/resource/detail/" + function).getString("msg")).isEqualTo("id不存在");

        // 父子一起删：子随父删掉后不再报 id 不存在
        long other = addResource("menu2", 2, 0);
        long otherFunction = addResource("func2", 3, other);
        // Ids can be passed comma-separated; the call must still succeed when a listed child has
        // already gone with its parent.
        ok(api.delete("/resource/del/" + other + "," + otherFunction));
        assertThat(api.get("/resource/detail/" + other).getString("msg")).isEqualTo("id不存在");
    }

    @Test
    void dataPermissionsFormATreeAndGrantedToARoleFindItsStaffWithAFunction() throws Exception {
        long parent = addDataPermission(0L);
        long child = addDataPermission(parent);
        JSONObject node = find(ok(api.get("/dataPermission/tree")).getJSONArray("ret"), parent);
        assertThat(node.getJSONArray("children").getJSONObject(0).getLongValue("id")).isEqualTo(child);

        long category = addCategory();
        long role = addRole(category);
        long function = addResource("func", 3, 0);
        // Type 2 grants data permissions and type 1 grants functions; each call sets the whole
        // list for its type, as the empty-list call below shows.
        ok(api.post("/role/authorize", Map.of("roleId", role, "type", 2, "permissionIds", List.of(child))));
        ok(api.post("/role/authorize", Map.of("roleId", role, "type", 1, "permissionIds", List.of(function))));
        JSONArray granted = ok(api.get("/role/detail/" + role)).getJSONObject("ret").getJSONArray("dataPermissionTree");
        assertThat(granted).hasSize(1);
        assertThat(granted.getJSONObject(0).getLongValue("id")).isEqualTo(child);
        // 以自己为复制来源修改角色，权限不丢
        ok(api.post("/role/update", Map.of("id", role, "name", u + "角色", "categoryId", category, "copyId", role)));
        assertThat(ok(api.get("/role/detail/" + role)).getJSONObject("ret").getJSONArray("dataPermissionTree")).hasSize(1);

        addStaff(role);
        assertThat(ok(api.get("/orgStaff/page", "roleId", role)).getJSONObject("ret").getIntValue("total")).isEqualTo(1);
        // The path is the function code, then the data permission code, as built by the helpers: u
        // + func and u + dp + id.
        JSONArray staffs = ok(api.get("/orgStaff/getByPermissionCode/" + u + "func/" + u + "dp" + child)).getJSONArray("ret");
        // 此接口（第一版）返回库里存的用户名
        String userName = ShiftEncryptUtil.Shift(u, null);
        assertThat(staffs.toJavaList(JSONObject.class)).anyMatch(x -> userName.equals(x.getString("userName")));
        // 收回数据权限后按编码找不到该人员
        ok(api.post("/role/authorize", Map.of("roleId", role, "type", 2, "permissionIds", List.of())));
        staffs = ok(api.get("/orgStaff/getByPermissionCode/" + u + "func/" + u + "dp" + child)).getJSONArray("ret");
        assertThat(staffs.toJavaList(JSONObject.class)).noneMatch(x -> userName.equals(x.getString("userName")));
    }

    @Test
    void staffSignedInWithARoleGetsItsMenuAndHiddenFunctionThroughTheFeignApi() throws Exception {
        long role = addRole(addCategory());
        long menu = addResource("menu", 2, 0);
        addResource("hidden", 4, menu);
        // 只选菜单，其下的子功能随之分配
        ok(api.post("/role/authorize", Map.of("roleId", role, "type", 1, "permissionIds", List.of(menu))));
        addStaff(role);
        // A role bound to staff cannot be deleted; this message is the text the endpoint returns
        // for that case.
        assertThat(api.delete("/role/del/" + role).getString("msg")).isEqualTo("角色已被删除");

        // addStaff sends no password, yet the staff member signs in with 123456 encrypted by
        // SignIn.encrypt.
        String body = mvc.perform(post("/authentication/login").param("username", u).param("password", SignIn.encrypt("123456")))
                .andReturn().getResponse().getContentAsString();
        Api staff = new Api(mvc, JSON.parseObject(body).getString("token"));
        JSONObject current = ok(staff.get("/orgStaff/current")).getJSONObject("ret");
        assertThat(current.getJSONArray("permissions").getJSONObject(0).getString("code")).isEqualTo(u + "menu");

        // The staff member's resource urls include the hidden child granted along with its menu;
        // an unknown token answers with code 1.
        assertThat(ok(staff.get("/feign/staff/getStaffInfo", "token", staff.token())).getJSONArray("ret"))
                .containsExactlyInAnyOrder("/" + u + "menu", "/" + u + "hidden");
        assertThat(ok(api.get("/feign/staff/getAllResource", "token", api.token())).getJSONArray("ret")).contains("/" + u + "hidden");
        assertThat(api.get("/feign/staff/getStaffInfo", "token", "unknown").getIntValue("code")).isEqualTo(1);
    }

    private static JSONObject find(JSONArray list, long id) {
        // Throws NoSuchElementException when no entry has that id.
        return list.toJavaList(JSONObject.class).stream().filter(x -> x.getLongValue("id") == id).findFirst().orElseThrow();
    }

    private long id(String table, String name) {
        // Only live rows count; queryForObject throws when no row or several rows match, so the
        // name must be unique among them.
        return jdbc.queryForObject("SELECT ID FROM " + table + " WHERE NAME = ? AND IS_DELETED = 0", Long.class, name);
    }

    private long addCategory() throws Exception {
        ok(api.post("/roleCategory/add", Map.of("name", u + "类", "index", 1)));
        return id("basic_role_category", u + "类");
    }

    private long addRole(long category) throws Exception {
        ok(api.post("/role/add", Map.of("name", u + "角色", "categoryId", category)));
        return id("basic_role", u + "角色");
    }

    private Map<String, Object> resource(String name, int type, long parentId) {
        return Map.of("name", u + name, "code", u + name, "url", "/" + u + name, "type", type, "authType", 1, "parentId", parentId);
    }

    private long addResource(String name, int type, long parentId) throws Exception {
        ok(api.post("/resource/add", resource(name, type, parentId)));
        return id("basic_resource", u + name);
    }

    /**
     * 数据权限没有维护接口，按种子数据的方式直接写入
     */
    private long addDataPermission(long parentId) {
        DataPermission permission = new DataPermission();
        permission.setName(u + "权限");
        permission.setParentId(parentId);
        // The permission is saved first so the generated id exists, then the update writes the
        // code that embeds that id.
        dataPermissionService.save(permission);
        permission.setCode(u + "dp" + permission.getId());
        dataPermissionService.updateById(permission);
        return permission.getId();
    }

    private void addStaff(long role) throws Exception {
        // Creates a root org named u + 局 and adds staff u to it with the given role.
        ok(api.post("/org/add", Map.of("name", u + "局", "orderIndex", 1, "parentId", 0, "parentIdPath", "/0/", "sign", 1)));
        ok(api.post("/orgStaff/add", Map.of("userName", u, "name", "测试人员", "orgId", id("basic_org", u + "局"), "roleIds", List.of(role))));
    }
}
