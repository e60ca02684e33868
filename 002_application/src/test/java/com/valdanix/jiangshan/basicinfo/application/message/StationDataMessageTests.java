/*
 * Drives the station data consumers end to end: each test publishes JSON maps through
 * Calls.publish to a RabbitMQ destination, then polls REST endpoints with Calls.await until the
 * consumer's effect shows up, and asserts on what it finds. A fresh staff account and an
 * eight-character uid per test instance tag every code and name. The @AfterEach cleanup uses that
 * tag to delete matching rows from the two MySQL tables and the Mongo collection. Consumption is
 * asynchronous, so each assertion on message effects sits after an await that proves the message
 * was handled.
 */
package com.valdanix.jiangshan.basicinfo.application.message;

import static com.valdanix.jiangshan.basicinfo.application.Calls.await;
import static com.valdanix.jiangshan.basicinfo.application.Calls.epochMillis;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.helper.TownshipHelper;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 站点数据经 RabbitMQ 进来：像外部系统一样发到目的地（topic 交换机，路由键 #，JSON），再轮询看结果。
 * 基础信息 BaseDataInputService，实时数据 DataInputService，处理后的实时数据 BusinessDataDealInputService。
 */
@SpringBootTest
@AutoConfigureMockMvc
class StationDataMessageTests {

    /**
     * Station records carry opType insert, update or delete, plus dataCode, name and coordinates.
     */
    private static final String STATION_INFO = "jiangshan-water-station-info";
    private static final String STATION_REAL_DATA = "jiangshan-water-station-real-data";
    /**
     * Processed readings are keyed by code and carry dataTime as a formatted string, unlike the
     * epoch millis of raw readings.
     */
    private static final String STATION_REAL_DATA_DEAL = "jiangshan-water-station-real-data-deal";
    /** 替身的虎山街道、双塔街道多边形里的点 */
    private static final String HUSHAN_LONGITUDE = "118.65";
    private static final String SHUANGTA_LONGITUDE = "118.60";
    /**
     * Both points share this latitude, so only the longitude decides which township polygon a
     * station falls in.
     */
    private static final String LATITUDE = "28.75";

    @Autowired
    private MockMvc mvc;
    @Resource
    private RabbitTemplate rabbitTemplate;
    @Resource
    private WaterStationService waterStationService;
    @Resource
    private TownshipHelper townshipHelper;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private MongoTemplate mongoTemplate;
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * JUnit creates a new instance for each test, so each test gets its own random uid and code.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Every record and reading targets this code; it contains uid so cleanup can match it.
     */
    private final String code = "WS-T" + uid;
    private long staffId;
    private Calls api;

