/*
 * Spring Boot integration tests that drive the water-source, water-source-video and
 * water-quality-station HTTP endpoints through MockMvc, signed in as a staff member created for
 * each test. Rows are either saved directly through the services or published to RabbitMQ and
 * picked up by the sync, then checked through the paging, filtering, update and detail endpoints.
 * Each helper that creates a row appends DELETE statements to cleanup, and removeRows runs them
 * after each test. It also removes Mongo readings whose deviceCode contains uid, and the staff
 * member. Putting uid into every code and name keeps keyword filters limited to this test's rows.
 */
package com.valdanix.jiangshan.basicinfo.application.source;

import static com.valdanix.jiangshan.basicinfo.application.Calls.find;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Video;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceVideo;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.VideoService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceVideoService;

import java.time.LocalDateTime;
import java.util.ArrayList;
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
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 水源地、水源地视频、水源地水质站：行由消息同步（这里直接插入），页面分页、筛选、修改、详情；水质站数据经消息进来后分页
 */
@SpringBootTest
@AutoConfigureMockMvc
class WaterSourceTests {

    @Autowired
    private MockMvc mvc;
    @Resource
    private WaterSourceService waterSourceService;
    @Resource
    private WaterSourceVideoService waterSourceVideoService;
    @Resource
    private VideoService videoService;
    @Resource
    private WaterQualityStationService waterQualityStationService;
    @Resource
    private TownshipService townshipService;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;
    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private RabbitTemplate rabbitTemplate;
    @Resource
    private MongoTemplate mongoTemplate;

    /**
     * Eight characters of a random UUID. With JUnit's default per-method lifecycle each test gets
     * a new instance and so a new uid, which goes into every code and name created here.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    /**
     * SQL statements run in insertion order after each test, so a helper that must delete child
     * rows before the parent adds those statements first.
     */
    private final List<String> cleanup = new ArrayList<>();
    /**
     * Set by signIn and read by removeRows to delete the same staff member.
     */
    private long staffId;
    private Calls api;

    @BeforeEach
    void signIn() throws Exception {
        // The login name carries uid, so every test signs in as its own new staff member.
        staffId = NewStaff.create(orgStaffService, "src" + uid, 1L, null);
        // All requests in the test go through this Calls instance, which carries the token for
        // that staff member.
        api = new Calls(mvc, NewStaff.token(mvc, "src" + uid));
    }

    @AfterEach
    void removeRows() {
        // An unanchored regex, so it matches any deviceCode containing uid, such as the WQD codes
        // published in the broker test.
        mongoTemplate.remove(new Query(Criteria.where("deviceCode").regex(uid)), WaterQualityData.COLLECTION);
        // Each collected statement runs through JdbcTemplate.update(String).
        cleanup.forEach(jdbcTemplate::update);
        NewStaff.remove(jdbcTemplate, staffId);
    }

    @Test
    void sourceIsPagedUpdatedWithLayersAndShownInDetail() throws Exception {
        WaterSource source = source("甲");
        source("乙");
        String pic = upload();

        // With size=1 the total still counts every source (at least the two just saved), but only
        // one record is returned.
        JSONObject page = api.ok(get("/waterSource/page").param("size", "1"));
        assertThat(page.getLong("total")).isGreaterThanOrEqualTo(2);
        assertThat(page.getJSONArray("records")).hasSize(1);
        // A large page size is used so the source can be found among whatever other rows exist.
        assertThat(find(api.ok(get("/waterSource/page").param("size", "1000")).getJSONArray("records"), source.getId()))
                .containsEntry("name", source.getName());

        // The first update writes a polygon layer and a point layer. The second update, below,
        // sends a single line and omits totalStorageCapacity.
        api.post("/waterSource/update", Map.of("id", source.getId(), "controlLevel", 2, "totalStorageCapacity", 500,
                "address", "江山市" + uid, "pics", List.of(pic),
                "shape", List.of(Map.of("shape", "POLYGON((1 1,2 2,3 1,1 1))", "type", 1), Map.of("shape", "POINT(2 2)", "type", 2))));
        // 再次修改时标绘整体替换
        api.post("/waterSource/update", Map.of("id", source.getId(), "controlLevel", 2, "pics", List.of(pic),
                "shape", List.of(Map.of("shape", "LINESTRING(1 1,2 2)", "type", 3))));

        // Only the line remains, so the layers were replaced rather than appended. The capacity of
        // 500 from the first update survives the second update, and controlLevel 2 shows as 国控.
        JSONObject detail = api.ok(get("/waterSource/detail/" + source.getId()));
        assertThat(detail).containsEntry("controlLevelName", "国控").containsEntry("totalStorageCapacity", 500);
        assertThat(detail.getJSONArray("shape")).hasSize(1);
        assertThat(detail.getJSONArray("shape").getJSONObject(0)).containsEntry("shape", "LINESTRING(1 1,2 2)").containsEntry("type", 3);
        // Picture ids come back as file records with the name given at upload.
        assertThat(detail.getJSONArray("pics").getJSONObject(0)).containsEntry("id", pic).containsEntry("fileName", "source.png");
        assertThat(find(api.list(get("/waterSource/waterSourceSel")), source.getId())).containsEntry("name", source.getName());
    }

