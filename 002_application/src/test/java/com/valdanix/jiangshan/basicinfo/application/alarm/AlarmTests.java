/*
 * Integration tests that call the alarm jobs directly instead of waiting for their schedules. Each
 * test seeds meters and readings whose codes start with AL plus a per-instance uid, runs the job
 * methods, and then checks basic_alarm through AlarmMapper and the REST views through Calls as a
 * newly created staff member. Readings go into the SQL real-time tables through JdbcTemplate, or
 * into MongoDB for the chart. Cleanup after each test deletes rows by that code prefix, the
 * staff's messages, the Mongo documents whose code contains the uid, and the staff.
 */
package com.valdanix.jiangshan.basicinfo.application.alarm;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Alarm;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkFlowmeter;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.PipeNetworkLiquidometer;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.AlarmMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkFlowmeterMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.PipeNetworkLiquidometerMapper;
import com.valdanix.jiangshan.basicinfo.application.job.AlarmMessageQuartz;
import com.valdanix.jiangshan.basicinfo.application.job.AlarmReportQuartz;
import com.valdanix.jiangshan.basicinfo.application.job.FlowmeterAlarmQuartz;
import com.valdanix.jiangshan.basicinfo.application.job.LiquidAlarmQuartz;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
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
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 预警任务、警情中心、频次、报表、消息、数据查询和导出。任务扫描全部设备：只断言本次编码（AL+uid）的行，用完删除
 */
@SpringBootTest
@AutoConfigureMockMvc
class AlarmTests {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String MARCH_START = "2026-03-01 00:00:00";
    /**
     * The third time is one second past the March range end used below, so ranged queries see two
     * readings and unranged ones see all three.
     */
    private static final List<String> TIMES = List.of(MARCH_START, "2026-03-20 08:00:00", "2026-04-01 00:00:00");

    @Autowired
    private MockMvc mvc;
    @Resource
    private PipeNetworkFlowmeterMapper flowmeterMapper;
    @Resource
    private PipeNetworkLiquidometerMapper liquidometerMapper;
    @Resource
    private AlarmMapper alarmMapper;
    @Resource
    private FlowmeterAlarmQuartz flowmeterAlarmQuartz;
    @Resource
    private LiquidAlarmQuartz liquidAlarmQuartz;
    @Resource
    private AlarmMessageQuartz alarmMessageQuartz;
    @Resource
    private AlarmReportQuartz alarmReportQuartz;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private MongoTemplate mongoTemplate;
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * JUnit makes a new instance for each test method by default, so every test gets its own
     * eight-character uid and its own code prefix.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    private long staffId;
    private Calls api;

