/*
 * Integration tests for the purified-water-source dashboard, the cockpit and the daily
 * supply-total job. Each test creates its sites through the services, writes readings into MongoDB
 * and rows into the real-time tables with JDBC, then calls the endpoints through MockMvc. The
 * endpoints sum over every site in the database, so assertions look only at the test's own entries
 * or at the growth against a snapshot taken before the writes. JUnit makes a new instance for each
 * test, so the prefix u and the dates are fresh each time. @BeforeEach signs in a new staff
 * member, and @AfterEach deletes everything that carries the prefix.
 */
package com.valdanix.jiangshan.basicinfo.application.dashboard;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.CollectionBaseData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactoryData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationWarnData;
import com.valdanix.jiangshan.basicinfo.application.job.WaterSupplyQuantityTotalQuartz;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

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
 * 净水源区大屏、驾驶舱、历史供水总量统计任务：站点经 service 写入，读数按 DataInputService 的样子写进
 * MongoDB 和实时表；大屏统计全部站点，故只看自己的条目或前后差值
 */
@SpringBootTest
@AutoConfigureMockMvc
class PurifiedWaterSourceTests {

    /**
     * One format for every timestamp: the dataTime strings saved to Mongo and SQL, and the times
     * the endpoints are expected to echo back.
     */
    private static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String P = "/purifiedWaterSource/";

    @Autowired
    private MockMvc mvc;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private WaterSupplyFactoryService factoryService;
    @Resource
    private WaterStationService stationService;
    @Resource
    private WaterSupplyPumpStationService pumpService;
    @Resource
    private WaterQualityStationService qualityStationService;
    @Resource(name = "WaterSupplyQuantityTotalQuartz")
    private WaterSupplyQuantityTotalQuartz totalJob;
    @Resource
    private MongoTemplate mongoTemplate;
    @Resource
    private JdbcTemplate jdbc;

    /**
     * Prefix of every code, name and device code the test writes. It is t plus eight hex
     * characters, so cleanUp can match it with LIKE and with a regex that needs no escaping.
     */
    private final String u = "t" + UUID.randomUUID().toString().substring(0, 8);
    /** 今天 0 点：今天的读数都记在这一刻，不会晚于“现在” */
    private final LocalDateTime today = LocalDate.now().atStartOfDay();
    /**
     * Noon of the previous day, twelve hours before today's midnight.
     */
    private final LocalDateTime yesterdayNoon = today.minusHours(12);
    private final String t0 = F.format(today);
    private final String y12 = F.format(yesterdayNoon);
    private final String day0 = today.toLocalDate().toString();
    /**
     * Date strings compared with the dateTime keys of the daily series.
     */
    private final String yesterday = today.toLocalDate().minusDays(1).toString();
    private long staffId;
    private Calls api;

