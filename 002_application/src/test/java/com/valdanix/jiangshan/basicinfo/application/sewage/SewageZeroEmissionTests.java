/*
 * Tests parks, indicator items and zero-discharge records through their HTTP endpoints. A staff
 * account is created and signed in for each test. Parks and items are created through the API, and
 * their ids are looked up again through the list endpoints. Every name ends with a per-instance
 * uid, so list filters and the after-each deletes touch only this test's rows. Records are checked
 * both through the API and directly through SewageZeroEmissionService. The tests cover duplicate
 * refusal and the value rules the service applies per item type and range.
 */
package com.valdanix.jiangshan.basicinfo.application.sewage;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageZeroEmission;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.SewageZeroEmissionService;

import java.util.HashMap;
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
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 园区、指标项与污水零排：保存、分页、列表、详情、删除，以及取值校验
 */
@SpringBootTest
@AutoConfigureMockMvc
class SewageZeroEmissionTests {

    /** 指标项类型：1 数字，3 整数 */
    private static final int NUMBER = 1;
    private static final int INTEGER = 3;

    @Autowired
    private MockMvc mvc;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private SewageZeroEmissionService sewageZeroEmissionService;
    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * A fresh instance per test method gives each test its own uid, which is appended to every
     * park and item name.
     */
    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    private long staffId;
    private Calls api;