    @BeforeEach
    void signIn() throws Exception {
        // A new staff in org 1 with no roles; the receivers and messages below are tied to this
        // staff id.
        staffId = NewStaff.create(orgStaffService, "alm" + uid, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "alm" + uid));
    }

    @AfterEach
    void removeRows() {
        // Every code built here starts with AL+uid (flow meters, V-prefixed level meters,
        // frequency rows), so one LIKE clears them from all seven tables.
        List.of("basic_alarm", "basic_alarm_report", "basic_message_receive", "serv_pipe_network_flow_real",
                "serv_pipe_network_liquid_real", "basic_pipe_network_flowmeter", "basic_pipe_network_liquidometer")
                .forEach(t -> jdbcTemplate.update("DELETE FROM " + t + " WHERE CODE LIKE ?", "AL" + uid + "%"));
        jdbcTemplate.update("DELETE FROM basic_message WHERE RECEIVE_STAFF_ID = ?", staffId);
        // The regex matches the uid anywhere in code, which covers the AL+uid prefix.
        mongoTemplate.remove(new Query(Criteria.where("code").regex(uid)), PipeNetworkFlowData.COLLECTION);
        NewStaff.remove(jdbcTemplate, staffId);
    }

    @Test
    void flowAboveThresholdRaisesAnAlarmThatTheCentreShows() throws Exception {
        PipeNetworkFlowmeter meter = flowmeter("F", 10.0);
        String code = meter.getCode();
        String name = meter.getName();
        // The older reading is the higher one, so the alarm value 12.5 shows that the job judged
        // the newest reading.
        flow(code, ago(120), 30.0);
        flow(code, ago(10), 12.5);

        flowmeterAlarmQuartz.getFlowmeterRecords();
        Alarm alarm = single(code);
        // Device type 1 with alarm type 2 is a flow-meter threshold alarm; a null duration means
        // it is still open.
        assertThat(alarm).extracting(Alarm::getDeviceType, Alarm::getAlarmType, Alarm::getValue, Alarm::getDuration)
                .containsExactly(1, 2, 12.5, null);
        assertThat(alarm.getAlarmDesc()).endsWith("位于" + meter.getAddress() + "的" + name + "发生流量预警");
        // 仍超标：同一条预警更新监测值
        flow(code, ago(5), 15.0);
        flowmeterAlarmQuartz.getFlowmeterRecords();
        assertThat(single(code).getValue()).isEqualTo(15.0);

        // Page filter "1" also returns this type-2 alarm, so it covers both threshold kinds, while
        // "3" does not match.
        assertThat(only("/earlyWarn/alarmPage", "alarmType", "2", "name", name)).containsEntry("name", name)
                .containsEntry("alarmTypeName", "阈值预警").containsEntry("threshold", BigDecimal.valueOf(10.0));
        assertThat(total("/earlyWarn/alarmPage", "alarmType", "1", "name", name)).isEqualTo(1);
        assertThat(total("/earlyWarn/alarmPage", "alarmType", "3", "name", name)).isZero();
        // The real-time page accepts a comma list of types; "1,3" still finds the open flow alarm.
        assertThat(total("/earlyWarn/piperNetWorkRealTimePage", "alarmType", "1,3", "name", name)).isEqualTo(1);
    }

    @Test
    void removalEndsTheAlarmWithAMessageAndTheReportJobCountsTheDay() throws Exception {
        PipeNetworkFlowmeter meter = flowmeter("R", 10.0);
        String code = meter.getCode();
        receivers(code);
        flow(code, ago(10), 12.5);
        flowmeterAlarmQuartz.getFlowmeterRecords();
        Alarm alarm = single(code);

        // Removal sets the duration, marks the alarm as messaged and sends the receiver an unread
        // type-3 message; the real-time page then no longer lists it.
        assertThat(api.ret(post("/earlyWarn/removeAlarm/" + alarm.getId()))).isEqualTo(true);
        assertThat(single(code)).extracting(a -> a.getDuration() != null, Alarm::getIsSendMessage).containsExactly(true, true);
        assertThat(message()).containsEntry("messageType", 3).containsEntry("isRead", false)
                .containsEntry("messageDesc", "[阈值预警解除]:" + alarm.getAlarmDesc() + "，已解除预警");
        assertThat(total("/earlyWarn/piperNetWorkRealTimePage", "name", meter.getName())).isZero();

        // 仍超标：下一次任务另起一条，再解除
        flow(code, ago(5), 14.0);
        flowmeterAlarmQuartz.getFlowmeterRecords();
        // Index 1 is the second alarm, because alarms orders by id.
        api.ret(post("/earlyWarn/removeAlarm/" + alarms(code).get(1).getId()));
        // The report job runs twice, yet the counts below stay at 2, so a repeated run for the
        // same day does not add the alarms again.
        alarmReportQuartz.getAlarmRecords();
        alarmReportQuartz.getAlarmRecords();
        String today = LocalDate.now().toString();
        // maxValue 14.0 is the larger of the alarm values 12.5 and 14.0, and liftCount 2 counts
        // both removals; the row keeps alarmType 2 though filter 1 found it.
        assertThat(only("/alarmReport/page", "code", code, "alarmType", "1")).containsEntry("reportDate", today)
                .containsEntry("name", meter.getName()).containsEntry("deviceType", 1).containsEntry("alarmType", 2)
                .containsEntry("alarmCount", 2).containsEntry("liftCount", 2).containsEntry("maxValue", BigDecimal.valueOf(14.0));
        assertThat(total("/alarmReport/page", "alarmType", "2", "name", meter.getName(), "startDate", today,
                "endDate", today)).isEqualTo(1);
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // Type 3, device type 2 and a start date after today each filter the row out.
        assertThat(List.of(total("/alarmReport/page", "code", code, "alarmType", "3"), total("/alarmReport/page", "code", code,
                "deviceType", "2"), total("/alarmReport/page", "code", code, "startDate", tomorrow))).containsOnly(0L);
    }

    @Test
    void staleMeterGetsAnOfflineAlarmThatFreshReadingsReplaceAndEnd() throws Exception {
        PipeNetworkFlowmeter meter = flowmeter("O", 10.0);
        String code = meter.getCode();
        receivers(code);
        // A reading eight hours old makes the meter stale, so the job raises an offline alarm
        // (type 3) with no value.
        flow(code, ago(8 * 60), 12.5);

        flowmeterAlarmQuartz.getFlowmeterRecords();
        Alarm offline = single(code);
        assertThat(offline).extracting(Alarm::getDeviceType, Alarm::getAlarmType, Alarm::getValue).containsExactly(1, 3, null);
        assertThat(total("/earlyWarn/alarmPage", "alarmType", "3", "name", meter.getName())).isEqualTo(1);

        // 新读数超标：离线预警结束，另起流量预警
        flow(code, ago(10), 12.0);
        flowmeterAlarmQuartz.getFlowmeterRecords();
        assertThat(alarms(code)).extracting(Alarm::getAlarmType, a -> a.getDuration() != null, Alarm::getValue)
                .containsExactly(tuple(3, true, null), tuple(2, false, 12.0));

        // 新读数不超标：流量预警结束，接收人收到解除消息
        flow(code, ago(5), 5.0);
        // 5.0 is below the threshold of 10, so the flow alarm ends without a third row being
        // created.
        flowmeterAlarmQuartz.getFlowmeterRecords();
        List<Alarm> alarms = alarms(code);
        assertThat(alarms).hasSize(2);
        assertThat(alarms.get(1)).extracting(a -> a.getDuration() != null, Alarm::getIsSendMessage).containsExactly(true, true);
        // message requires exactly one message, so ending the offline alarm earlier sent none to
        // this receiver.
        JSONObject message = message();
        assertThat(message).containsEntry("messageType", 3);
        assertThat(message.getString("messageDesc")).startsWith("[阈值预警解除]:" + alarms.get(1).getAlarmDesc());
    }

    @Test
    void levelAboveThresholdRaisesAnAlarmOnlyOnMetersEnabledOnTheThresholdsPage() throws Exception {
        // Both meters get threshold 1.0; only the first is switched on (state 1).
        PipeNetworkLiquidometer enabled = liquidometer("L", 1);
        PipeNetworkLiquidometer disabled = liquidometer("D", 0);
        for (String code : List.of(enabled.getCode(), disabled.getCode())) {
            // Level 1.5 is above 1.0 for both meters, so the missing alarm on the second comes
            // from its state alone.
            jdbcTemplate.update("INSERT INTO serv_pipe_network_liquid_real (CODE, DATA_TIME, ONLINE_STATUS,"
                    + " LIQUID_LEVEL_DIFFERENCE) VALUES (?, ?, 1, 1.5)", code, ago(10));
        }

        liquidAlarmQuartz.getLiquidRecords();
        Alarm alarm = single(enabled.getCode());
        assertThat(alarm).extracting(Alarm::getDeviceType, Alarm::getAlarmType, Alarm::getValue).containsExactly(2, 1, 1.5);
        assertThat(alarms(disabled.getCode())).isEmpty();
        // The name filter takes a comma list; only the enabled meter's alarm comes back.
        assertThat(only("/earlyWarn/alarmPage", "deviceType", "2", "alarmType", "1", "name",
                enabled.getName() + "," + disabled.getName()))
                .containsEntry("name", enabled.getName()).containsEntry("threshold", BigDecimal.valueOf(1.0));

        // The thresholds page still lists the disabled meter, with state 0 and its threshold.
        assertThat(only("/earlyWarn/page", "type", "2", "name", disabled.getName())).containsEntry("code", disabled.getCode())
                .containsEntry("state", 0).containsEntry("threshold", BigDecimal.valueOf(1.0));
        assertThat(ok("/earlyWarn/detail", "type", "2", "id", enabled.getId().toString()))
                .containsEntry("name", enabled.getName()).containsEntry("state", 1);
        assertThat(api.list(get("/earlyWarn/getDropDownByTypes").param("types", "1,2")))
                .contains(enabled.getName(), disabled.getName());
        // Type 9 is refused with business code 1 and this message, not with an HTTP error.
        api.refused("/earlyWarn/modify", Map.of("type", 9, "id", enabled.getId(), "state", 1), "不存在该类型");
    }

    @Test
    void messageJobTellsReceiversOfAlarmsOpenForHalfAnHourOnceAndReadMarksThem() throws Exception {
        String code = flowmeter("M", 10.0).getCode();
        receivers(code);
        // The receivers saved for device type 1 are looked up by code alone, and they hold just
        // this staff.
        assertThat(api.list(get("/messageReceive/getStaffByCode").param("code", code)).toJavaList(Long.class))
                .containsExactly(staffId);
        flow(code, ago(10), 12.5);
        flowmeterAlarmQuartz.getFlowmeterRecords();

        // The alarm is under half an hour old, so the job sends nothing and leaves isSendMessage
        // null.
        alarmMessageQuartz.produceAlarmMessage();
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM basic_message WHERE RECEIVE_STAFF_ID = ?", Long.class,
                staffId)).isZero();
        assertThat(single(code).getIsSendMessage()).isNull();

        // Moving the alarm time back 40 minutes puts it past half an hour; the second run must not
        // send again, since message requires exactly one.
        jdbcTemplate.update("UPDATE basic_alarm SET ALARM_TIME = ALARM_TIME - INTERVAL 40 MINUTE WHERE CODE = ?", code);
        alarmMessageQuartz.produceAlarmMessage();
        alarmMessageQuartz.produceAlarmMessage();
        Alarm alarm = single(code);
        assertThat(alarm.getIsSendMessage()).isTrue();
        JSONObject message = message();
        assertThat(message).containsEntry("messageType", 2).containsEntry("isRead", false)
                .containsEntry("messageDesc", "[阈值预警]:" + alarm.getAlarmDesc());

        // The read endpoint takes a JSON list of message ids.
        api.post("/message/read", List.of(message.getLong("id")));
        assertThat(message()).containsEntry("isRead", true);
    }

    @Test
    void flowAndLevelAlarmsOpenOnOneCodeStopNeitherTheMessageNorTheFlowJob() throws Exception {
        String code = flowmeter("D", 10.0).getCode();
        // A level meter with the same code as the flow meter and no threshold settings.
        PipeNetworkLiquidometer level = new PipeNetworkLiquidometer();
        level.setCode(code);
        liquidometerMapper.insert(level);
        receivers(code);
        LocalDateTime at = LocalDateTime.now().minusMinutes(40);
        // Each pair is device type and alarm type: an open flow alarm (1, 2) and an open level
        // alarm (2, 1), both 40 minutes old.
        for (int[] type : new int[][]{{1, 2}, {2, 1}}) {
            jdbcTemplate.update("INSERT INTO basic_alarm (CODE, DEVICE_TYPE, ALARM_TYPE, ALARM_TIME) VALUES (?, ?, ?, ?)",
                    code, type[0], type[1], at);
        }

        // Exactly one message reaches this staff even though two alarms are open on the code.
        alarmMessageQuartz.produceAlarmMessage();
        assertThat(message()).containsEntry("messageType", 2);
        // 流量计没有读数：只结束它自己的预警，液位的那条不动
        flowmeterAlarmQuartz.getFlowmeterRecords();
        // Rows come ordered by id, so the flow alarm is first: it has ended while the level alarm
        // stays open.
        assertThat(alarms(code)).extracting(Alarm::getDeviceType, alarm -> alarm.getDuration() == null)
                .containsExactly(tuple(1, false), tuple(2, true));
    }

    @Test
    void frequencyCountsFlowAndLevelAlarmsTogetherAsThresholdAlarms() throws Exception {
        // 只有本次的预警落在这一秒
        LocalDateTime at = LocalDateTime.of(2001, 1, 1, 0, 0).plusSeconds(ThreadLocalRandom.current().nextInt(31_000_000));
        // Each code ends in its alarm type (AL+uid+2, +1, +3), so the three codes differ and all
        // match the cleanup prefix.
        for (int[] type : new int[][]{{1, 2}, {2, 1}, {1, 3}}) {
            jdbcTemplate.update("INSERT INTO basic_alarm (CODE, DEVICE_TYPE, ALARM_TYPE, ALARM_TIME, DURATION)"
                    + " VALUES (?, ?, ?, ?, 5)", "AL" + uid + type[1], type[0], type[1], at);
        }

        // Flow type 2 and level type 1 both count as alarmType 1, giving 2; the offline row counts
        // alone under 3.
        assertThat(frequency(at, at)).isEqualTo(Map.of(1, 2, 3, 1));
        // With deviceType 2, only the level alarm remains.
        assertThat(frequency(at, at, "deviceType", "2")).isEqualTo(Map.of(1, 1));
        // A range starting one second later finds no rows, so the bounds are compared to the
        // second.
        assertThat(frequency(at.plusSeconds(1), at.plusSeconds(9))).isEmpty();
    }

    @Test
    void dataSearchChartsTheReadingsInRangeAndExportDownloadsThemAsXlsx() throws Exception {
        // With no threshold the meter is only a data source, and the modify call is skipped.
        PipeNetworkFlowmeter meter = flowmeter("S", null);
        // Each time gets a Mongo document with flow 1, 2 or 3 and a SQL real-time row with flow 4,
        // 5 or 6, so the values show which store each endpoint reads.
        for (int i = 0; i < TIMES.size(); i++) {
            PipeNetworkFlowData data = new PipeNetworkFlowData();
            data.setCode(meter.getCode());
            data.setDataTime(TIMES.get(i));
            data.setOnlineStatus(1);
            data.setFlow(1.0 + i);
            mongoTemplate.save(data, PipeNetworkFlowData.COLLECTION);
            flow(meter.getCode(), TIMES.get(i), 4.0 + i);
        }

        String[] march = {"type", "1", "code", meter.getCode(), "startTime", MARCH_START, "endTime", "2026-03-31 23:59:59"};
        JSONObject chart = ok("/earlyWarn/dataSearch", march);
        // The chart returns 1.0 and 2.0, the Mongo values inside the March range.
        assertThat(chart.getJSONArray("horizontal")).containsExactly(MARCH_START, TIMES.get(1));
        assertThat(chart.getJSONArray("vertical").toJavaList(Double.class)).containsExactly(1.0, 2.0);
        // Without code and name the endpoint still answers HTTP 200, with code 1 and this message.
        assertThat(api.result(get("/earlyWarn/dataSearch").param("type", "1")))
                .containsEntry("code", 1).containsEntry("msg", "编码和名称至少有一个不为空");

        MockHttpServletResponse xlsx = api.response(request("/earlyWarn/exportData", march));
        assertThat(xlsx.getContentType()).startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx.getContentAsByteArray()))) {
            Sheet sheet = workbook.getSheet("流量");
            DataFormatter cells = new DataFormatter();
            // Last row index 3 with the first reading on row 2: two rows come before the data,
            // then two readings valued 4.0 and 5.0 from the SQL rows.
            assertThat(sheet.getLastRowNum()).isEqualTo(3);
            assertThat(sheet.getRow(2)).extracting(cells::formatCellValue).startsWith(meter.getCode(), MARCH_START, "在线", "4.0");
            assertThat(cells.formatCellValue(sheet.getRow(3).getCell(3))).isEqualTo("5.0");
        }
        // 不带时间范围：导出全部读数
        MockHttpServletResponse all = api.response(request("/earlyWarn/exportData", "type", "1", "code", meter.getCode()));
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(all.getContentAsByteArray()))) {
            // Index 4 means all three readings, including the one outside March.
            assertThat(workbook.getSheet("流量").getLastRowNum()).isEqualTo(4);
        }
    }

    /**
     * Codes are AL+uid+suffix; a non-null threshold is saved and switched on (state 1) through the
     * thresholds endpoint, as a user would do it.
     */
    private PipeNetworkFlowmeter flowmeter(String suffix, Double threshold) throws Exception {
        PipeNetworkFlowmeter meter = new PipeNetworkFlowmeter();
        meter.setCode("AL" + uid + suffix);
        meter.setName("流量计" + uid + suffix);
        meter.setAddress("江山路" + suffix);
        flowmeterMapper.insert(meter);
        if (threshold != null) {
            api.post("/earlyWarn/modify", Map.of("type", 1, "id", meter.getId(), "threshold", threshold, "state", 1));
        }
        return meter;
    }

    /** 阈值 1.0 的液位计 */
    private PipeNetworkLiquidometer liquidometer(String suffix, int state) throws Exception {
        PipeNetworkLiquidometer meter = new PipeNetworkLiquidometer();
        // The V keeps a level meter's code apart from a flow meter built with the same suffix.
        meter.setCode("AL" + uid + "V" + suffix);
        meter.setName("液位计" + uid + suffix);
        liquidometerMapper.insert(meter);
        api.post("/earlyWarn/modify", Map.of("type", 2, "id", meter.getId(), "threshold", 1.0, "state", state));
        return meter;
    }

    private void receivers(String code) throws Exception {
        // Registers this staff as a receiver for device type 1 on the code, whatever kind of meter
        // the code belongs to.
        api.post("/earlyWarn/saveOrModifyAlarmReceive", Map.of("code", code, "deviceType", 1, "staffId", List.of(staffId)));
    }

    private void flow(String code, String dataTime, double flow) {
        // Online status 1 and a fixed flow speed; the data time is a string in the TIME pattern,
        // as ago and TIMES produce.
        jdbcTemplate.update("INSERT INTO serv_pipe_network_flow_real (CODE, DATA_TIME, ONLINE_STATUS, FLOW, FLOW_SPEED)"
                + " VALUES (?, ?, 1, ?, 0.5)", code, dataTime, flow);
    }

    private static String ago(long minutes) {
        // Local time minus the given minutes, in the TIME pattern.
        return LocalDateTime.now().minusMinutes(minutes).format(TIME);
    }

    private List<Alarm> alarms(String code) {
        // Ordered by id, so list indexes follow creation order.
        return alarmMapper.selectList(Wrappers.lambdaQuery(Alarm.class).eq(Alarm::getCode, code).orderByAsc(Alarm::getId));
    }

    private Alarm single(String code) {
        List<Alarm> alarms = alarms(code);
        // Fails unless exactly one alarm exists for the code.
        assertThat(alarms).hasSize(1);
        return alarms.get(0);
    }

    /** 本人唯一的一条消息 */
    private JSONObject message() throws Exception {
        // Also fails unless exactly one message exists, which several tests rely on to show that
        // no duplicate was sent.
        JSONArray messages = api.list(get("/message/listMessage").param("id", String.valueOf(staffId)));
        assertThat(messages).hasSize(1);
        return messages.getJSONObject(0);
    }

    private Map<Integer, Integer> frequency(LocalDateTime from, LocalDateTime to, String... params) throws Exception {
        // toMap throws IllegalStateException if two entries share an alarmType.
        return api.list(request("/earlyWarn/getAlarmFrequency", params).param("startTime", from.format(TIME))
                .param("endTime", to.format(TIME))).stream().map(JSONObject.class::cast)
                .collect(Collectors.toMap(f -> f.getInteger("alarmType"), f -> f.getInteger("alarmCount")));
    }

    /** params 为 名,值 成对 */
    private static MockHttpServletRequestBuilder request(String url, String... params) {
        MockHttpServletRequestBuilder request = get(url);
        // An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return request;
    }

    private JSONObject ok(String url, String... params) throws Exception {
        return api.ok(request(url, params));
    }

    private long total(String url, String... params) throws Exception {
        return ok(url, params).getLong("total");
    }

    /** 分页里唯一的一条 */
    private JSONObject only(String url, String... params) throws Exception {
        JSONObject page = ok(url, params);
        // The page is the assertion description, so an unexpected count shows the records.
        assertThat(page.getLong("total")).as(page.toJSONString()).isEqualTo(1);
        return page.getJSONArray("records").getJSONObject(0);
    }

}
