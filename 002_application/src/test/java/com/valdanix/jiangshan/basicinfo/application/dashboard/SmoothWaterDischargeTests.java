/*
 * Tests the smooth-water drainage dashboard endpoints and the satellite-image job against the real
 * database and live HTTP servers. The first test seeds rivers, auto-station wind readings and
 * monthly rainfall, then checks the river totals, the per-time wind averages, the latest reading
 * of a registered station and rainfall by month. The second test reads the weather page's list of
 * times, clears those times from the table and runs the job twice. It then checks for one row per
 * time with no duplicates, and that each listed image URL serves the same bytes as the page's
 * image. Test data carries the inherited uid, a random second or a random year so it can be told
 * apart from other rows; rainfall and satellite rows are deleted in finally blocks.
 */
package com.valdanix.jiangshan.basicinfo.application.dashboard;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.assertj.core.api.Assertions.within;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.River;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SatelliteData;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.SatelliteDataMapper;
import com.valdanix.jiangshan.basicinfo.application.job.SatelliteDataQuartz;

import java.time.LocalDateTime;
import java.time.Year;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/**
 * 畅水水排放大屏，和给它卫星云图的任务（对气象网站替身）
 */
class SmoothWaterDischargeTests extends DashboardTestBase {

    /**
     * Base address of the weather page; the test parses its satellite page itself to learn which
     * times and image names the job must have stored.
     */
    private static final String WEATHER = "http://127.0.0.1:8086";

    @Resource
    private SatelliteDataQuartz satelliteDataQuartz;
    @Resource
    private SatelliteDataMapper satelliteDataMapper;

    /**
     * A real HTTP client, because the weather page and the file server on port 8083 are absolute
     * URLs that MockMvc cannot reach.
     */
    private final RestTemplate http = new RestTemplate();

    @Test
    void drainageScreenAnswersRiversWindAndRainFromWhatArrived() throws Exception {
        // Two known lengths and one null length, so the totals are also checked with a river whose
        // length is missing; the codes become "HD12.5", "HD7.25" and "HDnull".
        for (Double length : new Double[] {12.5, 7.25, null}) {
            River river = new River();
            river.setRiverLength(length);
            station(river, "HD" + length, null);
        }
        // 全库的河道：条数、长度合计对得上所列河道，其中有自己的三条
        JSONObject rivers = api.ok(get("/smoothWaterDischarge/riverAssetManagement"));
        // The list holds every river in the database, not only these three, so the count and the
        // sum are compared with the list itself rather than with fixed numbers.
        List<JSONObject> list = rivers.getJSONArray("riverList").toJavaList(JSONObject.class);
        assertThat(rivers.getIntValue("riverNum")).isEqualTo(list.size());
        // getDoubleValue reads a null length as 0, so the sum matches only if the endpoint also
        // adds nothing for a missing length; the tolerance absorbs rounding from summing in a
        // different order.
        assertThat(rivers.getDouble("riverLength")).isCloseTo(list.stream()
                .mapToDouble(r -> r.getDoubleValue("riverLength")).sum(), within(1e-6));
        // Only codes ending with uid belong to this test, and the third river must come back with
        // a null length rather than 0.
        assertThat(list).filteredOn(r -> r.getString("code").endsWith(uid)).extracting(r -> r.getDouble("riverLength"))
                .containsExactlyInAnyOrder(12.5, 7.25, null);

        // 近三小时内独有的两个时次（秒不为零）；风速 t1: 2、3、4 → 3.00，t2: 1.5、0 → 0.75
        LocalDateTime t1 = LocalDateTime.now().minusMinutes(100).withSecond(ThreadLocalRandom.current().nextInt(1, 60)).withNano(0);
        // Thirty minutes after t1, so both times fall within the last 100 minutes and are counted
        // as separate time slots.
        LocalDateTime t2 = t1.plusMinutes(30);
        // A is the only code registered as a rain station; B, C and D exist only as readings.
        String a = station(new RainStation(), "A", null).getCode();
        autoData(a, t1, 2.0);
        autoData(a, t2, 1.5);
        autoData("B" + uid, t1, 3.0);
        autoData("C" + uid, t1, 4.0);
        // A zero speed still counts toward t2's average: with it the result is (1.5 + 0) / 2 =
        // 0.75, without it the result would be 1.5.
        autoData("D" + uid, t2, 0.0);
        // containsExactly also requires t1 before t2, and ws must come back as text with two
        // decimals.
        assertThat(list(get("/smoothWaterDischarge/autoStationDataAvg")))
                .filteredOn(w -> List.of(t1.toString(), t2.toString()).contains(w.getString("time")))
                .extracting(w -> w.getString("time"), w -> w.getString("ws"))
                .containsExactly(tuple(t1.toString(), "3.00"), tuple(t2.toString(), "0.75"));
        // 只有雨量站 A 在站表里
        assertThat(list(get("/smoothWaterDischarge/autoStationData"))).filteredOn(d -> d.getString("stid").endsWith(uid))
                .extracting(d -> d.getString("stid"), d -> d.getString("time"), d -> d.getDouble("ws"))
                .containsExactly(tuple(a, t2.toString(), 1.5));

        // A year from 3000 to 7999 keeps these rows apart from real years and from other runs, and
        // the finally block deletes them even when an assertion fails.
        int year = 3000 + ThreadLocalRandom.current().nextInt(5000);
        try {
            jdbcTemplate.update("INSERT INTO serv_rainfall_month (YEAR, MONTH, RAINFALL) VALUES (?, 7, 12.3), (?, 3, 4.5)", year, year);
            // The rows are inserted as July, then March, so expecting March first shows the
            // endpoint sorts by month; pr carries the rainfall.
            assertThat(list(get("/smoothWaterDischarge/rainRate").param("year", String.valueOf(year))))
                    .extracting(m -> m.getInteger("month"), m -> m.getDouble("pr")).containsExactly(tuple(3, 4.5), tuple(7, 12.3));
        } finally {
            jdbcTemplate.update("DELETE FROM serv_rainfall_month WHERE YEAR = ?", year);
        }
    }