    @Test
    void sourceUpdateIsRefusedOutOfRangeOrForAMissingSource() throws Exception {
        WaterSource source = source("甲");
        // Level 4 is outside the accepted range of 1 to 3, so validation rejects it with the range
        // message.
        api.invalid("/waterSource/update", Map.of("id", source.getId(), "controlLevel", 4), "控制级别范围为1~3");
        api.refused("/waterSource/update", Map.of("id", -1, "controlLevel", 1), "数据不存在");
        // A missing id does not produce an HTTP error; it yields code 1 with the message in the
        // result body.
        assertThat(api.result(get("/waterSource/detail/-1"))).containsEntry("code", 1).containsEntry("msg", "数据不存在");
        // Neither refused update changed the real row, so its level is still unset.
        assertThat(waterSourceService.getById(source.getId()).getControlLevel()).isNull();
    }

    @Test
    void sourceVideosFilterBySourceKeywordAndOnlineStatus() throws Exception {
        WaterSource source = source("视频");
        Video online = video(1);
        Video offline = video(0);
        // Both links belong to one source: one to the online video and one to the offline video.
        WaterSourceVideo first = link(source, online);
        WaterSourceVideo second = link(source, offline);

        // The keyword matches through the source name, so both links count toward the total.
        JSONObject all = api.ok(get("/waterSourceVideo/page").param("keywords", uid));
        assertThat(all.getLong("total")).isEqualTo(2);
        assertThat(find(all.getJSONArray("records"), first.getId()))
                .containsEntry("waterSourceName", source.getName()).containsEntry("videoName", online.getName());
        // isOnline=1 leaves only the link whose video has isOnline 1.
        JSONObject onlineOnly = api.ok(get("/waterSourceVideo/page").param("keywords", uid).param("isOnline", "1"));
        assertThat(onlineOnly.getLong("total")).isEqualTo(1);
        assertThat(onlineOnly.getJSONArray("records").getJSONObject(0).getLong("id")).isEqualTo(first.getId());
        // A keyword that no name contains yields a total of zero instead of an error.
        assertThat(api.ok(get("/waterSourceVideo/page").param("keywords", "无此水源" + uid)).getLong("total")).isZero();

        // The detail joins fields from the source and from the video onto the link.
        assertThat(api.ok(get("/waterSourceVideo/detail/" + second.getId())))
                .containsEntry("waterSourceCode", source.getCode()).containsEntry("videoCode", offline.getCode())
                .containsEntry("isOnline", 0).containsEntry("nvrAddress", offline.getNvrAddress());
        assertThat(find(api.list(get("/waterSourceVideo/list")), second.getId())).containsEntry("videoName", offline.getName());
    }

