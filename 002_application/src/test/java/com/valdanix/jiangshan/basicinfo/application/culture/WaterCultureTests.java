/*
 * Drives the water-culture admin routes through the Api helper signed in as admin: brochure titles
 * with their text and pictures, yearly memorabilia, picture articles and the listed video. Results
 * are checked by reading the routes back and, where needed, the tables directly. Pictures are real
 * uploads through the file-record client, so the expected URLs are each upload's master URL
 * followed by its fid. Every title, text and content written starts with the random prefix u,
 * which lets cleanUp delete them by LIKE after each test. The video test restores its own table.
 */
package com.valdanix.jiangshan.basicinfo.application.culture;

import static com.valdanix.jiangshan.basicinfo.application.Api.ok;
import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.jiangshan.basicinfo.application.Api;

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
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 水文化：宣传册、大事记、水文化文章、视频
 */
@SpringBootTest
@AutoConfigureMockMvc
class WaterCultureTests {

    @Autowired
    private MockMvc mvc;

    /**
     * Feign client to the file service; Api.upload uses it to create the file records whose ids
     * the routes take as picture and video references.
     */
    @Resource
    private IFileRecordFeignClient files;

    @Resource
    private JdbcTemplate jdbc;

    /**
     * A letter plus eight random characters; this prefix marks this run's rows and drives the LIKE
     * deletes in cleanUp.
     */
    private final String u = "t" + UUID.randomUUID().toString().substring(0, 8);

    private Api api;

    @BeforeEach
    void signIn() throws Exception {
        api = Api.admin(mvc);
    }

    @AfterEach
    void cleanUp() {
        // Titles, brochure contents, memorabilia and articles are deleted by text prefix;
        // memorabilia are matched on their content, not their year.
        jdbc.update("DELETE FROM basic_brochure_title WHERE TITLE LIKE ?", u + "%");
        jdbc.update("DELETE FROM basic_brochure WHERE WORD_DESCRIPTION LIKE ?", u + "%");
        jdbc.update("DELETE FROM basic_memorabilia WHERE CONTENT LIKE ?", u + "%");
        jdbc.update("DELETE FROM basic_water_culture WHERE WORD LIKE ?", u + "%");
    }

