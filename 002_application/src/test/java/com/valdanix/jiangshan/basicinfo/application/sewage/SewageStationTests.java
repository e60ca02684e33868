/*
 * Tests the read and update endpoints for three kinds of sewage site: plants, pump stations and
 * agricultural terminals. Each test inserts its site rows through the services and writes three
 * readings per site into MongoDB. The sites are then checked through list, page, detail, update
 * and data endpoints, the last of these with and without a time range. A per-instance uid is put
 * into every code and name, so filters can isolate this test's rows. The same uid lets the
 * after-each step find and delete exactly what the test created: SQL deletes collected in cleanup,
 * plus Mongo documents whose code contains the uid.
 */
package com.valdanix.jiangshan.basicinfo.application.sewage;

import static com.valdanix.jiangshan.basicinfo.application.Calls.find;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BaseData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminalData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationData;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.SewageAgricultureTerminalService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePlantService;
import com.valdanix.jiangshan.basicinfo.application.service.SewagePumpStationService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 污水厂、污水泵站、农污终端：站点行由消息同步（这里直接插入），读数按 DataInputService 的样子写进 MongoDB
 */
@SpringBootTest
@AutoConfigureMockMvc
class SewageStationTests {

    /**
     * The range covers all of March, so the 2026-03-01 and 2026-03-20 readings fall inside it and
     * the 2026-04-01 reading falls outside.
     */
    private static final String IN_RANGE_START = "2026-03-01 00:00:00";
    private static final String IN_RANGE_END = "2026-03-31 23:59:59";

    @Autowired
    private MockMvc mvc;
    @Resource
    private SewagePlantService sewagePlantService;
    @Resource
    private SewagePumpStationService sewagePumpStationService;
    @Resource
    private SewageAgricultureTerminalService sewageAgricultureTerminalService;
    @Resource
    private TownshipService townshipService;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private MongoTemplate mongoTemplate;
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * JUnit creates a new instance for each test method by default, so every test gets its own uid
     * and an empty cleanup list. The eight characters are the first eight of a random UUID string.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Holds the DELETE statements for the SQL rows this test inserted; they are run after the
     * test, whether it passed or failed.
     */
    private final List<String> cleanup = new ArrayList<>();
    private long staffId;
    private Calls api;