    @Test
    void qualityStationsFilterByKeywordAndTownshipAndUpdateShowsInDetail() throws Exception {
        WaterSource source = source("水质");
        // Two stations of the same source, in townships 1 and 2. Their codes end in the township
        // number.
        WaterQualityStation first = station(source, 1L);
        WaterQualityStation second = station(source, 2L);
        String pic = upload();

        assertThat(api.ok(get("/waterQualityStation/page").param("keywords", uid)).getLong("total")).isEqualTo(2);
        // Adding township=1 keeps only the first station. The township name is read back through
        // TownshipService, so the test does not hardcode it.
        JSONObject township = api.ok(get("/waterQualityStation/page").param("keywords", uid).param("township", "1"));
        assertThat(township.getLong("total")).isEqualTo(1);
        // The id is compared as an int because the JSON parser gives small numbers back as
        // Integer.
        assertThat(township.getJSONArray("records").getJSONObject(0)).containsEntry("id", first.getId().intValue())
                .containsEntry("townshipName", townshipService.getById(1L).getName()).containsEntry("waterSourceName", source.getName());

        // This update moves the second station to township 3 and fills in its contact details and
        // a picture.
        api.post("/waterQualityStation/update", Map.of("id", second.getId(), "township", 3, "principal", "张三",
                "contact", "13800000000", "address", "江山市" + uid, "pics", List.of(pic), "remark", "备注" + uid));
        JSONObject detail = api.ok(get("/waterQualityStation/detail/" + second.getId()));
        assertThat(detail).containsEntry("principal", "张三").containsEntry("contact", "13800000000")
                .containsEntry("remark", "备注" + uid).containsEntry("townshipName", townshipService.getById(3L).getName())
                .containsEntry("code", second.getCode());
        assertThat(detail.getJSONArray("pics").getJSONObject(0)).containsEntry("id", pic);
        // A five-digit contact fails the format check.
        api.invalid("/waterQualityStation/update", Map.of("id", second.getId(), "contact", "12345"), "联系方式格式不正确");
    }

    @Test
    void qualityDataOfStationsFromTheBrokerIsPagedNewestFirstWithTheirWaterSource() throws Exception {
        WaterSource source = source("数据");
        String code = "WQD" + uid;
        // The synced stations get ids the test does not know, so cleanup deletes by code prefix.
        // The prefix covers all three codes, in both the station table and the real-time table.
        cleanup.add("DELETE FROM basic_water_quality_station WHERE CODE LIKE '" + code + "%'");
        cleanup.add("DELETE FROM serv_water_quality_real WHERE CODE LIKE '" + code + "%'");
        // Publishes three insert messages with codes code+1 to code+3.
        for (int i = 1; i <= 3; i++) {
            Calls.publish(rabbitTemplate, "jiangshan-water-quality-info", Map.of("opType", "insert", "dataCode", code + i, "name", "水质站" + i));
        }
        // The sync consumes messages asynchronously, so the page is polled until all three
        // stations appear.
        JSONArray stations = Calls.await(() -> api.ok(get("/waterQualityStation/page").param("keywords", code)).getJSONArray("records"),
                s -> s.size() == 3);
        // Linking each station to the source lets the data rows report the source name and code.
        for (Object station : stations) {
            api.post("/waterQualityStation/update", Map.of("id", ((JSONObject) station).getLong("id"), "waterSourceId", source.getId()));
        }
        // 站 1、2 各两个时次的四项因子；站 3 没有数据
        long[] times = {Calls.epochMillis(LocalDateTime.of(2026, 3, 10, 8, 0)), Calls.epochMillis(LocalDateTime.of(2026, 3, 10, 9, 0))};
        // Four readings: stations 1 and 2, each at two times an hour apart. zl, tn and cod scale
        // with the station number (station 1 gives 0.1, 1.0 and 10.0), and nh depends only on the
        // time: 0.5 for the earlier time, 0.6 for the later one. Station 3 gets nothing.
        for (int i = 1; i <= 2; i++) {
            for (long time : times) {
                Calls.publish(rabbitTemplate, "jiangshan-water-quality-real-data", Map.of("opType", "insert", "dataCode", code + i,
                        "dataTime", time, "opTime", time, "zl", 0.1 * i, "tn", 1.0 * i, "cod", 10.0 * i, "nh", time == times[0] ? 0.5 : 0.6));
            }
        }

        // Polls until all four rows exist and each has both nh and zl filled, so a half-applied
        // reading does not pass.
        JSONObject page = Calls.await(() -> api.ok(get("/waterQuantityData/page").param("keywords", code)), p -> p.getLongValue("total") == 4
                && p.getJSONArray("records").stream().allMatch(r -> ((JSONObject) r).get("nh") != null && ((JSONObject) r).get("zl") != null));
        // The expected order puts the later time first, with station 2 ahead of station 1 at each
        // time.
        assertThat(page.getJSONArray("records")).extracting(r -> ((JSONObject) r).getString("waterQualityStationCode") + " "
                + ((JSONObject) r).getString("dataTime")).containsExactly(code + "2 2026-03-10 09:00:00", code + "1 2026-03-10 09:00:00",
                code + "2 2026-03-10 08:00:00", code + "1 2026-03-10 08:00:00");
        // Index 3 is station 1 at the earlier time, so the factors are 0.1, 1.0, 10.0 and nh 0.5.
        JSONObject row = page.getJSONArray("records").getJSONObject(3);
        assertThat(row).containsEntry("waterQualityStationName", "水质站1").containsEntry("waterSourceName", source.getName())
                .containsEntry("waterSourceCode", source.getCode());
        assertThat(List.of(row.getDouble("zl"), row.getDouble("tn"), row.getDouble("cod"), row.getDouble("nh"))).containsExactly(0.1, 1.0, 10.0, 0.5);

        // The keyword code+"1" matches only station 1's code, which has its two readings.
        JSONObject one = api.ok(get("/waterQuantityData/page").param("keywords", code + "1"));
        assertThat(one.getLong("total")).isEqualTo(2);
        // With one record per page the total is still 4, and the first record is station 2 at the
        // later time.
        JSONObject first = api.ok(get("/waterQuantityData/page").param("keywords", code).param("size", "1"));
        assertThat(first.getLong("total")).isEqualTo(4);
        assertThat(first.getJSONArray("records")).hasSize(1);
        assertThat(first.getJSONArray("records").getJSONObject(0)).containsEntry("waterQualityStationCode", code + "2");
    }