    @Test
    void jobStoresOneRowPerTimeOfThePageWithItsImageAndAddsNoDuplicatesWhenRunAgain() throws Exception {
        // 页面的时次（今年的 MM-dd HH:mm）→ 图片名
        Map<LocalDateTime, String> frames = new TreeMap<>();
        // Each option's value is the image name and its text is the time; the TreeMap keeps the
        // times ascending, in the same order as rows().
        Matcher option = Pattern.compile("<option value=\"([^\"]+)\">([^<]+)<")
                .matcher(http.getForObject(WEATHER + "/satellite.html", String.class));
        while (option.find()) {
            // The page shows no year and no seconds, so the current year and ":00" are added to
            // make text that TEXT can parse.
            frames.put(LocalDateTime.parse(Year.now() + "-" + option.group(2) + ":00", TEXT), option.group(1));
        }
        // With no times on the page, every later check would pass on nothing, and stored.get(0)
        // would fail with an unclear error.
        assertThat(frames).isNotEmpty();
        // 之前的运行（或程序的定时任务）可能存过这些时次：先去掉，让这次来存
        frames.keySet().forEach(t -> jdbcTemplate.update("DELETE FROM dts_satellite_data WHERE TIME = ?", t));
        try {
            // After the first run, the stored times must be exactly the page's times, each one
            // once.
            satelliteDataQuartz.saveData();
            List<SatelliteData> stored = rows(frames);
            assertThat(stored).extracting(SatelliteData::getTime).containsExactlyElementsOf(frames.keySet());
            // A second run over the same page must leave the same rows, so no time is stored
            // twice.
            satelliteDataQuartz.saveData();
            assertThat(rows(frames)).isEqualTo(stored);

            // The end is set one second past the last time, so the last frame is inside the range
            // whether or not the end bound is inclusive.
            List<JSONObject> listed = list(get("/smoothWaterDischarge/satelliteDataList")
                    .param("startTime", stored.get(0).getTime().format(TEXT))
                    .param("endTime", stored.get(stored.size() - 1).getTime().plusSeconds(1).format(TEXT)));
            for (SatelliteData row : stored) {
                // Rows are matched by parsed time, and orElseThrow fails the test if a stored
                // frame is missing from the list.
                JSONObject pic = listed.stream().filter(d -> row.getTime().equals(LocalDateTime.parse(d.getString("time"))))
                        .findFirst().orElseThrow().getJSONObject("pic");
                assertThat(pic.getString("url")).isEqualTo("http://127.0.0.1:8083/files/" + row.getPic());
                // Both images are downloaded, so the test proves the job copied the page's image
                // and did not merely record its name.
                assertThat(http.getForObject(pic.getString("url"), byte[].class))
                        .isEqualTo(http.getForObject(WEATHER + "/product/satellite/" + frames.get(row.getTime()), byte[].class));
            }
        } finally {
            // Runs even after a failure, so the job's rows for these times do not stay behind for
            // the next run.
            frames.keySet().forEach(t -> jdbcTemplate.update("DELETE FROM dts_satellite_data WHERE TIME = ?", t));
        }
    }

    /**
     * Only the page's times are read back, sorted ascending so the result lines up with the
     * TreeMap's keys.
     */
    private List<SatelliteData> rows(Map<LocalDateTime, String> frames) {
        return satelliteDataMapper.selectList(Wrappers.lambdaQuery(SatelliteData.class)
                .in(SatelliteData::getTime, frames.keySet()).orderByAsc(SatelliteData::getTime));
    }
}
