/*
 * Drives the logger module through MockMvc. A fake sign-in writes a staff record into Redis under
 * a random token, and the log endpoints are then posted with that token. The results are read back
 * through the query endpoints or straight through OperateLogMapper. One test saves directly. One
 * pushes and polls, because the stored row appears only after the push has answered. One posts
 * with no token, and one inserts rows around a day boundary to test the search filters. All tests
 * share one database and one Redis, so each test marks its rows with a UUID-based account or type,
 * or with its own staff ids and a random day.
 */
package com.valdanix.jiangshan.logger;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.api.consts.AuthenticationConstants;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.logger.dao.entity.OperateLog;
import com.valdanix.jiangshan.logger.dao.mapper.OperateLogMapper;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class OperateLogTests {

    @Autowired
    private MockMvc mvc;

    @Resource
    private RedisTemplate<Object, Object> redisTemplate;

    @Resource
    private OperateLogMapper operateLogMapper;

    /**
     * 像 basicinfo 登录那样把人员写进 redis，返回 token
     */
    private String signedIn(long staffId, String account) {
        // The key is ACCESS_TOKEN_INFO plus the token, and the value is the staff as a fastjson
        // string. The key expires after 60 seconds, so a token works only within that minute.
        StaffInfoDTO staff = new StaffInfoDTO();
        staff.setId(staffId);
        staff.setUserName(account);
        String token = UUID.randomUUID().toString();
        redisTemplate.opsForValue().set(AuthenticationConstants.ACCESS_TOKEN_INFO + token, JSON.toJSONString(staff), 60, TimeUnit.SECONDS);
        return token;
    }

    /**
     * The body carries only token, type and action "测试". Any staff id or account in the stored log
     * must therefore come from the Redis record the token points to. The answer is read as UTF-8
     * so that Chinese text survives.
     */
    private String send(String url, String token, String type) throws Exception {
        JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("type", type);
        body.put("action", "测试");
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * Returns the "ret" array of selectListByAccount without checking the HTTP status.
     */
    private JSONArray byAccount(String account) throws Exception {
        return JSON.parseObject(mvc.perform(get("/feign/log/selectListByAccount").param("account", account))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).getJSONArray("ret");
    }

    @Test
    void saveLogStoresTheSignedInStaff() throws Exception {
        // A unique account lets the page search below find this row even if staff 701 has other
        // logs today.
        String account = "save-" + UUID.randomUUID();
        Long id = JSON.parseObject(send("/feign/logPush/saveLog", signedIn(701, account), "直接保存")).getJSONObject("ret").getLong("id");

        // The expected staffId 701 and account appear nowhere in the posted body, so this proves
        // the save looked them up through the token.
        mvc.perform(get("/feign/log/selectById").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.ret.staffId").value(701)).andExpect(jsonPath("$.ret.account").value(account))
                .andExpect(jsonPath("$.ret.type").value("直接保存"));
        // Start and end are both today in yyyy-MM-dd form, so the search must treat the end date
        // as covering the whole day. Size 100 leaves room for other logs of staff 701; the
        // jsonPath filter then picks this one by id.
        String today = LocalDate.now().toString();
        mvc.perform(get("/logSearch/page").param("startTime", today).param("endTime", today).param("staffId", "701")
                        .param("size", "100").param("current", "1"))
                .andExpect(jsonPath("$.ret.records[?(@.id == " + id + ")].account").value(account));
    }

    @Test
    void pushGoesThroughTheBrokerAndIsStored() throws Exception {
        String account = "push-" + UUID.randomUUID();
        // ret.jsonData is the pushed message, so it must contain the account that came from Redis.
        JSONObject ret = JSON.parseObject(send("/feign/logPush/push", signedIn(702, account), "推送")).getJSONObject("ret");
        assertThat(ret.getString("jsonData")).contains(account);

        JSONArray logs = new JSONArray();
        // Polls up to 50 times with 200 ms between tries, about 10 seconds in all. It stops at the
        // first non-empty answer.
        for (int i = 0; i < 50 && logs.isEmpty(); i++) {
            Thread.sleep(200);
            logs = byAccount(account);
        }
        // Exactly one row means the push stored the message once.
        assertThat(logs).hasSize(1);
        assertThat(logs.getJSONObject(0).getLong("staffId")).isEqualTo(702L);
        assertThat(logs.getJSONObject(0).getString("type")).isEqualTo("推送");
    }

    @Test
    void pushWithoutTokenIsAnsweredAndStoresNothing() throws Exception {
        // The first 8 characters of a UUID make the type unique, so the count below sees only rows
        // this test could have caused.
        String type = "无token-" + UUID.randomUUID().toString().substring(0, 8);
        // The body has no token field, yet the answer is still 200 with code 0 and no ret.
        mvc.perform(post("/feign/logPush/push").contentType(MediaType.APPLICATION_JSON).content("{\"type\":\"" + type + "\",\"action\":\"测试\"}"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.ret").doesNotExist());
        // Waits one second for any late write before counting. A write that lands after this is
        // not seen.
        Thread.sleep(1000);
        assertThat(operateLogMapper.selectCount(Wrappers.lambdaQuery(OperateLog.class).eq(OperateLog::getType, type))).isZero();
    }

    @Test
    void searchFiltersByDatesAndStaff() throws Exception {
        long staffA = 703, staffB = 704;
        // A day in January 2001 between the 1st and the 28th: if nanoTime % 28 is 5, the day is
        // 2001-01-06.
        LocalDate day = LocalDate.of(2001, 1, (int) (System.nanoTime() % 28) + 1);
        // The only row meant to match: staff A at 23:59 on the day. It checks that the end date
        // reaches the end of the day.
        OperateLog inRange = log(staffA, day.atTime(23, 59));
        // Same day but staff B, so the staffId filter must drop it.
        log(staffB, day.atTime(12, 0));
        // 23:59 on the day before, so the start date must cut it off.
        log(staffA, day.minusDays(1).atTime(23, 59));
        // Midnight of the next day, so the end bound must stop before the next day starts.
        log(staffA, day.plusDays(1).atStartOfDay());

        String body = mvc.perform(get("/logSearch/page").param("startTime", day.toString()).param("endTime", day.toString())
                .param("staffId", String.valueOf(staffA)).param("size", "10").param("current", "1")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONArray records = JSON.parseObject(body).getJSONObject("ret").getJSONArray("records");
        assertThat(records).hasSize(1);
        // inRange.getId() is the id that the insert wrote back into the entity.
        assertThat(records.getJSONObject(0).getLong("id")).isEqualTo(inRange.getId());

        mvc.perform(get("/logSearch/accountList")).andExpect(jsonPath("$.ret[?(@.staffId == 704)]").exists());
        // 按类型查：类型是文本，type=0 只回类型为 "0" 的记录
        inRange.setType("0");
        // Turns the matching row's type into the text "0" for the type query below.
        operateLogMapper.updateById(inRange);
        JSONArray typed = JSON.parseObject(mvc.perform(get("/feign/log/selectListByType").param("type", "0"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).getJSONArray("ret");
        assertThat(typed).extracting(x -> ((JSONObject) x).getString("type")).containsOnly("0");
        // Other stored rows with type "0" may also come back, so this checks only that this test's
        // row is among them.
        assertThat(typed).extracting(x -> ((JSONObject) x).getLong("id")).contains(inRange.getId());
        // The window from 00:00 of the day before to 00:00 two days after covers all four inserted
        // times. This line runs only if every assertion above passes, so a failing run leaves its
        // rows behind.
        operateLogMapper.delete(Wrappers.lambdaQuery(OperateLog.class).in(OperateLog::getStaffId, staffA, staffB)
                .between(OperateLog::getCreateTime, day.minusDays(1).atStartOfDay(), day.plusDays(2).atStartOfDay()));
    }

    /**
     * Inserts one row with account "staff" plus the id, type "检索" and the given create time. It
     * returns the entity with its generated id filled in.
     */
    private OperateLog log(long staffId, LocalDateTime time) {
        OperateLog log = new OperateLog();
        log.setStaffId(staffId);
        log.setAccount("staff" + staffId);
        log.setType("检索");
        log.setAction("测试");
        log.setCreateTime(time);
        operateLogMapper.insert(log);
        return log;
    }
}
