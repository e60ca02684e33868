/*
 * Creates a throwaway staff account through the service layer, logs that account in over MockMvc
 * with the default password, and later deletes its rows with plain SQL. Tests call create, then
 * token, and then remove in cleanup, keeping the returned id in between.
 */
package com.valdanix.jiangshan.basicinfo.application;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgStaffSaveRequest;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.utli.ShiftEncryptUtil;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 测试用：新建人员（默认密码），以他登录，用完删除。
 * 不用 admin 的 token：别人同时跑的测试再登录 admin 会清掉 admin 的旧 token。
 */
public final class NewStaff {

    public static final String DEFAULT_PASSWORD = "123456";

    private NewStaff() {
    }

    /**
     * 像 /orgStaff/add 一样新建人员
     *
     * @return 人员id
     */
    public static long create(OrgStaffService orgStaffService, String userName, long orgId, List<Long> roleIds) {
        OrgStaffSaveRequest request = new OrgStaffSaveRequest();
        request.setUserName(userName);
        // Names longer than 20 characters are cut to their first 20; the full value stays the
        // login user name.
        request.setName(userName.length() > 20 ? userName.substring(0, 20) : userName);
        request.setOrgId(orgId);
        request.setRoleIds(roleIds);
        orgStaffService.add(request);
        // The id is read back by user name, comparing the stored value with ShiftEncryptUtil.Shift
        // of the plain name rather than with the name itself.
        return orgStaffService.getOne(Wrappers.lambdaQuery(OrgStaff.class).eq(OrgStaff::getUserName, ShiftEncryptUtil.Shift(userName, null))).getId();
    }

    public static String token(MockMvc mvc, String userName) throws Exception {
        // The password is encrypted the way the front end does it before it is posted as a form
        // parameter.
        String body = mvc.perform(post("/authentication/login").param("username", userName)
                        .param("password", SignIn.encrypt(DEFAULT_PASSWORD)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(body).getString("token");
    }

    public static void remove(JdbcTemplate jdbcTemplate, long staffId) {
        // Rows that reference the staff by STAFF_ID are deleted first and the staff row last.
        jdbcTemplate.update("DELETE FROM basic_staff_role WHERE STAFF_ID = ?", staffId);
        jdbcTemplate.update("DELETE FROM basic_org_staff_login_info WHERE STAFF_ID = ?", staffId);
        jdbcTemplate.update("DELETE FROM basic_org_staff WHERE ID = ?", staffId);
    }
}