    private WaterSource source(String name) {
        WaterSource source = new WaterSource();
        // The hash of the name makes the codes differ for sources created under different names in
        // one test.
        source.setCode("WS" + uid + name.hashCode());
        source.setName(name + "水源地" + uid);
        waterSourceService.save(source);
        // Layer rows are deleted before the source row, because updates that send shape write rows
        // that point to the source.
        cleanup.add("DELETE FROM basic_water_source_layer WHERE WATER_SOURCE_ID = " + source.getId());
        cleanup.add("DELETE FROM basic_water_source WHERE ID = " + source.getId());
        return source;
    }

    private Video video(int online) {
        Video video = new Video();
        // The online flag is appended to the code, name and NVR address, so the online and offline
        // videos never collide.
        video.setCode("V" + uid + online);
        video.setName("监控点" + uid + online);
        video.setNvrAddress("NVR-" + uid + online);
        video.setIsOnline(online);
        videoService.save(video);
        cleanup.add("DELETE FROM basic_video WHERE ID = " + video.getId());
        return video;
    }

    private WaterSourceVideo link(WaterSource source, Video video) {
        WaterSourceVideo link = new WaterSourceVideo();
        link.setWaterSourceId(source.getId());
        link.setVideoId(video.getId());
        waterSourceVideoService.save(link);
        cleanup.add("DELETE FROM basic_water_source_video WHERE ID = " + link.getId());
        return link;
    }

    private WaterQualityStation station(WaterSource source, Long township) {
        WaterQualityStation station = new WaterQualityStation();
        // Each township number gives a distinct code, so a test must not create two stations in
        // the same township.
        station.setCode("WQ" + uid + township);
        station.setName("水质站" + township);
        station.setWaterSourceId(source.getId());
        station.setTownship(township);
        waterQualityStationService.save(station);
        cleanup.add("DELETE FROM basic_water_quality_station WHERE ID = " + station.getId());
        return station;
    }

    /**
     * Uploads a three-byte PNG named source.png through the file client and returns the record id.
     * The detail checks expect that id and file name.
     */
    private String upload() {
        return fileRecordFeignClient.upload(null, null,
                new MockMultipartFile("file", "source.png", "image/png", new byte[]{1, 2, 3}), null).getRet().getId();
    }
}