    @BeforeEach
    void signIn() throws Exception {
        staffId = NewStaff.create(orgStaffService, "zero" + uid, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "zero" + uid));
    }

    @AfterEach
    void removeRows() {
        // Records are deleted before the items, because the subquery finds them through the item
        // names; once the items are gone, their records could no longer be found this way.
        jdbcTemplate.update("DELETE FROM basic_sewage_zero_emission WHERE INDICATOR_ITEM_ID IN "
                + "(SELECT ID FROM basic_indicator_item WHERE NAME LIKE ?)", "%" + uid);
        jdbcTemplate.update("DELETE FROM basic_indicator_item WHERE NAME LIKE ?", "%" + uid);
        jdbcTemplate.update("DELETE FROM basic_park WHERE NAME LIKE ?", "%" + uid);
        NewStaff.remove(jdbcTemplate, staffId);
    }

    @Test
    void indicatorItemIsSavedListedModifiedAndDeleted() throws Exception {
        // A number item with range 0 to 100; item() gives it level 2 and the unit "mg/L".
        long id = item("氨氮", NUMBER, 0, 100);
        JSONObject item = single(api.list(get("/indicatorItem/listIndicatorItem").param("name", "氨氮" + uid)));
        assertThat(item).containsEntry("unit", "mg/L").containsEntry("type", NUMBER);

        // Passing the existing id makes saveOrModify update the item instead of creating a second
        // one, which single would then reject.
        api.post("/indicatorItem/saveOrModify", Map.of("id", id, "name", "氨氮" + uid, "unit", "t", "maxValue", 50));
        // Filtering by the uid alone still finds the item, so the name filter matches part of a
        // name.
        item = single(api.list(get("/indicatorItem/listIndicatorItem").param("name", uid)));
        assertThat(item).containsEntry("unit", "t");
        assertThat(item.getDouble("maxValue")).isEqualTo(50.0);

        api.post("/indicatorItem/delete", List.of(id));
        assertThat(api.list(get("/indicatorItem/listIndicatorItem").param("name", uid))).isEmpty();
    }

    @Test
    void zeroDischargeRecordIsSavedRefusedTwiceModifiedAndDeleted() throws Exception {
        long park = park();
        // A second park with the same name is refused even though it carries no id.
        api.refused("/park/saveOrModify", Map.of("name", "园区" + uid), "园区名字已存在");
        // 改园区本身、名字不变，不算重名
        api.post("/park/saveOrModify", Map.of("id", park, "name", "园区" + uid));
        long cod = item("化学需氧量", NUMBER, 0, 100);

        // The value is sent as text and stored as the same text, "12.5".
        api.post("/sewageZeroEmission/saveOrModify", Map.of("parkId", park, "indicatorItemId", cod, "value", "12.5"));
        // A second record for the same park and indicator item is refused.
        refused(park, cod, "20", "该园区已存在该指标项");
        SewageZeroEmission saved = sewageZeroEmissionService.getOne(Wrappers.lambdaQuery(SewageZeroEmission.class)
                .eq(SewageZeroEmission::getParkId, park));
        assertThat(saved.getValue()).isEqualTo("12.5");

        api.post("/sewageZeroEmission/saveOrModify", Map.of("id", saved.getId(), "parkId", park, "indicatorItemId", cod, "value", "99.99"));
        assertThat(sewageZeroEmissionService.getById(saved.getId()).getValue()).isEqualTo("99.99");
        api.post("/sewageZeroEmission/delete", List.of(saved.getId()));
        assertThat(sewageZeroEmissionService.getById(saved.getId())).isNull();
        // 删掉后同一指标项可重新录入
        api.post("/sewageZeroEmission/saveOrModify", Map.of("parkId", park, "indicatorItemId", cod, "value", "1"));
    }

    @Test
    void zeroDischargeRecordsArePagedListedAndShown() throws Exception {
        long park = park();
        long cod = item("化学需氧量", NUMBER, 0, 100);
        // An integer item with range 1 to 10; item() gives it level 1, against level 2 for the
        // number item.
        long reuse = item("回用天数", INTEGER, 1, 10);
        api.post("/sewageZeroEmission/saveOrModify", Map.of("parkId", park, "indicatorItemId", cod, "value", "12.5"));
        api.post("/sewageZeroEmission/saveOrModify", Map.of("parkId", park, "indicatorItemId", reuse, "value", "3"));

        // Page size 1 still reports both records in total; the single record shown is the
        // lower-level item.
        JSONObject page = api.ok(get("/sewageZeroEmission/page").param("parkId", String.valueOf(park)).param("size", "1"));
        assertThat(page.getLong("total")).isEqualTo(2);
        // 按园区、指标项等级排序：回用天数等级 1 在前
        assertThat(page.getJSONArray("records").getJSONObject(0)).containsEntry("indicatorItemName", "回用天数" + uid)
                .containsEntry("parkName", "园区" + uid).containsEntry("value", "3");
        // "化学需氧量" without the uid still matches, since the park filter already limits the list to
        // this test's park.
        long id = single(api.list(get("/sewageZeroEmission/listSewageZeroEmission").param("parkId", String.valueOf(park))
                .param("indicatorItemName", "化学需氧量"))).getLongValue("id");
        // The detail joins in the item's unit and maximum value and the park name alongside the
        // stored value.
        JSONObject detail = api.ok(get("/sewageZeroEmission/detail/" + id));
        assertThat(detail).containsEntry("value", "12.5").containsEntry("unit", "mg/L").containsEntry("parkName", "园区" + uid);
        assertThat(detail.getDouble("maxValue")).isEqualTo(100.0);
    }

    @Test
    void zeroDischargeValueBreakingTheItemRulesIsRefusedWithTheServiceMessage() throws Exception {
        long park = park();
        long days = item("回用天数", INTEGER, 1, 10);
        long cod = item("化学需氧量", NUMBER, 0, 100);

        // 2.5 is refused for the integer item because it is not whole; 11 is refused because it
        // exceeds the maximum of 10.
        refused(park, days, "2.5", "请输入数值范围为[1.0-10.0]内的正整数");
        refused(park, days, "11", "请输入数值范围为[1.0-10.0]内的正整数");
        // 100.5 is above the number item's maximum of 100.
        refused(park, cod, "100.5", "请输入数值范围为[0.0-100.0]内数值，保留两位小数");
        // 小数上下限按原值比较，不取整
        long ph = item("pH", NUMBER, 6.5, 8.5);
        // 6.2 is below 6.5 and 8.7 is above 8.5; if the bounds were rounded to 7 and 9 (or 6 and
        // 8), one of these values would pass instead.
        refused(park, ph, "6.2", "请输入数值范围为[6.5-8.5]内数值，保留两位小数");
        refused(park, ph, "8.7", "请输入数值范围为[6.5-8.5]内数值，保留两位小数");
        // None of the five refused values may have left a row behind.
        assertThat(sewageZeroEmissionService.count(Wrappers.lambdaQuery(SewageZeroEmission.class)
                .eq(SewageZeroEmission::getParkId, park))).isZero();
        // 8.3 lies inside 6.5 to 8.5 and is accepted.
        api.post("/sewageZeroEmission/saveOrModify", Map.of("parkId", park, "indicatorItemId", ph, "value", "8.3"));
    }

    private long park() throws Exception {
        api.post("/park/saveOrModify", Map.of("name", "园区" + uid));
        // Saving returns no id, so the park is found again by its unique name in the full park
        // list; orElseThrow fails the test if it is missing.
        return api.list(get("/park/listPark")).stream().map(JSONObject.class::cast)
                .filter(p -> ("园区" + uid).equals(p.getString("name"))).findFirst().orElseThrow().getLong("id");
    }

    private void refused(long park, long item, String value, String msg) throws Exception {
        api.refused("/sewageZeroEmission/saveOrModify", Map.of("parkId", park, "indicatorItemId", item, "value", value), msg);
    }

    private long item(String name, int type, double min, double max) throws Exception {
        // The level depends on the type, integer 1 and number 2, which sets the order of the page
        // endpoint.
        Map<String, Object> item = new HashMap<>(Map.of("name", name + uid, "type", type, "unit", "mg/L",
                "level", type == INTEGER ? 1 : 2, "minValue", min, "maxValue", max));
        api.post("/indicatorItem/saveOrModify", item);
        // The item's id is read back by its unique name, and single asserts exactly one match.
        return single(api.list(get("/indicatorItem/listIndicatorItem").param("name", name + uid))).getLongValue("id");
    }

    private static JSONObject single(JSONArray list) {
        assertThat(list).hasSize(1);
        return list.getJSONObject(0);
    }
}
