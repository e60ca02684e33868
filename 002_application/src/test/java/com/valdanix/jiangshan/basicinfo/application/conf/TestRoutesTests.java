/*
 * Exercises two `/test` routes end to end through MockMvc. The first is the mirror switch, checked
 * by reading through TestService before and after toggling it. The second is the supply-total
 * route, checked by seeding a factory row and a MongoDB reading and then querying
 * serv_water_quantity_total. Each test signs in a freshly created staff member, sends its token on
 * every call, and removes that staff member afterwards. All seeded rows carry the random uid so
 * they can be found and deleted without touching other data.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Test;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.TestService;

import java.time.LocalDate;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.bson.Document;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * /test 下的路由：镜像表切换、手动运行定时任务
 */
@SpringBootTest
@AutoConfigureMockMvc
class TestRoutesTests {

    @Autowired
    private MockMvc mvc;

    @Resource
    private OrgStaffService orgStaffService;

    @Resource
    private TestService testService;

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Resource
    private MongoTemplate mongoTemplate;

    /**
     * Eight random characters that tag every name and code this class writes, so rows from other
     * runs never match its assertions or its deletes.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);

    private long staffId;

    private String token;

    @BeforeEach
    void signIn() throws Exception {
        // The token is fetched for the login name just created, so create must run before token.
        staffId = NewStaff.create(orgStaffService, "route" + uid, 1L, null);
        token = NewStaff.token(mvc, "route" + uid);
    }

    @AfterEach
    void cleanUp() {
        NewStaff.remove(jdbcTemplate, staffId);
    }

    /**
     * Both routes answer the plain body "true" on success; any other status or body fails the
     * calling test here.
     */
    private void call(String url) throws Exception {
        mvc.perform(get(url).header("token", token)).andExpect(status().isOk()).andExpect(content().string("true"));
    }

    @org.junit.jupiter.api.Test
    void mirrorSwitchSendsMappedReadsToTheMirrorTableAndBack() throws Exception {
        jdbcTemplate.update("INSERT INTO basic_test (NAME) VALUES (?)", "原表" + uid);
        jdbcTemplate.update("INSERT INTO serv_test (NAME) VALUES (?)", "镜像" + uid);
        // The finally block switches back to 0 even when an assertion fails; otherwise later reads
        // through TestService would keep going to serv_test.
        try {
            call("/test/ChangeMirrorStatus?isChange=1");
            // With the switch at 1 the list holds only the serv_test row; at 0 it holds only the
            // basic_test row.
            assertThat(names()).contains("镜像" + uid).doesNotContain("原表" + uid);
            call("/test/ChangeMirrorStatus?isChange=0");
            assertThat(names()).contains("原表" + uid).doesNotContain("镜像" + uid);
        } finally {
            call("/test/ChangeMirrorStatus?isChange=0");
            jdbcTemplate.update("DELETE FROM basic_test WHERE NAME = ?", "原表" + uid);
            jdbcTemplate.update("DELETE FROM serv_test WHERE NAME = ?", "镜像" + uid);
        }
    }

    /**
     * Reads through the service rather than JDBC, because only the service's mapped reads follow
     * the switch.
     */
    private java.util.List<String> names() {
        return testService.list().stream().map(Test::getName).collect(Collectors.toList());
    }

    @org.junit.jupiter.api.Test
    void supplyTotalRouteStoresTheDaysTotal() throws Exception {
        String code = "RT" + uid;
        // A day three days back, so the route totals a day that is already over.
        LocalDate day = LocalDate.now().minusDays(3);
        jdbcTemplate.update("INSERT INTO basic_water_supply_factory (CODE, NAME, IS_DELETED) VALUES (?, ?, 0)", code, "水厂" + uid);
        // dataTime is stored as text, the day followed by " 20:00:00".
        mongoTemplate.insert(new Document("deviceCode", code).append("dataTime", day + " 20:00:00").append("todayYield", 42.4),
                "water_supply_factory_data");
        try {
            call("/test/waterQuantityTotalQuartzTest?localDate=" + day);
            // The 42.4 reading is expected back as 42 when the stored total is read as an Integer,
            // under TYPE 3 for this factory's code.
            assertThat(jdbcTemplate.queryForObject("SELECT WATER_QUANTITY FROM serv_water_quantity_total WHERE TYPE = 3 AND CODE = ?",
                    Integer.class, code)).isEqualTo(42);
        } finally {
            // Cleanup removes the reading, the written total and the factory row, each keyed by
            // this test's own code.
            mongoTemplate.remove(Query.query(Criteria.where("deviceCode").is(code)), "water_supply_factory_data");
            jdbcTemplate.update("DELETE FROM serv_water_quantity_total WHERE CODE = ?", code);
            jdbcTemplate.update("DELETE FROM basic_water_supply_factory WHERE CODE = ?", code);
        }
    }
}
