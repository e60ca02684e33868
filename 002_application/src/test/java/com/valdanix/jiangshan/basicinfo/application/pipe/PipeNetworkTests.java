/*
 * Spring Boot integration tests for the pipe-network flowmeter, liquidometer and indicator
 * endpoints, rain stations, rivers and the monthly rainfall job, driven through MockMvc as one
 * freshly created staff user. The class uses one test instance, so uid, staffId and api are set
 * once in signIn and shared by every test. Each row a test writes carries uid in its code, name or
 * STID, which lets removeRows delete them with LIKE patterns. Meter readings go into MongoDB
 * through readings, and station rows go in through plain SQL. This month's rainfall statistics row
 * is saved before any test and put back afterwards, because the job rewrites it.
 */
package com.valdanix.jiangshan.basicinfo.application.pipe;

import static com.valdanix.jiangshan.basicinfo.application.Calls.find;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.within;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.conf.MyDetailQuartzJobBean;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BaseData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainfallMonth;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.River;
import com.valdanix.jiangshan.basicinfo.application.job.RainfallMonthQuartz;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkFlowmeterService;
import com.valdanix.jiangshan.basicinfo.application.service.PipeNetworkLiquidometerService;
import com.valdanix.jiangshan.basicinfo.application.service.RainStationService;
import com.valdanix.jiangshan.basicinfo.application.service.RainfallMonthService;
import com.valdanix.jiangshan.basicinfo.application.service.RiverService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.TriggerKey;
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
 * 管网流量计、液位计（读数在 MongoDB）、管网指标、雨量站、河道（行由外部平台同步，这里直接插入）与月降雨量定时任务
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PipeNetworkTests {

    /**
     * START and END are the query bounds and also two of the reading times, so the tests expect
     * both ends of the range to be included.
     */
    private static final String START = "2025-03-01 00:00:00";
    private static final String END = "2025-03-31 23:59:59";
    /** 读数时间：三月的头尾两条，二月末、四月初各一条 */
    private static final List<String> TIMES = List.of(START, END, "2025-02-28 23:59:59", "2025-04-01 00:00:00");

    @Autowired
    private MockMvc mvc;
    @Resource
    private PipeNetworkFlowmeterService flowmeterService;
    @Resource
    private PipeNetworkLiquidometerService liquidometerService;
    @Resource
    private RainStationService rainStationService;
    @Resource
    private RiverService riverService;
    @Resource
    private RainfallMonthQuartz rainfallMonthQuartz;
    @Resource
    private RainfallMonthService rainfallMonthService;
    @Resource
    private Scheduler scheduler;
    @Resource
    private TownshipService townshipService;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private MongoTemplate mongoTemplate;
    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private RabbitTemplate rabbitTemplate;

    /**
     * Random eight-character tag put into every code, name and STID this instance creates, so
     * cleanup can find them with LIKE '%uid%'.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Captured once, so the snapshot in before, the dates built by day and the cleanup in
     * removeRows all use the same month.
     */
    private final YearMonth month = YearMonth.now();
    /** 测试前本月的降雨统计行（没有为 null），测试后还原 */
    private RainfallMonth before;
    private long staffId;
    private Calls api;

    /**
     * Runs before any test can trigger the rainfall job, so before holds the row as it was with no
     * test data in it.
     */
    @BeforeAll
    void signIn() throws Exception {
        before = thisMonth();
        staffId = NewStaff.create(orgStaffService, "pipe" + uid, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "pipe" + uid));
    }

    /**
     * Each pattern matches how the helpers build values. FM/LM/K codes and 指标/拒绝/河道 names contain
     * uid, as do the K…uid and K100x…uid STIDs.
     */
    @AfterAll
    void removeRows() {
        String mine = "%" + uid + "%";
        List.of("basic_pipe_network_flowmeter", "basic_pipe_network_liquidometer", "basic_rain_station")
                .forEach(t -> jdbcTemplate.update("DELETE FROM " + t + " WHERE CODE LIKE ?", mine));
        List.of("basic_pipe_network_indicator", "basic_river")
                .forEach(t -> jdbcTemplate.update("DELETE FROM " + t + " WHERE NAME LIKE ?", mine));
        List.of("serv_auto_station_real", "dts_auto_station_data")
                .forEach(t -> jdbcTemplate.update("DELETE FROM " + t + " WHERE STID LIKE ?", mine));
        // The regex matches any code containing uid, so it also removes the FX readings that have
        // no meter.
        Query readings = new Query(Criteria.where("code").regex(uid));
        List.of(PipeNetworkFlowData.COLLECTION, PipeNetworkLiquidData.COLLECTION).forEach(c -> mongoTemplate.remove(readings, c));
        // If no row existed before the tests, the job created one and it is deleted; otherwise
        // updateById writes the saved values back over the job's totals.
        if (before == null) {
            jdbcTemplate.update("DELETE FROM serv_rainfall_month WHERE YEAR = ? AND MONTH = ?", month.getYear(), month.getMonthValue());
        } else {
            rainfallMonthService.updateById(before);
        }
        NewStaff.remove(jdbcTemplate, staffId);
    }

    /**
     * Two meters are saved in townships 1 and 2. Only the second gets readings, plus one set under
     * an FX code that no flowmeter owns. The data endpoint must return only meter readings inside
     * the time range.
     */
    @Test
    void flowmetersFilterPageUpdateAndReturnOnlyTheirReadingsInTheTimeRange() throws Exception {
        PipeNetworkFlowmeter first = flowmeter(1L);
        PipeNetworkFlowmeter second = flowmeter(2L);
        readings(PipeNetworkFlowData::new, PipeNetworkFlowData.COLLECTION, second.getCode(), (d, i) -> d.setFlow(10.0 + i));
        // 编码含关键字但不是流量计的读数不返回
        readings(PipeNetworkFlowData::new, PipeNetworkFlowData.COLLECTION, "FX" + uid, (d, i) -> d.setFlow(99.0));

        // uid matches both meters, so total 1 shows the township filter leaves out the township-2
        // meter.
        JSONObject township = api.ok(get("/pipeNetworkFlowmeter/page").param("keywords", uid).param("township", "1"));
        assertThat(township.getLong("total")).isEqualTo(1);
        assertThat(township.getJSONArray("records").getJSONObject(0)).containsEntry("id", first.getId().intValue())
                .containsEntry("townshipName", townshipService.getById(1L).getName());

        // Changes the second meter's township to 3 and sets a pipe code; the detail call then
        // checks that townshipName is looked up from the new township.
        api.post("/pipeNetworkFlowmeter/update", Map.of("id", second.getId(), "township", 3, "pipeCode", "GD" + uid));
        assertThat(api.ok(get("/pipeNetworkFlowmeter/detail/" + second.getId()))).containsEntry("pipeCode", "GD" + uid)
                .containsEntry("townshipName", townshipService.getById(3L).getName());

        JSONArray data = api.list(get("/pipeNetworkFlowmeter/data").param("keywords", uid)
                .param("startTime", START).param("endTime", END));
        // Exactly END then START means readings come newest first, and the February and April
        // readings are dropped by the range.
        assertThat(data).extracting(d -> ((JSONObject) d).getString("dataTime")).containsExactly(END, START);
        assertThat(data.getJSONObject(0)).containsEntry("code", second.getCode()).containsEntry("name", second.getName())
                .containsEntry("onlineStatusName", "在线");
        // The END reading is index 1 in TIMES, so its flow is 10.0 + 1 = 11.0.
        assertThat(data.getJSONObject(0).getDouble("flow")).isEqualTo(11.0);
        // Without a range, all four readings of the second meter come back; the four FX readings
        // are still excluded.
        assertThat(api.list(get("/pipeNetworkFlowmeter/data").param("keywords", uid))).hasSize(4);
    }

    /**
     * Meters in townships 4 and 5, with readings only on the first; the township-4 filter must
     * count just one.
     */
    @Test
    void liquidometersFilterByTownshipUpdateAndReturnTheirReadingsInTheTimeRange() throws Exception {
        PipeNetworkLiquidometer first = liquidometer(4L);
        liquidometer(5L);
        readings(PipeNetworkLiquidData::new, PipeNetworkLiquidData.COLLECTION, first.getCode(),
                (d, i) -> d.setLiquidLevelDifference(0.5 + i));

        JSONObject township = api.ok(get("/pipeNetworkLiquidometer/page").param("keywords", uid).param("township", "4"));
        assertThat(township.getLong("total")).isEqualTo(1);

        api.post("/pipeNetworkLiquidometer/update", Map.of("id", first.getId(), "township", 6, "pipeCode", "GD" + uid));
        assertThat(api.ok(get("/pipeNetworkLiquidometer/detail/" + first.getId()))).containsEntry("pipeCode", "GD" + uid)
                .containsEntry("townshipName", townshipService.getById(6L).getName());

        JSONArray data = api.list(get("/pipeNetworkLiquidometer/data").param("keywords", first.getCode())
                .param("startTime", START).param("endTime", END));
        // Values are 0.5 + i, so END (index 1) gives 1.5 and START (index 0) gives 0.5, newest
        // first.
        assertThat(data).extracting(d -> ((JSONObject) d).getDouble("liquidLevelDifference")).containsExactly(1.5, 0.5);
    }

    /**
     * A save without id creates the indicator; a second save with the listed id changes it in
     * place, so the name still appears only once.
     */
    @Test
    void indicatorIsSavedListedModifiedAndShown() throws Exception {
        String name = "指标" + uid;
        api.post("/pipeNetworkIndicator/saveOrModify", indicator(null, name, 2, "85"));
        JSONObject listed = indicators(name).get(0);
        assertThat(listed.getDouble("value")).isEqualTo(85.0);

        long id = listed.getLongValue("id");
        api.post("/pipeNetworkIndicator/saveOrModify", indicator(id, name, 1, "1234.56"));
        JSONObject detail = api.ok(get("/pipeNetworkIndicator/detail/" + id));
        assertThat(detail).containsEntry("type", 1).containsEntry("unit", "单位");
        assertThat(detail.getDouble("value")).isEqualTo(1234.56);
        assertThat(indicators(name)).hasSize(1);
    }

    /**
     * Type 2 takes an integer percent from 0 to 100, and a missing value gets the same message.
     * Type 1 allows up to 100000 with two decimals. The empty list at the end shows that none of
     * the refused saves was stored.
     */
    @Test
    void indicatorWithoutItsValueOrOutOfItsTypesRangeIsRefused() throws Exception {
        String name = "拒绝" + uid;
        String percent = "请输入数值范围为[0-100]内的正整数";
        api.refused("/pipeNetworkIndicator/saveOrModify", indicator(null, name, 2, null), percent);
        api.refused("/pipeNetworkIndicator/saveOrModify", indicator(null, name, 2, "101"), percent);
        api.refused("/pipeNetworkIndicator/saveOrModify", indicator(null, name, 1, "100000.01"),
                "请输入数值范围为[0-100000]内的数值，并保留两位小数");
        assertThat(indicators(name)).isEmpty();
    }

    /**
     * Real-time rows are inserted out of time order. The station's newest value must be picked by
     * TIME (09:00, pr 2.5), not by insertion order. History rows are written at all four TIMES.
     */
    @Test
    void rainStationsFilterAndCarryTheirNewestRealValueAndReturnReadingsInTheTimeRange() throws Exception {
        RainStation first = station(1L);
        RainStation second = station(2L);
        // 最新值按时次取，不是第一条也不是最后一条
        real(first.getCode(), "2025-03-01 08:00:00", 1.0);
        real(first.getCode(), "2025-03-01 09:00:00", 2.5);
        real(first.getCode(), "2025-03-01 07:00:00", 0.5);
        real(second.getCode(), "2025-03-01 07:00:00", 0.3);
        // indexOf works as an index because the TIMES entries are distinct, giving PR 0.1, 1.1,
        // 2.1, 3.1.
        TIMES.forEach(time -> data(first.getCode(), time, 0.1 + TIMES.indexOf(time), 0));

        JSONObject township = api.ok(get("/rainStation/page").param("keywords", uid).param("township", "1"));
        assertThat(township.getLong("total")).isEqualTo(1);
        assertThat(township.getJSONArray("records").getJSONObject(0)).containsEntry("id", first.getId().intValue())
                .containsEntry("townshipName", townshipService.getById(1L).getName()).containsEntry("time", "2025-03-01T09:00:00");
        assertThat(township.getJSONArray("records").getJSONObject(0).getDouble("pr")).isEqualTo(2.5);
        assertThat(find(api.list(get("/rainStation/list")), second.getId()).getDouble("pr")).isEqualTo(0.3);
        assertThat(api.ok(get("/rainStation/detail/" + first.getId()))).containsEntry("time", "2025-03-01T09:00:00");
        // A missing id answers with code 1 and a message rather than an empty record.
        assertThat(api.result(get("/rainStation/detail/-1"))).containsEntry("code", 1).containsEntry("msg", "数据不存在");

        JSONArray data = api.list(get("/rainStation/data").param("keywords", uid).param("startTime", START).param("endTime", END));
        assertThat(data).extracting(d -> ((JSONObject) d).getString("dataTime")).containsExactly(END, START);
        assertThat(data.getJSONObject(0)).containsEntry("code", first.getCode()).containsEntry("name", first.getName());
        // The END history row is index 1, so its rainfall is 0.1 + 1 = 1.1.
        assertThat(data.getJSONObject(0).getDouble("rainfall")).isEqualTo(1.1);
        assertThat(api.list(get("/rainStation/data").param("keywords", uid))).hasSize(4);
    }

    /**
     * The test publishes insert messages to the real-data queue and polls until the listener has
     * created the station. It then sends an older reading and checks that the stored real-time PR
     * stays at the first message's 0.
     */
    @Test
    void aRainStationThatOnlySendsInsertReadingsIsCreatedFromThem() throws Exception {
        // 不含 uid：不进别的雨量站测试按 uid 查的结果，这里自己删
        String code = "KI" + UUID.randomUUID().toString().substring(0, 8);
        // Millisecond timestamps are used for dataTime and opTime in the published messages.
        long time = Calls.epochMillis(LocalDateTime.of(2025, 3, 1, 10, 0));
        try {
            Calls.publish(rabbitTemplate, "jiangshan-auto-station-real-data", Map.of("opType", "insert", "dataCode", code, "dataTime", time,
                    "opTime", time, "stationName", "插入雨量站" + code, "address", "江山市", "pr", "0", "ws", "null", "wd", "null"));
            // Processing is asynchronous, so await polls the page until the predicate holds
            // instead of reading it once.
            JSONObject page = Calls.await(() -> api.ok(get("/rainStation/page").param("keywords", code)), p -> p.getLongValue("total") == 1);
            assertThat(page.getJSONArray("records").getJSONObject(0)).containsEntry("code", code)
                    .containsEntry("name", "插入雨量站" + code).containsEntry("address", "江山市");
            // 晚到的旧读数只进历史，不覆盖实时值
            long earlier = Calls.epochMillis(LocalDateTime.of(2025, 3, 1, 9, 0));
            Calls.publish(rabbitTemplate, "jiangshan-auto-station-real-data", Map.of("opType", "insert", "dataCode", code, "dataTime", earlier,
                    "opTime", earlier, "stationName", "改名雨量站" + code, "address", "江山市", "pr", "5", "ws", "null", "wd", "null"));
            // 站名在实时值之后才改：改了就说明这条已处理完
            Calls.await(() -> api.ok(get("/rainStation/page").param("keywords", code)).getJSONArray("records").getJSONObject(0).getString("name"),
                    ("改名雨量站" + code)::equals);
            assertThat(jdbcTemplate.queryForObject("SELECT PR FROM serv_auto_station_real WHERE STID = ?", Double.class, code)).isZero();
        } finally {
            jdbcTemplate.update("DELETE FROM basic_rain_station WHERE CODE = ?", code);
            List.of("serv_auto_station_real", "dts_auto_station_data").forEach(t -> jdbcTemplate.update("DELETE FROM " + t + " WHERE STID = ?", code));
        }
    }

    /**
     * Three rivers share uid in their names, and the third is flagged deleted. The name filter
     * must count only the two live ones, and page size 1 must still report total 2.
     */
    @Test
    void riversFilterByNameAndPageWithoutDeletedOnes() throws Exception {
        River first = river("甲", false);
        River second = river("乙", false);
        river("丙", true);

        JSONObject page = api.ok(get("/river/page").param("name", uid).param("size", "1"));
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("records")).hasSize(1);
        // The full name of the second river matches only that river, since the suffix comes before
        // uid.
        JSONObject named = api.ok(get("/river/page").param("name", second.getName()));
        assertThat(named.getJSONArray("records")).extracting(r -> ((JSONObject) r).getString("code")).containsExactly(second.getCode());
        assertThat(find(api.list(get("/river/riverList")), first.getId())).containsEntry("riverLevel", "县级");
    }

    /**
     * The job is called directly. Its month total covers every station in the table, so the test
     * compares it against the baseline taken just before.
     */
    @Test
    void monthlyRainJobSumsTheLastReadingOfEachStationDayAndHour() throws Exception {
        double base = baseline();
        // K1001 1号 8 点取 08:55 的 2.0，9 点 3.0；K1002 1号 8 点另算 0.5，2号 10 点 4.0：共 9.5
        data("K1001" + uid, day(1, "08:05"), 1.5, 0);
        data("K1001" + uid, day(1, "08:55"), 2.0, 0);
        data("K1001" + uid, day(1, "09:10"), 3.0, 0);
        data("K1002" + uid, day(1, "08:10"), 0.5, 0);
        data("K1002" + uid, day(2, "10:00"), 4.0, 0);
        // 已删除的、上月末的、下月初的不算
        data("K1001" + uid, day(1, "08:59"), 100.0, 1);
        data("K1001" + uid, month.minusMonths(1).atEndOfMonth().atTime(23, 30), 100.0, 0);
        data("K1001" + uid, month.plusMonths(1).atDay(1).atStartOfDay(), 100.0, 0);

        // Runs the aggregation synchronously in this thread, so the totals can be read right
        // after.
        rainfallMonthQuartz.getAutoStationData();

        JSONArray months = monthData();
        assertThat(months).hasSize(1);
        assertThat(months.getJSONObject(0)).containsEntry("year", month.getYear()).containsEntry("month", month.getMonthValue());
        // The checks are against year and month from YearMonth.now(), so the job is expected to
        // total the current month.
        assertThat(months.getJSONObject(0).getDouble("rainfall") - base).isCloseTo(9.5, within(1e-6));
    }

    /**
     * The test checks that the cron trigger's job detail uses MyDetailQuartzJobBean, then fires it
     * through the scheduler and waits for the job, which runs on another thread, to add the new
     * reading.
     */
    @Test
    void firingTheQuartzTriggerRunsTheRainJobThroughMyDetailQuartzJobBean() throws Exception {
        Trigger trigger = scheduler.getTrigger(TriggerKey.triggerKey("rainfallMonthCronTrigger"));
        assertThat(scheduler.getJobDetail(trigger.getJobKey()).getJobClass()).isEqualTo(MyDetailQuartzJobBean.class);
        double base = baseline();
        data("K1003" + uid, day(3, "14:20"), 0.75, 0);

        scheduler.triggerJob(trigger.getJobKey());

        double rainfall = base;
        // Polls at most 100 times at 100 ms, about ten seconds, and stops once the total has risen
        // by 0.75.
        for (int i = 0; i < 100 && Math.abs(rainfall - base - 0.75) > 1e-6; i++) {
            Thread.sleep(100);
            rainfall = monthData().getJSONObject(0).getDouble("rainfall");
        }
        assertThat(rainfall - base).isCloseTo(0.75, within(1e-6));
    }

    /**
     * The list endpoint takes no filter here, so the result is narrowed by exact name in the test.
     */
    private List<JSONObject> indicators(String name) throws Exception {
        return api.list(get("/pipeNetworkIndicator/listPipeNetworkIndicator")).stream().map(JSONObject.class::cast)
                .filter(i -> name.equals(i.getString("name"))).collect(Collectors.toList());
    }

    /**
     * value is passed as text, so a null or out-of-range value reaches the server's own
     * validation; id null means create.
     */
    private static JSONObject indicator(Long id, String name, int type, String value) {
        return new JSONObject().fluentPut("id", id).fluentPut("name", name).fluentPut("type", type).fluentPut("unit", "单位")
                .fluentPut("value", value);
    }

    /**
     * The code is FM + uid + township, for example township 2 gives FM<uid>2. save fills in the id
     * the tests use later.
     */
    private PipeNetworkFlowmeter flowmeter(Long township) {
        PipeNetworkFlowmeter meter = new PipeNetworkFlowmeter();
        meter.setCode("FM" + uid + township);
        meter.setName("流量计" + township);
        meter.setTownship(township);
        flowmeterService.save(meter);
        return meter;
    }

    private PipeNetworkLiquidometer liquidometer(Long township) {
        PipeNetworkLiquidometer meter = new PipeNetworkLiquidometer();
        meter.setCode("LM" + uid + township);
        meter.setName("液位计" + township);
        meter.setTownship(township);
        liquidometerService.save(meter);
        return meter;
    }

    /** 按 TIMES 写四条读数（code、yyyy-MM-dd HH:mm:ss 文本的 dataTime） */
    private <T extends BaseData> void readings(Supplier<T> factory, String collection, String code, BiConsumer<T, Integer> values) {
        for (int i = 0; i < TIMES.size(); i++) {
            T data = factory.get();
            values.accept(data, i);
            data.setCode(code);
            data.setDataTime(TIMES.get(i));
            data.setOnlineStatus(1);
            mongoTemplate.save(data, collection);
        }
    }

    /**
     * 当月合计含表里所有站的数据，只比较前后的差：放一条 PR 为 0 的本月数据（有数据任务才写），跑任务，返回此时的合计
     */
    private double baseline() {
        // Day 1 at 00:00 with PR 0 leaves the total unchanged but makes sure the month has data.
        data("K1000" + uid, day(1, "00:00"), 0.0, 0);
        rainfallMonthQuartz.getAutoStationData();
        return thisMonth().getRainfall();
    }

    /**
     * Returns null when the job has not yet written a row for this month, which is what before
     * records.
     */
    private RainfallMonth thisMonth() {
        return rainfallMonthService.getOne(Wrappers.lambdaQuery(RainfallMonth.class)
                .eq(RainfallMonth::getYear, month.getYear()).eq(RainfallMonth::getMonth, month.getMonthValue()));
    }

    private JSONArray monthData() throws Exception {
        return api.list(get("/rainStation/monthData").param("year", String.valueOf(month.getYear()))
                .param("month", String.valueOf(month.getMonthValue())));
    }

    /**
     * For a month of 2025-03, day(1, "08:05") builds "2025-03-01T08:05", which is parsed as an ISO
     * local date-time.
     */
    private LocalDateTime day(int day, String time) {
        return LocalDateTime.parse(month.atDay(day) + "T" + time);
    }

    private RainStation station(Long township) {
        RainStation station = new RainStation();
        station.setCode("K" + uid + township);
        station.setName("雨量站" + township);
        station.setTownship(township);
        rainStationService.save(station);
        return station;
    }

    /**
     * Real-time table rows are written with IS_DELETED 0 and the time as text.
     */
    private void real(String stid, String time, double pr) {
        jdbcTemplate.update("INSERT INTO serv_auto_station_real (STID, TIME, PR, IS_DELETED) VALUES (?, ?, ?, 0)", stid, time, pr);
    }

    /**
     * time is typed Object so both the text TIMES and LocalDateTime values from day can be bound.
     */
    private void data(String stid, Object time, double pr, int deleted) {
        jdbcTemplate.update("INSERT INTO dts_auto_station_data (STID, TIME, PR, IS_DELETED) VALUES (?, ?, ?, ?)", stid, time, pr, deleted);
    }

    /**
     * The deleted flag is set directly on the entity, so the page test can check that such rows
     * are hidden.
     */
    private River river(String suffix, boolean deleted) {
        River river = new River();
        river.setCode("HD" + uid + suffix);
        river.setName("河道" + suffix + uid);
        river.setRiverLevel("县级");
        river.setDeleted(deleted);
        riverService.save(river);
        return river;
    }
}