    @BeforeEach
    void signIn() throws Exception {
        // The staff id is kept so cleanUp can remove the account, and its token backs every call
        // made through api.
        staffId = NewStaff.create(orgStaffService, "pws" + u, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "pws" + u));
    }

    @AfterEach
    void cleanUp() {
        // Site and rate tables are matched by NAME, which add and the qualified-rate inserts start
        // with u.
        for (String table : List.of("basic_water_supply_factory", "basic_water_station", "basic_water_supply_pump_station",
                "basic_water_quality_station", "basic_qualified_rate")) {
            jdbc.update("DELETE FROM " + table + " WHERE NAME LIKE ?", u + "%");
        }
        // Reading and total tables are matched by CODE, which add sets to u plus the kind.
        for (String table : List.of("serv_water_factory_real", "serv_water_station_real", "serv_pump_station_real",
                "serv_pump_station_warning_real", "serv_water_quality_real", "serv_water_quantity_total")) {
            jdbc.update("DELETE FROM " + table + " WHERE CODE LIKE ?", u + "%");
        }
        jdbc.update("DELETE FROM basic_water_quantity_base WHERE STATION_NAME LIKE ?", u + "%");
        // Sweeps every collection rather than only the ones written, since any device code
        // starting with u belongs to this test wherever it lies.
        mongoTemplate.getCollectionNames().forEach(c -> mongoTemplate.remove(new Query(Criteria.where("deviceCode").regex("^" + u)), c));
        NewStaff.remove(jdbc, staffId);
    }

    @Test
    void supplyTotalJobAddsEachDaysLastReadingAndTheAnnualShareAddsTheBase() throws Exception {
        JSONObject before = api.ok(get(P + "annualWaterSupply"));
        var factory = add(factoryService, "水厂");
        var station = add(stationService, "水站");
        // Bases of 50 for the factory, matched by its name, and 7 for a type 4 row; the annual
        // figures below add them to the job's totals.
        insert("basic_water_quantity_base", "TYPE, STATION_NAME, BASE_VAL", 3, factory.getName(), 50);
        insert("basic_water_quantity_base", "TYPE, STATION_NAME, BASE_VAL", 4, u + "基数", 7);
        // 没人用的一天：任务统计这一天的所有设备
        LocalDateTime day = LocalDate.of(2003, 1, 1).plusDays(ThreadLocalRandom.current().nextInt(5000)).atStartOfDay();
        // Factory readings at 08:00 and 20:00 of the day, then at 01:00 of the next day, 25 hours
        // after midnight.
        read(new WaterSupplyFactoryData(), "水厂", day.plusHours(8), "todayYield", 10.4);
        read(new WaterSupplyFactoryData(), "水厂", day.plusHours(20), "todayYield", 120.6);
        read(new WaterSupplyFactoryData(), "水厂", day.plusHours(25), "todayYield", 3.0);
        read(new WaterStationData(), "水站", day.plusHours(9), "todayFlow", 5.0);
        read(new WaterStationData(), "水站", day.plusHours(21), "todayFlow", 30.4);

        // Only the last reading of the day counts, so 120.6 rounds to 121 and 30.4 to 30. Rows
        // come back ordered by TYPE, with the factory (3) before the station (4).
        totalJob.waterQuantityTotal(day.toLocalDate());
        assertThat(totals()).containsExactly(121, 30);
        // 已有累计的加上次日的量
        totalJob.waterQuantityTotal(day.toLocalDate().plusDays(1));
        assertThat(totals()).containsExactly(124, 30);
        // 已累加过的日子再跑不再累加
        totalJob.waterQuantityTotal(day.toLocalDate().plusDays(1));
        totalJob.waterQuantityTotal(day.toLocalDate());
        assertThat(totals()).containsExactly(124, 30);

        // Annual view: the factory shows 124 + 50 = 174, the single-village row grows by 30 + 7 =
        // 37, and the town type grows by the factory's 174.
        JSONObject after = api.ok(get(P + "annualWaterSupply"));
        assertThat(named(after.getJSONArray("stationData"), factory.getName())).containsEntry("type", 3).containsEntry("value", "174");
        assertThat(grown(before, after, "stationData", "单村水站")).isEqualTo(37);
        assertThat(grown(before, after, "typeData", "城镇")).isEqualTo(174);
    }

    @Test
    void daySupplyTownshipsStationMonitorAndCockpitLineFollowTheReadings() throws Exception {
        var factory = add(factoryService, "水厂");
        var station = add(stationService, "水站");
        // Snapshots are taken after the sites exist but before any reading, so the differences
        // below come only from this test's data.
        JSONObject dayBefore = api.ok(get(P + "dayWaterSupply"));
        JSONArray townBefore = api.list(get(P + "townDayWaterSupply"));
        JSONArray lineBefore = api.list(get("/cockpit/waterSupplyQualityLine"));

        // 水厂：昨天 40、100，今天 120；水站：昨天 20、25，今天 30
        read(new WaterSupplyFactoryData(), "水厂", today.minusDays(1), "todayYield", 40.0);
        read(new WaterSupplyFactoryData(), "水厂", yesterdayNoon, "todayYield", 100.0);
        read(new WaterSupplyFactoryData(), "水厂", today, "todayYield", 120.0);
        read(new WaterStationData(), "水站", today.minusDays(1), "todayFlow", 20.0);
        read(new WaterStationData(), "水站", yesterdayNoon, "todayFlow", 25.0);
        read(new WaterStationData(), "水站", today, "todayFlow", 30.0);
        // The real-time tables hold the latest values that the day total and the station monitor
        // read.
        insert("serv_water_factory_real", "CODE, DATA_TIME, TODAY_YIELD", factory.getCode(), t0, 120.0);
        insert("serv_water_station_real", "CODE, DATA_TIME, TODAY_FLOW", station.getCode(), t0, 30.0);

        // The day total grows by 120 + 30 = 150. The mom value compares with the reading 24 hours
        // earlier: (120 − 40) / 40 × 100 = 200.00 for the factory, and (30 − 20) / 20 × 100 =
        // 50.00 for the single-village row.
        JSONObject day = api.ok(get(P + "dayWaterSupply"));
        assertThat(day.getDoubleValue("waterSupplyQuantity") - dayBefore.getDoubleValue("waterSupplyQuantity")).isEqualTo(150.0);
        // 环比：比 24 小时前（往前 1 小时内）那条 40
        assertThat(Calls.find(day.getJSONArray("dataList"), factory.getId())).containsEntry("value", "120.0").containsEntry("mom", "200.00");
        // 单村水站一行：水站自己的量比水站 24 小时前的 20
        assertThat(named(day.getJSONArray("dataList"), "单村水站")).containsEntry("value", "30.0").containsEntry("mom", "50.00");
        // Both sites are added with township 2; the station shows under 虎山街道 (+30) and the factory
        // under 城区 (+120).
        JSONArray town = api.list(get(P + "townDayWaterSupply"));
        assertThat(value(town, "name", "虎山街道") - value(townBefore, "name", "虎山街道")).isEqualTo(30.0);
        assertThat(value(town, "name", "城区") - value(townBefore, "name", "城区")).isEqualTo(120.0);
        assertThat(named(api.list(get(P + "realWaterStationMonitor")), station.getName()).getDouble("todayFlow")).isEqualTo(30.0);

        // 驾驶舱：每天各站最后一条相加，环比比前一天
        JSONArray line = api.list(get("/cockpit/waterSupplyQualityLine"));
        // Seven days ending today. Yesterday grows by its last readings, 100 + 25 = 125, and today
        // by 120 + 30 = 150.
        assertThat(line).hasSize(7);
        assertThat(value(line, "dateTime", yesterday) - value(lineBefore, "dateTime", yesterday)).isEqualTo(125.0);
        assertThat(value(line, "dateTime", day0) - value(lineBefore, "dateTime", day0)).isEqualTo(150.0);
        // Each day's monthOnMonth is the percent change from the day before, with two decimals, or
        // - when that day was 0; going from 100 to 150 gives 50.00.
        for (int i = 1; i < line.size(); i++) {
            double last = line.getJSONObject(i - 1).getDoubleValue("value"), value = line.getJSONObject(i).getDoubleValue("value");
            assertThat(line.getJSONObject(i).getString("monthOnMonth")).isEqualTo(last == 0 ? "-" : "%.2f".formatted((value - last) / last * 100));
        }
    }

    @Test
    void qualityAnswersShowTheLastSevenDaysOfTheBoundFactorsAndTheOverallRates() throws Exception {
        var factory = add(factoryService, "水厂");
        read(new WaterSupplyFactoryData(), "水厂", today, "ph", 7.1);
        read(new WaterSupplyFactoryData(), "水厂", yesterdayNoon, "ph", 6.9);
        // Falls before 0:00 six days ago, so the expected points below leave it out.
        read(new WaterSupplyFactoryData(), "水厂", today.minusDays(6).minusHours(1), "ph", 5.0);
        var quality = add(qualityStationService, "水质站");
        read(new WaterQualityData(), "水质站", today, "factorCode", "ph", "factorVal", 7.5);
        insert("basic_qualified_rate", "TYPE, NAME, QUALIFIED_RATE", 99, u + "综合", "98.5");
        insert("basic_qualified_rate", "TYPE, NAME, QUALIFIED_RATE", 3, u + "水厂", "90");

        // 每个绑定因子一项，各水厂按时间先后，7 天前的不在内
        JSONArray real = api.list(get(P + "realWaterQuality"));
        // Expected PH points, oldest first: yesterday noon, then today.
        List<String> ph = List.of(y12 + "=6.9", t0 + "=7.1");
        assertThat(points(named(named(real, "PH").getJSONArray("dataList"), factory.getName(), "legend"))).isEqualTo(ph);
        // The cockpit quality view must give the same series as the dashboard.
        JSONArray cockpit = api.list(get("/cockpit/waterSupplyQuality"));
        assertThat(points(named(named(cockpit, "PH").getJSONArray("dataList"), factory.getName(), "legend"))).isEqualTo(ph);

        // 水质站：每个绑定因子一条线
        JSONArray legends = Calls.find(api.list(get(P + "waterSourceQuality")), quality.getId()).getJSONArray("dataList");
        // One legend per bound factor of the quality station, five in all, with only today's
        // reading on the PH line.
        assertThat(legends).hasSize(5);
        assertThat(points(named(legends, "PH", "legend"))).containsExactly(t0 + "=7.5");

        // The type 99 row appears by name with its rate as text, while the type 3 row with the
        // factory's name is absent.
        JSONArray rates = api.list(get(P + "waterQualityRate"));
        assertThat(named(rates, u + "综合")).containsEntry("value", "98.5");
        assertThat(rates).noneMatch(x -> (u + "水厂").equals(((JSONObject) x).getString("name")));
    }

    @Test
    void pumpWarningsAreCountedByHourAndRegisteredStationAndMonitoredWithTheirState() throws Exception {
        var pump = add(pumpService, "泵站");
        var recovered = add(pumpService, "泵站二");
        JSONArray hoursBefore = api.list(get(P + "warnSectionAnalysis"));
        // Three warnings in the first three seconds of today, all in hour 00.
        for (int i = 0; i < 3; i++) {
            read(new WaterSupplyPumpStationWarnData(), "泵站", today.plusSeconds(i));
        }
        // 未登记的设备：计入时段，不进排行
        read(new WaterSupplyPumpStationWarnData(), "X", yesterdayNoon.minusHours(4));
        // Device u + X is never registered as a site; its reading at 08:00 yesterday still counts
        // in that hour.
        String warning = "serv_pump_station_warning_real";
        // STATUS 1 is shown as 未恢复 and 0 as 已恢复 in the outlet list.
        insert(warning, "CODE, STATUS, DATA_TIME", pump.getCode(), 1, t0);
        insert(warning, "CODE, STATUS, DATA_TIME", recovered.getCode(), 0, t0);
        insert("serv_pump_station_real", "CODE, DATA_TIME, OUTLET_PRESSURE, FLOW_RATE", pump.getCode(), t0, 0.35, 50.0);

        JSONArray hours = api.list(get(P + "warnSectionAnalysis"));
        // Counts are looked up by day, then by two-digit hour: +3 at 00 today and +1 at 08
        // yesterday.
        assertThat(warnings(hours, day0, "00") - warnings(hoursBefore, day0, "00")).isEqualTo(3);
        assertThat(warnings(hours, yesterday, "08") - warnings(hoursBefore, yesterday, "08")).isEqualTo(1);

        // The ranking counts only registered stations, so the pump shows its 3 warnings.
        JSONArray top = api.list(get(P + "pumpStationPressureWarn"));
        assertThat(named(top, pump.getName())).containsEntry("value", "3");
        JSONArray outlet = api.list(get(P + "outletStationWarning"));
        assertThat(named(outlet, pump.getName())).containsEntry("statusName", "未恢复").containsEntry("code", pump.getCode());
        assertThat(named(outlet, recovered.getName())).containsEntry("statusName", "已恢复");

        JSONObject monitor = named(api.list(get(P + "realWaterSupplyPumpMonitor")), pump.getName());
        assertThat(monitor).containsEntry("dataTime", t0);
        assertThat(List.of(monitor.getDouble("outletPressure"), monitor.getDouble("flowRate"))).containsExactly(0.35, 50.0);
    }

    @Test
    void legendAndDialogsShowAStationsDataAndAnswerEmptyForAnUnknownOne() throws Exception {
        var pump = add(pumpService, "泵站");
        var factory = add(factoryService, "水厂");
        var station = add(stationService, "水站");
        // types 2,3 returns pumps (type 2) and factories (type 3), but not the water station (type
        // 4).
        JSONArray legend = api.list(get(P + "stationLegend").param("types", "2,3"));
        assertThat(named(legend, pump.getName())).containsEntry("id", pump.getId().intValue()).containsEntry("type", 2)
                .containsEntry("layerType", 2).containsEntry("longitude", "118.6");
        assertThat(named(legend, factory.getName())).containsEntry("type", 3);
        assertThat(legend).noneMatch(x -> station.getName().equals(((JSONObject) x).getString("name")));

        insert("serv_pump_station_real", "CODE, DATA_TIME, OUTLET_PRESSURE", pump.getCode(), t0, 0.35);
        insert("serv_water_station_real", "CODE, DATA_TIME, TODAY_FLOW", station.getCode(), t0, 30.0);
        // Dialogs look the site up by type and id; for type 4, the todayYield field carries the
        // station's TODAY_FLOW.
        assertThat(dialog(2, pump.getId(), "waterSupplyStation").getDouble("outletPressure")).isEqualTo(0.35);
        // 水站的今日供水量取今日流量
        assertThat(dialog(4, station.getId(), "waterSupply").getDouble("todayYield")).isEqualTo(30.0);
        read(new WaterSupplyPumpStationData(), "泵站", yesterdayNoon, "outletPressure", 0.3);
        read(new WaterSupplyPumpStationData(), "泵站", today.minusDays(3), "outletPressure", 0.2);
        // A one-day window from 0:00 yesterday to 0:00 today, which holds the 0.3 at yesterday
        // noon but not the 0.2 from three days ago.
        JSONArray pumpLine = line(2, pump.getId(), 1);
        assertThat(pumpLine).extracting(x -> ((JSONObject) x).getString("legend")).containsExactly("出水压力", "进水压力", "瞬时流量");
        assertThat(points(pumpLine.getJSONObject(0))).containsExactly(y12 + "=0.3");

        // 查不到的站点、时间段内没有读数：空；类型 3、4、5、7 查不到站点时原版就抛空指针，不在这里
        assertThat(List.of(line(2, -1L, 1), line(3, -1L, 1), line(4, -1L, 1), line(4, station.getId(), 1))).allMatch(List::isEmpty);
        // For an unknown id, parts 1, 2 and 6 still come back as objects, but every value in them
        // is null.
        for (var part : Map.of(1, "waterSource", 2, "waterSupplyStation", 6, "waterConservationEnterprise").entrySet()) {
            assertThat(dialog(part.getKey(), -1L, part.getValue())).as(part.getValue()).isNotNull()
                    .allSatisfy((k, v) -> assertThat(v).as(k).isNull());
        }
    }

    /**
     * 像消息同步那样写入站点：编码、名称都是 u + kind，有乡镇的在虎山街道
     */
    private <T> T add(IService<T> service, String kind) {
        // Code and name are both u + kind, so cleanUp finds the site by either column; township 2
        // places it in the township checked above.
        T station = BeanUtil.toBean(Map.of("code", u + kind, "name", u + kind, "longitude", "118.6", "latitude", "28.7", "township", 2L),
                service.getEntityClass());
        // save writes the generated id back into the entity, which the tests then pass to the
        // endpoints.
        service.save(station);
        return station;
    }

    /**
     * 按 DataInputService 的存法给站点 u + kind 写入一条读数，fields 为 字段,值 成对
     */
    private void read(CollectionBaseData reading, String kind, LocalDateTime time, Object... fields) {
        // fields alternates names and values, so (todayYield, 120.0) sets one field; an odd count
        // fails on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            BeanUtil.setFieldValue(reading, (String) fields[i], fields[i + 1]);
        }
        reading.setDeviceCode(u + kind);
        // Stored as text in F's format; the expected points are built with the same format.
        reading.setDataTime(F.format(time));
        reading.setCreateTime(F.format(LocalDateTime.now()));
        reading.setUpdateTime(F.format(LocalDateTime.now()));
        // Saves into the collection mapped to the reading's class, so each kind of reading lands
        // where its endpoint reads it.
        mongoTemplate.save(reading, mongoTemplate.getCollectionName(reading.getClass()));
    }

    private void insert(String table, String columns, Object... values) {
        // One placeholder per value, so three values give (?, ?, ?). At least one value is needed,
        // since repeat(-1) throws.
        jdbc.update("INSERT INTO " + table + " (" + columns + ") VALUES (?" + ", ?".repeat(values.length - 1) + ")", values);
    }

    /**
     * 自己的水厂、水站的累计供水量
     */
    private List<Integer> totals() {
        // ORDER BY TYPE puts the factory (3) before the station (4), the order that
        // containsExactly relies on.
        return jdbc.queryForList("SELECT WATER_QUANTITY FROM serv_water_quantity_total WHERE CODE LIKE ? ORDER BY TYPE", Integer.class, u + "%");
    }

    private JSONObject dialog(int type, long id, String part) throws Exception {
        return api.ok(get(P + "dialogDetail").param("type", "" + type).param("id", "" + id)).getJSONObject(part);
    }

    /**
     * 弹窗折线：days 天前 0 点到今天 0 点
     */
    private JSONArray line(int type, long id, int days) throws Exception {
        // startTime is 0:00 a given number of days ago, so days = 1 covers the whole of yesterday.
        return api.list(get(P + "dialogLine").param("type", "" + type).param("id", "" + id)
                .param("startTime", F.format(today.minusDays(days))).param("endTime", t0));
    }

    private static JSONObject named(JSONArray list, String name) {
        return named(list, name, "name");
    }

    /**
     * Returns the first entry whose key equals name, or fails with an AssertionError that prints
     * the whole list.
     */
    private static JSONObject named(JSONArray list, String name, String key) {
        return list.stream().map(JSONObject.class::cast).filter(x -> name.equals(x.getString(key))).findFirst()
                .orElseThrow(() -> new AssertionError("no " + name + " in " + list));
    }

    /**
     * key 为 name 的那项的值，没有时 0
     */
    private static double value(JSONArray list, String key, String name) {
        // Returning 0 for an absent entry lets a snapshot taken before the site had any data count
        // as zero.
        return list.stream().map(JSONObject.class::cast).filter(x -> name.equals(x.getString(key)))
                .mapToDouble(x -> x.getDoubleValue("value")).findFirst().orElse(0);
    }

    private static long grown(JSONObject before, JSONObject after, String part, String name) {
        // The difference is truncated to a whole number by the long cast.
        return (long) (value(after.getJSONArray(part), "name", name) - value(before.getJSONArray(part), "name", name));
    }

    private static long warnings(JSONArray days, String day, String hour) {
        // Finds the day's entry, then the hour's count inside its dataList; an absent day or hour
        // counts as 0.
        return days.stream().map(JSONObject.class::cast).filter(x -> day.equals(x.getString("dateTime"))).findFirst()
                .map(x -> (long) value(x.getJSONArray("dataList"), "dateTime", hour)).orElse(0L);
    }

    /**
     * 折线的点：时间=值
     */
    private static List<String> points(JSONObject legend) {
        JSONArray list = legend.getJSONArray("dataList");
        // A legend without a dataList gives an empty list, so tests can assert emptiness instead
        // of handling null.
        return list == null ? List.of() : list.stream().map(JSONObject.class::cast)
                .map(x -> x.getString("dateTime") + "=" + x.getString("value")).toList();
    }
}
