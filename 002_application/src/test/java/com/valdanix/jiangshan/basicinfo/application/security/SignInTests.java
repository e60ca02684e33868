/*
 * Drives the sign-in flows end to end through MockMvc against the full Spring Boot context. It
 * covers password login, the answer to unauthenticated requests, counting of failed logins and
 * lockout, captcha login tied to the session cookie, and sign-in from a third-party auth code.
 * Tokens come from SignIn.token or from the JSON body of a login response, and are sent back in
 * the "token" header. The lockout test creates and removes its own staff row through
 * OrgStaffService and moves its lock time back directly in the database. The captcha test reads
 * the expected code from the session repository instead of from the image.
 */
package com.valdanix.jiangshan.basicinfo.application.security;

import static com.valdanix.jiangshan.basicinfo.application.SignIn.encrypt;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.application.SignIn;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.utli.ShiftEncryptUtil;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.session.FindByIndexNameSessionRepository;
import org.springframework.session.Session;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultMatcher;

@SpringBootTest
@AutoConfigureMockMvc
class SignInTests {

    @Autowired
    private MockMvc mvc;

    @Resource
    private OrgStaffService orgStaffService;

    @Resource
    private FindByIndexNameSessionRepository<? extends Session> sessionRepository;

    @Test
    void passwordLoginGivesTokenThatOpensProtectedEndpointsUntilLogout() throws Exception {
        // Checks first that the protected page is refused without a token; otherwise the later
        // isOk would not show that the token is what opens it.
        mvc.perform(get("/waterQuantityData/page")).andExpect(status().isUnauthorized());
        String token = SignIn.token(mvc);
        mvc.perform(get("/waterQuantityData/page").header("token", token)).andExpect(status().isOk());
        mvc.perform(get("/orgStaff/current").header("token", token)).andExpect(jsonPath("$.ret.userName").value(SignIn.ADMIN));
        // A token the server never issued must be refused as well, not just a missing header.
        mvc.perform(get("/waterQuantityData/page").header("token", "unknown")).andExpect(status().isUnauthorized());

        mvc.perform(get("/authentication/logout").header("token", token)).andExpect(jsonPath("$.code").value(0));
        // The same token that worked before logout is refused afterwards, so logout invalidates it
        // on the server side.
        mvc.perform(get("/waterQuantityData/page").header("token", token)).andExpect(status().isUnauthorized());
    }

    @Test
    void requireAnswersUnauthorizedResult() throws Exception {
        mvc.perform(get("/authentication/require")).andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.code").value(1)).andExpect(jsonPath("$.msg").value("请先登录"));
    }

    @Test
    void wrongPasswordIsRefusedCountedAndLocksAfterFiveFailures() throws Exception {
        // Deletes any row left by an earlier run that stopped before the cleanup at the end;
        // otherwise a second account with the same user name would exist. The user name is stored
        // in its ShiftEncryptUtil.Shift form, so the query uses that form too.
        orgStaffService.remove(Wrappers.lambdaQuery(OrgStaff.class).eq(OrgStaff::getUserName, ShiftEncryptUtil.Shift("locktest", null)));
        OrgStaff staff = new OrgStaff();
        staff.setUserName(ShiftEncryptUtil.Shift("locktest", null));
        staff.setPassword(new BCryptPasswordEncoder().encode("Right@1"));
        staff.setStatus(1);
        orgStaffService.save(staff);

        // After each of the five wrong attempts the stored failure count equals the attempt number
        // (1, 2, … 5), so every refusal is counted exactly once.
        for (int i = 1; i <= 5; i++) {
            mvc.perform(post("/authentication/login").param("username", "locktest").param("password", encrypt("Wrong@1")))
                    .andExpect(status().isUnauthorized()).andExpect(body("用户名或密码错误"));
            assertThat(orgStaffService.getById(staff.getId()).getLoginFailureCount()).isEqualTo(i);
        }
        // 锁定后正确密码也被拒绝
        mvc.perform(post("/authentication/login").param("username", "locktest").param("password", encrypt("Right@1")))
                .andExpect(status().isUnauthorized()).andExpect(body("用户已被锁定"));
        // 锁定满 1 分钟自动解锁
        orgStaffService.update(Wrappers.lambdaUpdate(OrgStaff.class).set(OrgStaff::getLockTime, LocalDateTime.now().minusMinutes(2))
                .eq(OrgStaff::getId, staff.getId()));
        // With the lock time set two minutes back, the correct password is accepted again and the
        // failure count is reset to zero.
        mvc.perform(post("/authentication/login").param("username", "locktest").param("password", encrypt("Right@1")))
                .andExpect(status().isOk()).andExpect(jsonPath("$.token").isNotEmpty());
        assertThat(orgStaffService.getById(staff.getId()).getLoginFailureCount()).isZero();
        // Cleanup runs only when every assertion above passes; a row left by a failed run is
        // removed at the start of the next run.
        orgStaffService.removeById(staff.getId());
    }