    @BeforeEach
    void signIn() throws Exception {
        // Creates a staff account named after the uid and signs it in; every API call in the test
        // goes through Calls with that token.
        staffId = NewStaff.create(orgStaffService, "sew" + uid, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "sew" + uid));
    }

    @AfterEach
    void removeRows() {
        // Runs the collected DELETE statements first, then removes readings whose code contains
        // the uid from all three collections, and finally the staff account.
        cleanup.forEach(jdbcTemplate::update);
        // Every site code built here embeds the uid ("SP", "PS" or "AT" followed by it), so this
        // regex matches only this test's readings.
        Query mine = new Query(Criteria.where("code").regex(uid));
        List.of(SewagePlantData.COLLECTION, SewagePumpStationData.COLLECTION, SewageAgricultureTerminalData.COLLECTION)
                .forEach(c -> mongoTemplate.remove(mine, c));
        NewStaff.remove(jdbcTemplate, staffId);
    }

    @Test
    void plantIsListedUpdatedShownAndReturnsItsReadingsInTheTimeRange() throws Exception {
        SewagePlant plant = new SewagePlant();
        plant.setCode("SP" + uid);
        plant.setName("污水厂" + uid);
        plant.setTownship(1L);
        sewagePlantService.save(plant);
        // Registers the delete right after the save, so the row is removed even if a later
        // assertion fails.
        cleanup.add("DELETE FROM basic_sewage_plant WHERE ID = " + plant.getId());
        // The readings get cod 10.0, 11.0 and 12.0, in the order of the three times.
        readings(SewagePlantData::new, SewagePlantData.COLLECTION, plant.getCode(), (d, i) -> d.setCod(10.0 + i));

        // The list endpoint returns all plants, so find picks this one out by id.
        assertThat(find(api.list(get("/sewagePlant/list")), plant.getId())).containsEntry("name", plant.getName());
        api.post("/sewagePlant/update", Map.of("id", plant.getId(), "designScale", 3000));
        assertThat(api.ok(get("/sewagePlant/detail/" + plant.getId()))).containsEntry("designScale", 3000)
                .containsEntry("code", plant.getCode());

        // The uid keyword matches this plant's code and name only, so just its readings come back.
        JSONArray data = api.list(get("/sewagePlant/data").param("keywords", uid)
                .param("startTime", IN_RANGE_START).param("endTime", IN_RANGE_END));
        // Only the two March readings lie inside the range. Index 0 is the newer one (2026-03-20),
        // written second with i = 1, so its cod is 11.0. This shows the results are ordered newest
        // first.
        assertThat(data).hasSize(2);
        assertThat(data.getJSONObject(0)).containsEntry("dataTime", "2026-03-20 08:00:00")
                .containsEntry("name", plant.getName()).containsEntry("onlineStatusName", "在线");
        assertThat(data.getJSONObject(0).getDouble("cod")).isEqualTo(11.0);
        // Without startTime and endTime there is no time filter, so the April reading is included
        // and all three come back.
        assertThat(api.list(get("/sewagePlant/data").param("keywords", uid))).hasSize(3);

        // An id that matches no plant is refused with the "data does not exist" message instead of
        // being ignored.
        api.refused("/sewagePlant/update", Map.of("id", -1, "designScale", 1), "数据不存在");
    }

    @Test
    void pumpStationsFilterByKeywordAndTownshipUpdateAndReturnReadingsInTheTimeRange() throws Exception {
        // The two stations are in townships 1 and 2; only the second gets readings, with liquid
        // levels 1.5, 2.5 and 3.5.
        SewagePumpStation first = pumpStation(1L);
        SewagePumpStation second = pumpStation(2L);
        readings(SewagePumpStationData::new, SewagePumpStationData.COLLECTION, second.getCode(), (d, i) -> d.setLiquidLevel(1.5 + i));

        // With page size 1, total still counts both matching stations while records holds only
        // one.
        JSONObject page = api.ok(get("/sewagePumpStation/page").param("keywords", uid).param("size", "1"));
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("records")).hasSize(1);
        // Adding township 1 to the uid keyword leaves only the first station, whose township name
        // must match the township service's name for id 1.
        JSONObject township = api.ok(get("/sewagePumpStation/page").param("keywords", uid).param("township", "1"));
        assertThat(township.getLong("total")).isEqualTo(1);
        assertThat(township.getJSONArray("records").getJSONObject(0)).containsEntry("id", first.getId().intValue())
                .containsEntry("townshipName", townshipService.getById(1L).getName());
        assertThat(find(api.list(get("/sewagePumpStation/list")), second.getId())).containsEntry("code", second.getCode());

        // The update changes the township as well as the design scale; the detail then shows the
        // name for township 3, so the name is resolved again and not stored with the old value.
        api.post("/sewagePumpStation/update", Map.of("id", second.getId(), "designScale", 800, "township", 3));
        assertThat(api.ok(get("/sewagePumpStation/detail/" + second.getId()))).containsEntry("designScale", 800)
                .containsEntry("townshipName", townshipService.getById(3L).getName());
        // A design scale of 0 is below the allowed range of 1 to 100000, and the update is
        // rejected with that message.
        api.invalid("/sewagePumpStation/update", Map.of("id", second.getId(), "designScale", 0), "设计规模取值范围1-100000");

        // Filtering by the second station's full code excludes the first station. Its code differs
        // only in the last digit, so the first station's code does not contain it.
        JSONArray data = api.list(get("/sewagePumpStation/data").param("keywords", second.getCode())
                .param("startTime", IN_RANGE_START).param("endTime", IN_RANGE_END));
        // The two in-range times come newest first; index 1 is the 2026-03-01 reading written with
        // i = 0, hence liquid level 1.5.
        assertThat(data).extracting(d -> ((JSONObject) d).getString("dataTime"))
                .containsExactly("2026-03-20 08:00:00", "2026-03-01 00:00:00");
        assertThat(data.getJSONObject(1)).containsEntry("name", second.getName());
        assertThat(data.getJSONObject(1).getDouble("liquidLevel")).isEqualTo(1.5);
    }

    @Test
    void terminalsFilterByTownshipUpdateAndReturnReadingsWithRunningStatusNames() throws Exception {
        // Terminals in townships 4 and 5; only the first gets readings, with day flow 2.0, 3.0 and
        // 4.0 and fixed running statuses.
        SewageAgricultureTerminal first = terminal(4L);
        SewageAgricultureTerminal second = terminal(5L);
        readings(SewageAgricultureTerminalData::new, SewageAgricultureTerminalData.COLLECTION, first.getCode(), (d, i) -> {
            d.setDayFlow(2.0 + i);
            // Status 1 is shown as "运行" and 0 as "停止" in the data response, as the later
            // assertions expect.
            d.setLiftPumpRunningStatus(1);
            d.setFanRunningStatus(0);
            d.setRefluxPumpRunningStatus(1);
        });

        assertThat(api.ok(get("/sewageAgricultureTerminal/page").param("keywords", uid)).getLong("total")).isEqualTo(2);
        JSONObject township = api.ok(get("/sewageAgricultureTerminal/page").param("keywords", uid).param("township", "5"));
        assertThat(township.getLong("total")).isEqualTo(1);
        assertThat(township.getJSONArray("records").getJSONObject(0)).containsEntry("id", second.getId().intValue())
                .containsEntry("townshipName", townshipService.getById(5L).getName());
        assertThat(find(api.list(get("/sewageAgricultureTerminal/list")), first.getId())).containsEntry("name", first.getName());

        api.post("/sewageAgricultureTerminal/update", Map.of("id", first.getId(), "designScale", 50, "township", 6));
        assertThat(api.ok(get("/sewageAgricultureTerminal/detail/" + first.getId()))).containsEntry("designScale", 50)
                .containsEntry("townshipName", townshipService.getById(6L).getName());

        JSONArray data = api.list(get("/sewageAgricultureTerminal/data").param("keywords", uid)
                .param("startTime", IN_RANGE_START).param("endTime", IN_RANGE_END));
        assertThat(data).hasSize(2);
        // Index 0 is the newest in-range reading, 2026-03-20, written with i = 1, so its day flow
        // is 2.0 + 1 = 3.0.
        assertThat(data.getJSONObject(0).getDouble("dayFlow")).isEqualTo(3.0);
        assertThat(data.getJSONObject(0)).containsEntry("name", first.getName())
                .containsEntry("liftPumpRunningStatusName", "运行").containsEntry("fanRunningStatusName", "停止")
                .containsEntry("refluxPumpRunningStatusName", "运行");
    }

    /**
     * Creates a pump station whose code is "PS", then the uid, then the township id. The name
     * carries only the township id, so keyword matches on the uid come from the code.
     */
    private SewagePumpStation pumpStation(Long township) {
        SewagePumpStation station = new SewagePumpStation();
        // Appending the township keeps the two stations' codes distinct within one test.
        station.setCode("PS" + uid + township);
        station.setName("污水泵站" + township);
        station.setTownship(township);
        sewagePumpStationService.save(station);
        cleanup.add("DELETE FROM basic_sewage_pump_station WHERE ID = " + station.getId());
        return station;
    }

    /**
     * Same pattern as pumpStation: the code "AT", the uid and the township make each terminal's
     * code distinct and findable by uid.
     */
    private SewageAgricultureTerminal terminal(Long township) {
        SewageAgricultureTerminal terminal = new SewageAgricultureTerminal();
        terminal.setCode("AT" + uid + township);
        terminal.setName("农污终端" + township);
        terminal.setTownship(township);
        sewageAgricultureTerminalService.save(terminal);
        cleanup.add("DELETE FROM basic_sewage_agriculture_terminal WHERE ID = " + terminal.getId());
        return terminal;
    }

    /**
     * 三条读数，和 DataInputService 写入的一样（code、yyyy-MM-dd HH:mm:ss 文本的 dataTime）：两条在三月，一条在四月
     */
    private <T extends BaseData> void readings(Supplier<T> factory, String collection, String code,
                                               BiConsumer<T, Integer> values) {
        // The times are text in the form yyyy-MM-dd HH:mm:ss. They are listed in ascending order,
        // so the index passed to values also orders the readings by time.
        List<String> times = List.of("2026-03-01 00:00:00", "2026-03-20 08:00:00", "2026-04-01 00:00:00");
        for (int i = 0; i < times.size(); i++) {
            T data = factory.get();
            // The caller's values are applied before the common fields, so the caller cannot
            // override code, dataTime or onlineStatus.
            values.accept(data, i);
            data.setCode(code);
            data.setDataTime(times.get(i));
            // Every reading is marked online, which the plant data endpoint reports as "在线".
            data.setOnlineStatus(1);
            mongoTemplate.save(data, collection);
        }
    }
}