    @Test
    void brochureWithTwoTitlesAndPicturesIsListedReadBackReorderedAndATitleDeleted() throws Exception {
        FileRecordDto pic1 = Api.upload(files, u + "1.png");
        FileRecordDto pic2 = Api.upload(files, u + "2.png");
        // The list is flat: a map with "title" opens a title, and the map after it, with
        // wordDescription and pics, is read back below as that title's content. pics is a
        // comma-separated string of file ids, two for the first title and one for the second.
        ok(api.post("/brochure/modifyBatch", List.of(
                Map.of("title", u + "甲"), Map.of("wordDescription", u + "甲文", "pics", pic1.getId() + "," + pic2.getId()),
                Map.of("title", u + "乙"), Map.of("wordDescription", u + "乙文", "pics", pic2.getId()))));

        List<JSONObject> titles = ok(api.get("/brochure/listBrochureTitle")).getJSONArray("ret").toJavaList(JSONObject.class);
        // Titles are found by their text because their ids exist only after the batch is saved; a
        // missing title throws and fails the test.
        long first = titles.stream().filter(x -> x.getString("title").equals(u + "甲")).findFirst().orElseThrow().getLongValue("id");
        long second = titles.stream().filter(x -> x.getString("title").equals(u + "乙")).findFirst().orElseThrow().getLongValue("id");
        // 后加的排在前面
        assertThat(order()).containsSubsequence(second, first);

        // Passing an id narrows the list to that title, whose first child is its content.
        JSONObject read = ok(api.get("/brochure/listBrochureTitle", "id", first)).getJSONArray("ret").getJSONObject(0);
        JSONObject content = read.getJSONArray("child").getJSONObject(0);
        assertThat(content.getString("wordDescription")).isEqualTo(u + "甲文");
        // The URLs come back in the order of the pics string, pic1 then pic2.
        assertThat(content.getJSONArray("pics").toJavaList(JSONObject.class)).extracting(x -> x.getString("url"))
                .containsExactly(pic1.getSeaWeedfsMasterUrl() + pic1.getFid(), pic2.getSeaWeedfsMasterUrl() + pic2.getFid());

        // opType 1 moves the title up past the other one and opType 2 moves it back down; px is
        // read fresh before each call rather than reused.
        ok(api.post("/brochure/updatePx", Map.of("id", first, "px", px(first), "opType", 1)));
        assertThat(order()).containsSubsequence(first, second);
        ok(api.post("/brochure/updatePx", Map.of("id", first, "px", px(first), "opType", 2)));
        assertThat(order()).containsSubsequence(second, first);

        // deleteTitle takes a list of ids; the content saved under the deleted title must no
        // longer count as live, as the IS_DELETED = 0 count below checks.
        ok(api.post("/brochure/deleteTitle", List.of(second)));
        assertThat(order()).contains(first).doesNotContain(second);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM basic_brochure WHERE WORD_DESCRIPTION = ? AND IS_DELETED = 0",
                Integer.class, u + "乙文")).isZero();
    }

    @Test
    void movingTheTopTitleUpIsAnsweredAndLeavesTheOrderUnchanged() throws Exception {
        ok(api.post("/brochure/modifyBatch", List.of(Map.of("title", u + "甲"))));
        List<Long> before = order();
        // The first record of a one-row page is the title at the top of the order, which is the
        // case the refused move needs.
        JSONObject top = ok(api.get("/brochure/page", "size", 1)).getJSONObject("ret").getJSONArray("records").getJSONObject(0);

        // The refusal is read without ok(): it must carry code 1 and its message, and the order
        // must stay exactly as captured before.
        JSONObject refused = api.post("/brochure/updatePx", Map.of("id", top.getLongValue("id"), "px", top.getIntValue("px"), "opType", 1));
        assertThat(refused.getIntValue("code")).isEqualTo(1);
        assertThat(refused.getString("msg")).isEqualTo("已在最上面");
        assertThat(order()).isEqualTo(before);
    }

    @Test
    void memorabiliaAreSavedPagedReadUpdatedAndDeletedWithOneEntryAYear() throws Exception {
        // The route allows only one entry per year, so the year is drawn from 10,000 to 999,999 to
        // stay clear of years that existing data already holds.
        int year = ThreadLocalRandom.current().nextInt(10_000, 1_000_000);
        ok(api.post("/memorabilia/saveOrModify", Map.of("year", year, "content", u + "建成")));
        // A second save for the same year without an id is refused with "年份已存在".
        assertThat(api.post("/memorabilia/saveOrModify", Map.of("year", year, "content", u + "又一")).getString("msg")).isEqualTo("年份已存在");

        // A page size of 100,000 puts every record on one page, so find can locate the new one by
        // year.
        JSONObject mine = find(ok(api.get("/memorabilia/page", "size", 100_000)).getJSONObject("ret").getJSONArray("records"), "year", year);
        long id = mine.getLongValue("id");
        assertThat(mine.getString("content")).isEqualTo(u + "建成");
        assertThat(find(ok(api.get("/memorabilia/listMemorabilia")).getJSONArray("ret"), "year", year).getLongValue("id")).isEqualTo(id);

        // Saving with the id updates the same entry, and keeping its year is accepted here.
        ok(api.post("/memorabilia/saveOrModify", Map.of("id", id, "year", year, "content", u + "改")));
        assertThat(ok(api.get("/memorabilia/detail/" + id)).getJSONObject("ret").getString("content")).isEqualTo(u + "改");

        ok(api.post("/memorabilia/delete", List.of(id)));
        // After delete the detail route still answers, but its ret carries no id.
        assertThat(ok(api.get("/memorabilia/detail/" + id)).getJSONObject("ret").get("id")).isNull();
    }

    @Test
    void articleWithPicturesIsSavedPagedReadUpdatedAndDeleted() throws Exception {
        FileRecordDto pic = Api.upload(files, u + ".png");
        // An article takes a single picture id as pics.
        ok(api.post("/waterCulture/saveOrModify", Map.of("word", u + "文", "pics", pic.getId())));

        JSONObject mine = find(ok(api.get("/waterCulture/page", "size", 100_000)).getJSONObject("ret").getJSONArray("records"), "word", u + "文");
        long id = mine.getLongValue("id");
        assertThat(mine.getJSONArray("pics").getJSONObject(0).getString("url")).isEqualTo(pic.getSeaWeedfsMasterUrl() + pic.getFid());
        assertThat(find(ok(api.get("/waterCulture/listWaterCulture")).getJSONArray("ret"), "word", u + "文").getLongValue("id")).isEqualTo(id);

        // The update resends pics, and the detail must still return the same picture URL.
        ok(api.post("/waterCulture/saveOrModify", Map.of("id", id, "word", u + "改", "pics", pic.getId())));
        JSONObject detail = ok(api.get("/waterCulture/detail/" + id)).getJSONObject("ret");
        assertThat(detail.getString("word")).isEqualTo(u + "改");
        assertThat(detail.getJSONArray("pics").getJSONObject(0).getString("url")).isEqualTo(pic.getSeaWeedfsMasterUrl() + pic.getFid());

        ok(api.post("/waterCulture/delete", List.of(id)));
        assertThat(ok(api.get("/waterCulture/detail/" + id)).getJSONObject("ret").get("id")).isNull();
    }

    @Test
    void uploadedVideoIsTheOneListed() throws Exception {
        FileRecordDto video = Api.upload(files, u + ".mp4");
        // The largest id before saving, or 0 on an empty table, lets the listed video be
        // recognised as the new one because its id must be larger.
        Long previous = jdbc.queryForObject("SELECT IFNULL(MAX(ID), 0) FROM basic_water_culture_video", Long.class);
        // The ids that were live before the save are kept so the finally block can mark them live
        // again.
        List<Long> shown = jdbc.queryForList("SELECT ID FROM basic_water_culture_video WHERE IS_DELETED = 0", Long.class);
        try {
            // saveVideo takes the uploaded file's id as nvrAddress; getWaterCultureVideo answers a
            // single object, not a list.
            ok(api.post("/waterCulture/saveVideo", Map.of("nvrAddress", video.getId())));
            JSONObject listed = ok(api.get("/waterCulture/getWaterCultureVideo")).getJSONObject("ret");
            assertThat(listed.getLongValue("id")).isGreaterThan(previous);
            assertThat(listed.getJSONArray("nvrAddress").getJSONObject(0).getString("url")).isEqualTo(video.getSeaWeedfsMasterUrl() + video.getFid());
        } finally {
            // 只留最新一个：删掉本次的，恢复原来的
            jdbc.update("DELETE FROM basic_water_culture_video WHERE NVR_ADDRESS = ?", video.getId());
            // Setting IS_DELETED back to 0 on every previously live row undoes whatever the save
            // did to them; the new row itself is removed outright by its file id.
            shown.forEach(id -> jdbc.update("UPDATE basic_water_culture_video SET IS_DELETED = 0 WHERE ID = ?", id));
        }
    }

    /**
     * 宣传册标题列表的顺序（id）
     */
    private List<Long> order() throws Exception {
        // Maps each listed title to its id in the route's order, so containsSubsequence checks
        // relative position even with other titles in between.
        return ok(api.get("/brochure/listBrochureTitle")).getJSONArray("ret").toJavaList(JSONObject.class).stream()
                .map(x -> x.getLong("id")).toList();
    }

    /**
     * Reads the title's current px from one large page of /brochure/page, because updatePx takes
     * it alongside the id.
     */
    private int px(long titleId) throws Exception {
        return find(ok(api.get("/brochure/page", "size", 100_000)).getJSONObject("ret").getJSONArray("records"), "id", titleId)
                .getIntValue("px");
    }

    /**
     * Compares text through String.valueOf, so a long id or an int year matches the JSON field
     * whatever numeric type fastjson parsed; no match throws NoSuchElementException and fails the
     * test.
     */
    private static JSONObject find(JSONArray list, String key, Object value) {
        return list.toJavaList(JSONObject.class).stream().filter(x -> String.valueOf(value).equals(x.getString(key))).findFirst().orElseThrow();
    }
}