    @Test
    void captchaFromTheSessionSignsIn() throws Exception {
        MvcResult image = mvc.perform(get("/captcha/get")).andExpect(status().isOk()).andReturn();
        assertThat(image.getResponse().getContentType()).startsWith("image/");
        Cookie session = image.getResponse().getCookie("SESSION");
        // Spring Session writes the session id into the SESSION cookie Base64-encoded by default,
        // so it is decoded before the repository lookup.
        String sessionId = new String(java.util.Base64.getDecoder().decode(session.getValue()));
        String code = sessionRepository.findById(sessionId).getAttribute("captcha");

        // The raw session id is passed as the token parameter, and the check endpoint answers code
        // 0 for it.
        mvc.perform(post("/authentication/check").param("token", sessionId)).andExpect(jsonPath("$.code").value(0));
        mvc.perform(post("/captcha/verify").cookie(session).param("code", code)).andExpect(content().string("true"));
        // Appending "9" makes the captcha differ from the stored code, so this login must be
        // refused even though the user name and password are right.
        mvc.perform(post("/authentication/captchaLogin").cookie(session).param("username", SignIn.ADMIN)
                        .param("password", encrypt(SignIn.ADMIN_PASSWORD)).param("captcha", code + "9"))
                .andExpect(status().isUnauthorized());

        // Fetches a new captcha and session for the successful login, so the result does not
        // depend on what the failed attempt left in the first session.
        session = mvc.perform(get("/captcha/get")).andReturn().getResponse().getCookie("SESSION");
        code = sessionRepository.findById(new String(java.util.Base64.getDecoder().decode(session.getValue()))).getAttribute("captcha");
        mvc.perform(post("/authentication/captchaLogin").cookie(session).param("username", SignIn.ADMIN)
                        .param("password", encrypt(SignIn.ADMIN_PASSWORD)).param("captcha", code))
                .andExpect(status().isOk()).andExpect(jsonPath("$.token").isNotEmpty());
    }

    /**
     * Reads the body as UTF-8 so the Chinese error messages compare correctly whatever encoding
     * the response declares, and checks only that the text is contained in it.
     */
    private static ResultMatcher body(String text) {
        return r -> assertThat(r.getResponse().getContentAsString(StandardCharsets.UTF_8)).contains(text);
    }

    @Test
    void govDingTalkAuthCodeSignsInTheMatchingStaff() throws Exception {
        // The auth code is exchanged for a token, which is read from the JSON body of the
        // response.
        String body = mvc.perform(post("/thirdpart/access").param("code", "zzd-auth-admin"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        String token = com.alibaba.fastjson.JSON.parseObject(body).getString("token");
        mvc.perform(get("/zzDingTalk/getAccessToken").header("token", token)).andExpect(jsonPath("$.ret").isNotEmpty());
        // The user info returned for the same auth code must name the matching staff account: code
        // "GE_ADMIN" and account id 900001.
        mvc.perform(get("/zzDingTalk/getUserInfo").header("token", token).param("authCode", "zzd-auth-admin"))
                .andExpect(jsonPath("$.ret.code").value("GE_ADMIN")).andExpect(jsonPath("$.ret.accountId").value(900001));

        // An auth code the server does not recognise gets 401 and no token.
        mvc.perform(post("/thirdpart/access").param("code", "unknown-code")).andExpect(status().isUnauthorized());
    }
}
