package com.valdanix.jiangshan.basicinfo.application.source;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Video;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterQualityStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSource;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSourceVideo;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.TownshipService;
import com.valdanix.jiangshan.basicinfo.application.service.VideoService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSourceVideoService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.ResultMatcher;

/**
 * 水源地、水源地视频、水源地水质站：行由消息同步（这里直接插入），页面分页、筛选、修改、详情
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
    private IFileRecordFeignClient fileRecordFeignClient;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private JdbcTemplate jdbcTemplate;

    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    private final List<String> cleanup = new ArrayList<>();
    private String token;
    private long staffId;

    @BeforeEach
    void signIn() throws Exception {
        staffId = NewStaff.create(orgStaffService, "src" + uid, 1L, null);
        token = NewStaff.token(mvc, "src" + uid);
    }

    @AfterEach
    void removeRows() {
        cleanup.forEach(jdbcTemplate::update);
        NewStaff.remove(jdbcTemplate, staffId);
    }

    @Test
    void sourceIsPagedUpdatedWithLayersAndShownInDetail() throws Exception {
        WaterSource source = source("甲");
        source("乙");
        String pic = upload();

        JSONObject page = ok(get("/waterSource/page").param("size", "1"));
        assertThat(page.getLong("total")).isGreaterThanOrEqualTo(2);
        assertThat(page.getJSONArray("records")).hasSize(1);
        assertThat(find(ok(get("/waterSource/page").param("size", "1000")).getJSONArray("records"), source.getId()))
                .containsEntry("name", source.getName());

        ok(post("/waterSource/update"), Map.of("id", source.getId(), "controlLevel", 2, "totalStorageCapacity", 500,
                "address", "江山市" + uid, "pics", List.of(pic),
                "shape", List.of(Map.of("shape", "POLYGON((1 1,2 2,3 1,1 1))", "type", 1), Map.of("shape", "POINT(2 2)", "type", 2))));
        // 再次修改时标绘整体替换
        ok(post("/waterSource/update"), Map.of("id", source.getId(), "controlLevel", 2, "pics", List.of(pic),
                "shape", List.of(Map.of("shape", "LINESTRING(1 1,2 2)", "type", 3))));

        JSONObject detail = ok(get("/waterSource/detail/" + source.getId()));
        assertThat(detail.getString("controlLevelName")).isEqualTo("国控");
        assertThat(detail.getInteger("totalStorageCapacity")).isEqualTo(500);
        assertThat(detail.getJSONArray("shape")).hasSize(1);
        assertThat(detail.getJSONArray("shape").getJSONObject(0)).containsEntry("shape", "LINESTRING(1 1,2 2)").containsEntry("type", 3);
        assertThat(detail.getJSONArray("pics").getJSONObject(0)).containsEntry("id", pic).containsEntry("fileName", "source.png");
        assertThat(find(list(get("/waterSource/waterSourceSel")), source.getId())).containsEntry("name", source.getName());
    }

    @Test
    void sourceUpdateIsRefusedOutOfRangeOrForAMissingSource() throws Exception {
        WaterSource source = source("甲");
        mvc.perform(post("/waterSource/update").header("token", token).contentType(MediaType.APPLICATION_JSON)
                        .content(JSON.toJSONString(Map.of("id", source.getId(), "controlLevel", 4))))
                .andExpect(status().isBadRequest()).andExpect(msg("控制级别范围为1~3"));
        call(post("/waterSource/update").contentType(MediaType.APPLICATION_JSON)
                .content(JSON.toJSONString(Map.of("id", -1, "controlLevel", 1))), msg("数据不存在"));
        call(get("/waterSource/detail/-1"), msg("数据不存在"));
        assertThat(waterSourceService.getById(source.getId()).getControlLevel()).isNull();
    }

    @Test
    void sourceVideosFilterBySourceKeywordAndOnlineStatus() throws Exception {
        WaterSource source = source("视频");
        Video online = video(1);
        Video offline = video(0);
        WaterSourceVideo first = link(source, online);
        WaterSourceVideo second = link(source, offline);

        JSONObject all = ok(get("/waterSourceVideo/page").param("keywords", uid));
        assertThat(all.getLong("total")).isEqualTo(2);
        assertThat(find(all.getJSONArray("records"), first.getId()))
                .containsEntry("waterSourceName", source.getName()).containsEntry("videoName", online.getName());
        JSONObject onlineOnly = ok(get("/waterSourceVideo/page").param("keywords", uid).param("isOnline", "1"));
        assertThat(onlineOnly.getLong("total")).isEqualTo(1);
        assertThat(onlineOnly.getJSONArray("records").getJSONObject(0).getLong("id")).isEqualTo(first.getId());
        assertThat(ok(get("/waterSourceVideo/page").param("keywords", "无此水源" + uid)).getLong("total")).isZero();

        JSONObject detail = ok(get("/waterSourceVideo/detail/" + second.getId()));
        assertThat(detail).containsEntry("waterSourceCode", source.getCode()).containsEntry("videoCode", offline.getCode())
                .containsEntry("isOnline", 0).containsEntry("nvrAddress", offline.getNvrAddress());
        assertThat(find(list(get("/waterSourceVideo/list")), second.getId())).containsEntry("videoName", offline.getName());
    }

    @Test
    void qualityStationsFilterByKeywordAndTownshipAndUpdateShowsInDetail() throws Exception {
        WaterSource source = source("水质");
        WaterQualityStation first = station(source, 1L);
        WaterQualityStation second = station(source, 2L);
        String pic = upload();

        assertThat(ok(get("/waterQualityStation/page").param("keywords", uid)).getLong("total")).isEqualTo(2);
        JSONObject township = ok(get("/waterQualityStation/page").param("keywords", uid).param("township", "1"));
        assertThat(township.getLong("total")).isEqualTo(1);
        assertThat(township.getJSONArray("records").getJSONObject(0)).containsEntry("id", first.getId().intValue())
                .containsEntry("townshipName", townshipService.getById(1L).getName()).containsEntry("waterSourceName", source.getName());

        ok(post("/waterQualityStation/update"), Map.of("id", second.getId(), "township", 3, "principal", "张三",
                "contact", "13800000000", "address", "江山市" + uid, "pics", List.of(pic), "remark", "备注" + uid));
        JSONObject detail = ok(get("/waterQualityStation/detail/" + second.getId()));
        assertThat(detail).containsEntry("principal", "张三").containsEntry("contact", "13800000000")
                .containsEntry("remark", "备注" + uid).containsEntry("townshipName", townshipService.getById(3L).getName())
                .containsEntry("code", second.getCode());
        assertThat(detail.getJSONArray("pics").getJSONObject(0)).containsEntry("id", pic);

        mvc.perform(post("/waterQualityStation/update").header("token", token).contentType(MediaType.APPLICATION_JSON)
                        .content(JSON.toJSONString(Map.of("id", second.getId(), "contact", "12345"))))
                .andExpect(status().isBadRequest()).andExpect(msg("联系方式格式不正确"));
    }

    private WaterSource source(String name) {
        WaterSource source = new WaterSource();
        source.setCode("WS" + uid + name.hashCode());
        source.setName(name + "水源地" + uid);
        waterSourceService.save(source);
        cleanup.add("DELETE FROM basic_water_source_layer WHERE WATER_SOURCE_ID = " + source.getId());
        cleanup.add("DELETE FROM basic_water_source WHERE ID = " + source.getId());
        return source;
    }

    private Video video(int online) {
        Video video = new Video();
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
        station.setCode("WQ" + uid + township);
        station.setName("水质站" + township);
        station.setWaterSourceId(source.getId());
        station.setTownship(township);
        waterQualityStationService.save(station);
        cleanup.add("DELETE FROM basic_water_quality_station WHERE ID = " + station.getId());
        return station;
    }

    private String upload() {
        return fileRecordFeignClient.upload(null, null,
                new MockMultipartFile("file", "source.png", "image/png", new byte[]{1, 2, 3}), null).getRet().getId();
    }

    private static JSONObject find(JSONArray records, Long id) {
        return records.stream().map(JSONObject.class::cast).filter(r -> id.equals(r.getLong("id"))).findFirst()
                .orElseThrow(() -> new AssertionError("no record " + id + " in " + records));
    }

    private JSONObject ok(MockHttpServletRequestBuilder request) throws Exception {
        return (JSONObject) ret(request);
    }

    private JSONArray list(MockHttpServletRequestBuilder request) throws Exception {
        return (JSONArray) ret(request);
    }

    private void ok(MockHttpServletRequestBuilder request, Object json) throws Exception {
        ret(request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(json)));
    }

    private Object ret(MockHttpServletRequestBuilder request) throws Exception {
        JSONObject body = call(request, r -> { });
        assertThat(body.getIntValue("code")).as(body.toJSONString()).isZero();
        return body.get("ret");
    }

    private JSONObject call(MockHttpServletRequestBuilder request, ResultMatcher matcher) throws Exception {
        return JSON.parseObject(mvc.perform(request.header("token", token)).andExpect(status().isOk()).andExpect(matcher)
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    private static ResultMatcher msg(String text) {
        return r -> {
            JSONObject body = JSON.parseObject(r.getResponse().getContentAsString(StandardCharsets.UTF_8));
            assertThat(body.getIntValue("code")).isEqualTo(1);
            assertThat(body.getString("msg")).isEqualTo(text);
        };
    }
}