    @BeforeEach
    void signIn() throws Exception {
        // Creates a throwaway staff member under org 1 and signs in as it; staffId is kept so
        // removeRows can delete the account afterwards.
        staffId = NewStaff.create(orgStaffService, "msg" + uid, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "msg" + uid));
    }

    @AfterEach
    void removeRows() {
        // Matching on uid as a substring also catches the WS-N and WS-M codes made in the
        // unknown-operation test.
        jdbcTemplate.update("DELETE FROM basic_water_station WHERE CODE LIKE ?", "%" + uid + "%");
        jdbcTemplate.update("DELETE FROM serv_water_station_real WHERE CODE LIKE ?", "%" + uid + "%");
        // Readings live in Mongo rather than MySQL, so they are removed through MongoTemplate by a
        // regex on deviceCode.
        mongoTemplate.remove(new Query(Criteria.where("deviceCode").regex(uid)), WaterStationData.COLLECTION);
        NewStaff.remove(jdbcTemplate, staffId);
    }

    @Test
    void stationRecordsInsertUpdateAndDeleteTheStationWithTheTownshipOfItsPoint() throws Exception {
        publish(STATION_INFO, record("insert", "测试单村水站" + uid, HUSHAN_LONGITUDE));
        // The insert is consumed asynchronously, so the page is polled until exactly one station
        // matches the code; the Hushan longitude resolves to township 2.
        JSONObject station = await(() -> page(code), p -> p.getLongValue("total") == 1).getJSONArray("records").getJSONObject(0);
        assertThat(station).containsEntry("code", code).containsEntry("name", "测试单村水站" + uid)
                .containsEntry("longitude", HUSHAN_LONGITUDE).containsEntry("township", 2).containsEntry("townshipName", "虎山街道");

        publish(STATION_INFO, record("update", "改名水站" + uid, SHUANGTA_LONGITUDE));
        // Polled on townshipName, because one update message changes the name, the longitude and
        // the township together.
        JSONObject moved = await(() -> api.ok(get("/waterStation/detail/" + station.getLongValue("id"))),
                d -> "双塔街道".equals(d.getString("townshipName")));
        assertThat(moved).containsEntry("name", "改名水站" + uid).containsEntry("township", 1).containsEntry("longitude", SHUANGTA_LONGITUDE);

        // Delete needs only opType and dataCode, no name or coordinates.
        publish(STATION_INFO, Map.of("opType", "delete", "dataCode", code));
        await(() -> page(code), p -> p.getLongValue("total") == 0);
        // The row stays in the table with IS_DELETED set to 1, so deletion is logical and the page
        // endpoint leaves such rows out.
        assertThat(jdbcTemplate.queryForList("SELECT IS_DELETED FROM basic_water_station WHERE CODE = ?", Integer.class, code))
                .containsExactly(1);

        // 不在任何乡镇多边形里的点：找不到乡镇
        assertThat(townshipHelper.TownshipHelper("jiangshan_quhua", "119.90", "30.50", null)).isEmpty();
    }

    @Test
    void readingsAreStoredShownUpdatedAndDeletedAndTheirValuesReachTheRealTable() throws Exception {
        WaterStation station = station(code, 2L);
        // Raw readings carry their time as epoch millis; the data endpoint shows it formatted as
        // yyyy-MM-dd HH:mm:ss.
        long dataTime = epochMillis(LocalDateTime.of(2026, 3, 10, 8, 0));
        publish(STATION_REAL_DATA, reading("insert", code, dataTime, 7.2));

        // Waits for exactly one reading under this code; the station saved just before supplies
        // the name shown with it.
        JSONObject data = await(() -> data(code), d -> d.size() == 1).getJSONObject(0);
        assertThat(data).containsEntry("code", code).containsEntry("name", station.getName())
                .containsEntry("dataTime", "2026-03-10 08:00:00");
        assertThat(data.getDouble("ph")).isEqualTo(7.2);
        assertThat(data.getDouble("membraneCisternaLevel")).isEqualTo(2.1);
        assertThat(data.getDouble("flow")).isEqualTo(12.5);
        // 再经 …-real-data-deal 进实时表，镇街平台的实时水站监控可见
        JSONObject real = await(() -> realMonitor(station.getName()), r -> r != null);
        assertThat(real).containsEntry("dataTime", "2026-03-10 08:00:00");
        assertThat(real.getDouble("ph")).isEqualTo(7.2);
        // todayFlow 150.0 is the raw reading's own todayFlow, carried through the deal destination
        // into the real table.
        assertThat(real.getDouble("todayFlow")).isEqualTo(150.0);

        publish(STATION_REAL_DATA, reading("update", code, dataTime, 7.6));
        // The update keeps the same dataTime, so the stored reading is replaced in place: still
        // one row, now with ph 7.6.
        await(() -> data(code), d -> d.size() == 1 && d.getJSONObject(0).getDouble("ph") == 7.6);

        publish(STATION_REAL_DATA, reading("delete", code, dataTime, 7.6));
        // The delete names the same code and dataTime as the stored reading, after which the list
        // comes back empty.
        await(() -> data(code), JSONArray::isEmpty);
    }

    @Test
    void processedReadingsKeepOneRealRowPerStationWithTheNewestValues() throws Exception {
        WaterStation station = station(code, 2L);
        // Processed readings are plain maps without opType; the first one creates the real row for
        // this code.
        publish(STATION_REAL_DATA_DEAL, Map.of("code", code, "dataTime", "2026-03-10 08:00:00", "ph", 7.0, "flow", 10.0));
        await(() -> realMonitor(station.getName()), r -> r != null);

        publish(STATION_REAL_DATA_DEAL, Map.of("code", code, "dataTime", "2026-03-10 09:00:00", "ph", 7.4, "flow", 11.0));
        // The second reading, an hour later, is awaited by its ph, because the row already exists
        // and only its values change.
        JSONObject real = await(() -> realMonitor(station.getName()), r -> r != null && r.getDouble("ph") == 7.4);
        assertThat(real).containsEntry("dataTime", "2026-03-10 09:00:00");
        assertThat(real.getDouble("flow")).isEqualTo(11.0);
        // One row per code: the later reading overwrote the earlier one instead of adding a second
        // row.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM serv_water_station_real WHERE CODE = ?", Integer.class, code))
                .isEqualTo(1);
    }

    @Test
    void recordsAndReadingsWithAnUnknownOperationTypeChangeNothing() throws Exception {
        WaterStation station = station(code, 2L);
        long dataTime = epochMillis(LocalDateTime.of(2026, 3, 10, 8, 0));
        // Each upsert is an unknown opType and must be ignored: one would rename the saved
        // station, one would add a new code, one would store a reading.
        publish(STATION_INFO, record("upsert", "不该改名" + uid, SHUANGTA_LONGITUDE));
        publish(STATION_INFO, Map.of("opType", "upsert", "dataCode", "WS-N" + uid, "name", "不该新增" + uid));
        publish(STATION_REAL_DATA, reading("upsert", code, dataTime, 7.2));
        // 同一队列随后的有效消息处理完，之前的 upsert 也已处理
        String marker = "WS-M" + uid;
        publish(STATION_INFO, Map.of("opType", "insert", "dataCode", marker, "name", "标记" + uid));
        // dataTime plus 3,600,000 ms is one hour later, which is why the single stored reading
        // later shows 09:00:00, not 08:00:00.
        publish(STATION_REAL_DATA, reading("insert", code, dataTime + 3_600_000L, 7.0));
        await(() -> page(marker), p -> p.getLongValue("total") == 1);
        await(() -> data(code), d -> !d.isEmpty());
        await(() -> realMonitor(station.getName()), r -> r != null);
        // 另有消费者（同组的其他实例）时，upsert 可能晚于标记处理完
        Thread.sleep(1000);

        JSONObject detail = api.ok(get("/waterStation/detail/" + station.getId()));
        // The saved station has no longitude, so a null longitude shows that the ignored upsert
        // did not touch it.
        assertThat(detail).containsEntry("name", station.getName()).containsEntry("township", 2);
        assertThat(detail.getString("longitude")).isNull();
        assertThat(page("WS-N" + uid).getLongValue("total")).isZero();
        JSONArray data = data(code);
        // Only the marker reading is stored; the upsert reading with the earlier time is absent.
        assertThat(data).hasSize(1);
        assertThat(data.getJSONObject(0)).containsEntry("dataTime", "2026-03-10 09:00:00");
    }

    private void publish(String destination, Map<String, ?> body) {
        Calls.publish(rabbitTemplate, destination, body);
    }

    private Map<String, Object> record(String opType, String name, String longitude) {
        return Map.of("opType", opType, "dataCode", code, "name", name, "longitude", longitude, "latitude", LATITUDE);
    }

    /**
     * The map is built in two steps because Map.of takes at most ten pairs and a reading has
     * eleven fields; only opType, dataCode, times and ph vary, so fixed values like flow 12.5 can
     * be asserted.
     */
    private static Map<String, Object> reading(String opType, String code, long dataTime, double ph) {
        Map<String, Object> reading = new HashMap<>(Map.of("opType", opType, "dataCode", code, "dataTime", dataTime,
                "opTime", dataTime, "membraneCisternaLevel", 2.1, "residualChlorine", 0.35, "tub", 0.4, "ph", ph));
        reading.putAll(Map.of("rinsingLevel", 1.8, "flow", 12.5, "todayFlow", 150.0));
        return reading;
    }

    /**
     * Saves the station directly through the service, with no message involved, giving it a name
     * derived from the code and no coordinates.
     */
    private WaterStation station(String code, Long township) {
        WaterStation station = new WaterStation();
        station.setCode(code);
        station.setName("水站" + code);
        station.setTownship(township);
        waterStationService.save(station);
        return station;
    }

    /**
     * Keyword page search; tests poll on its total and read its records.
     */
    private JSONObject page(String keywords) throws Exception {
        return api.ok(get("/waterStation/page").param("keywords", keywords));
    }

    private JSONArray data(String keywords) throws Exception {
        return api.list(get("/waterStation/data").param("keywords", keywords));
    }

    /** 镇街平台实时水站监控（虎山街道）里这个站的那条，没有为 null */
    private JSONObject realMonitor(String name) throws Exception {
        // Lists township 2's real monitor rows and picks this station by name, returning null
        // until the row appears so await can keep polling.
        return api.list(get("/townshipPlatform/realWaterStationMonitor").param("township", "2")).stream()
                .map(JSONObject.class::cast).filter(r -> name.equals(r.getString("name"))).findFirst().orElse(null);
    }
}
