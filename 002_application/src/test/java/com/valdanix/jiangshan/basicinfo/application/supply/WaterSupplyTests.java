/*
 * Spring Boot MockMvc integration tests for water-supply assets (water stations, supply factories,
 * pump stations, pumps, hydrants), township choice lists and water-conservation enterprises.
 * Station rows are saved through the services the way the message sync would save them, and
 * readings are written straight into MongoDB. The tests then check the page, update, detail and
 * data endpoints through an admin Api session, whose ok results carry their payload under "ret".
 * Every name starts with the random prefix u, and cleanUp deletes the rows in six tables whose
 * NAME starts with u and the readings in four collections whose deviceCode starts with u.
 */
package com.valdanix.jiangshan.basicinfo.application.supply;

import static com.valdanix.jiangshan.basicinfo.application.Api.ok;
import static org.assertj.core.api.Assertions.assertThat;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.jiangshan.basicinfo.application.Api;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.CollectionBaseData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Hydrant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.HydrantData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactory;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyFactoryData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPump;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStationData;
import com.valdanix.jiangshan.basicinfo.application.service.HydrantService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterStationService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyFactoryService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpService;
import com.valdanix.jiangshan.basicinfo.application.service.WaterSupplyPumpStationService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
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
 * 供水资产：站点（消息同步进来）的分页、修改、详情、监测数据，节水企业，下拉
 */
@SpringBootTest
@AutoConfigureMockMvc
class WaterSupplyTests {

    /**
     * One layout serves both the stored dataTime/createTime/updateTime strings and the
     * startTime/endTime query parameters, so the stored strings and the query strings match.
     */
    private static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** 监测数据时间 */
    private static final LocalDateTime T = LocalDateTime.of(2021, 3, 1, 10, 0);

    @Autowired
    private MockMvc mvc;

    @Resource
    private WaterStationService waterStationService;

    @Resource
    private WaterSupplyFactoryService waterSupplyFactoryService;

    @Resource
    private WaterSupplyPumpStationService waterSupplyPumpStationService;

    @Resource
    private WaterSupplyPumpService waterSupplyPumpService;

    @Resource
    private HydrantService hydrantService;

    @Resource
    private IFileRecordFeignClient files;

    @Resource
    private MongoTemplate mongoTemplate;

    @Resource
    private JdbcTemplate jdbc;

    /**
     * A letter plus eight UUID characters. It prefixes every name and code, so LIKE u% and the
     * regex ^u in cleanUp reach exactly the rows created here.
     */
    private final String u = "t" + UUID.randomUUID().toString().substring(0, 8);

    private Api api;

    @BeforeEach
    void signIn() throws Exception {
        // Every request in a test goes through this admin Api session.
        api = Api.admin(mvc);
    }

    @AfterEach
    void cleanUp() {
        for (String table : List.of("basic_water_station", "basic_water_supply_factory", "basic_water_supply_pump_station",
                "basic_water_supply_pump", "basic_hydrant", "basic_water_conservation_enterprise")) {
            // The bound pattern u% matches names such as u站0 and u企业.
            jdbc.update("DELETE FROM " + table + " WHERE NAME LIKE ?", u + "%");
        }
        for (String collection : List.of(WaterStationData.COLLECTION, WaterSupplyFactoryData.COLLECTION,
                WaterSupplyPumpStationData.COLLECTION, HydrantData.COLLECTION)) {
            // An anchored regex, so it matches device codes that start with u, such as the u0
            // written by read.
            mongoTemplate.remove(new Query(Criteria.where("deviceCode").regex("^" + u)), collection);
        }
    }

    @Test
    void waterStationsArePagedByKeywordUpdatedWithPicturesAndReadingsFilteredByTime() throws Exception {
        long[] ids = stations(waterStationService, WaterStation::new);
        // The update also sets township 2, and the detail resolves that to its name.
        JSONObject detail = pageUpdateDetail("/waterStation", ids[0], Map.of("township", 2));
        assertThat(detail.getString("townshipName")).isEqualTo("虎山街道");
        // Only the updated station is in township 2, so filtering by township leaves one row.
        assertThat(ok(api.get("/waterStation/page", "keywords", u, "township", 2)).getJSONObject("ret").getIntValue("total")).isEqualTo(1);

        // Station u0 gets ph 7.1 at T and ph 6.5 two days earlier. Only the first falls inside the
        // one-hour window checked by insideOnly.
        WaterStationData reading = new WaterStationData();
        reading.setPh(7.1);
        read(reading, T);
        reading = new WaterStationData();
        reading.setPh(6.5);
        read(reading, T.minusDays(2));
        JSONArray inside = insideOnly("/waterStation", "ph", 7.1);
        assertThat(inside.getJSONObject(0).getString("code")).isEqualTo(u + 0);
        // 不限时间时新的在前
        JSONArray all = ok(api.get("/waterStation/data", "keywords", u)).getJSONArray("ret");
        // Without a time range both readings come back, the newer (7.1) first.
        assertThat(all.toJavaList(JSONObject.class)).extracting(x -> x.getDouble("ph")).containsExactly(7.1, 6.5);
    }

    @Test
    void factoriesArePagedUpdatedWithPicturesAndReadingsFilteredByTime() throws Exception {
        long[] ids = stations(waterSupplyFactoryService, WaterSupplyFactory::new);
        // Without a keyword the total counts every factory, so only a lower bound is checked.
        JSONObject page = ok(api.get("/waterSupplyFactory/page", "size", 1)).getJSONObject("ret");
        assertThat(page.getIntValue("total")).isGreaterThanOrEqualTo(2);
        assertThat(page.getJSONArray("records")).hasSize(1);
        updateDetail("/waterSupplyFactory", ids[1], Map.of());

        WaterSupplyFactoryData reading = new WaterSupplyFactoryData();
        reading.setTodayYield(120.5);
        reading.setOnlineStatus(1);
        read(reading, T);
        // Online status 1 must resolve to some non-blank display name.
        assertThat(insideOnly("/waterSupplyFactory", "todayYield", 120.5).getJSONObject(0).getString("onlineStatusName")).isNotBlank();
    }

    @Test
    void pumpStationsAndPumpsArePagedUpdatedAndLinkedAndStationReadingsFilteredByTime() throws Exception {
        long[] stations = stations(waterSupplyPumpStationService, WaterSupplyPumpStation::new);
        pageUpdateDetail("/waterSupplyStation", stations[0], Map.of("township", 1));
        // The choice list must include the station just saved.
        assertThat(ok(api.get("/waterSupplyStation/pumpStationSel")).getJSONArray("ret").toJavaList(JSONObject.class))
                .anyMatch(x -> x.getLongValue("id") == stations[0]);
        WaterSupplyPumpStationData reading = new WaterSupplyPumpStationData();
        reading.setOutletPressure(0.35);
        read(reading, T);
        // read always writes device u0, so the only row in the window belongs to station u站0.
        assertThat(insideOnly("/waterSupplyStation", "outletPressure", 0.35).getJSONObject(0).getString("name")).isEqualTo(u + "站0");

        // Pumps reuse the stations helper, so they get codes u0 and u1 and names u站0 and u站1 in
        // their own table.
        long[] pumps = stations(waterSupplyPumpService, WaterSupplyPump::new);
        // Linking the pump to station 0 makes the detail carry that station's name.
        JSONObject pump = pageUpdateDetail("/waterSupplyPump", pumps[0], Map.of("waterSupplyStationId", stations[0]));
        assertThat(pump.getString("waterSupplyStationName")).isEqualTo(u + "站0");
    }

    @Test
    void hydrantsArePagedUpdatedWithPicturesAndReadingsFilteredByTime() throws Exception {
        long[] ids = stations(hydrantService, Hydrant::new);
        pageUpdateDetail("/hydrant", ids[0], Map.of());
        HydrantData reading = new HydrantData();
        reading.setHydraulicPressure(300);
        reading.setTheftAlarm(1);
        read(reading, T);
        // The pressure is set as the integer 300 and compared as 300.0, because insideOnly reads
        // the field as a double.
        assertThat(insideOnly("/hydrant", "hydraulicPressure", 300.0).getJSONObject(0).getIntValue("theftAlarm")).isEqualTo(1);
        // The raw result is read without ok, and id 0 gives the not-found message.
        assertThat(api.get("/hydrant/detail/0").getString("msg")).isEqualTo("数据不存在");
    }

    @Test
    void townshipListHasTheTownshipsOfJiangshan() throws Exception {
        assertThat(ok(api.get("/township/list")).getJSONArray("ret").toJavaList(JSONObject.class))
                .extracting(x -> x.getString("name")).contains("双塔街道", "张村乡");
    }

    @Test
    void enterpriseChoiceListsOfferTownshipsAndTypesApart() throws Exception {
        // Both choice lists are read as plain name lists. The assertions check that a type name is
        // absent from the township list and a township name is absent from the type list.
        List<String> townships = ok(api.get("/enterpriseInfo/townshipSel")).getJSONArray("ret").toJavaList(JSONObject.class)
                .stream().map(x -> x.getString("name")).toList();
        List<String> types = ok(api.get("/enterpriseInfo/enterpriseTypeSel")).getJSONArray("ret").toJavaList(JSONObject.class)
                .stream().map(x -> x.getString("name")).toList();
        assertThat(townships).contains("江山经济开发区").doesNotContain("木业加工");
        assertThat(types).contains("木业加工").doesNotContain("双塔街道");
    }

    @Test
    void enterpriseIsSavedPagedByKeywordAndTownshipUpdatedAndDeleted() throws Exception {
        FileRecordDto pic = Api.upload(files, u + ".png");
        // The first enterprise has a code, township 101, type 1 and a picture. The second has
        // township 102 and type 2, with no code or picture.
        ok(api.post("/waterConservationEnterprise/saveAndModify",
                Map.of("name", u + "企业", "code", u, "township", 101, "type", 1, "pics", List.of(pic.getId()))));
        ok(api.post("/waterConservationEnterprise/saveAndModify", Map.of("name", u + "企业二", "township", 102, "type", 2)));

        assertThat(ok(api.get("/waterConservationEnterprise/page", "keywords", u)).getJSONObject("ret").getIntValue("total")).isEqualTo(2);
        // Township 101 leaves only the first enterprise. Its township shows as 双塔街道 and its type 1
        // as 木业加工.
        JSONObject page = ok(api.get("/waterConservationEnterprise/page", "keywords", u, "township", 101)).getJSONObject("ret");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        JSONObject record = page.getJSONArray("records").getJSONObject(0);
        assertThat(record.getString("townshipName")).isEqualTo("双塔街道");
        assertThat(record.getString("typeName")).isEqualTo("木业加工");
        // The picture URL is the file record's master URL followed by its fid.
        assertThat(record.getJSONArray("pics").getJSONObject(0).getString("url")).isEqualTo(pic.getSeaWeedfsMasterUrl() + pic.getFid());

        long id = record.getLongValue("id");
        // Passing id turns saveAndModify into an update, and type 3 then shows as 消防器材.
        ok(api.post("/waterConservationEnterprise/saveAndModify", Map.of("id", id, "name", u + "企业改", "township", 101, "type", 3)));
        JSONObject detail = ok(api.get("/waterConservationEnterprise/detail/" + id)).getJSONObject("ret");
        assertThat(detail.getString("name")).isEqualTo(u + "企业改");
        assertThat(detail.getString("typeName")).isEqualTo("消防器材");

        // After the delete, the detail for the same id answers with the not-found message.
        ok(api.delete("/waterConservationEnterprise/deleteData", "id", id));
        assertThat(api.get("/waterConservationEnterprise/detail/" + id).getString("msg")).isEqualTo("数据不存在");
    }

    @Test
    void enterpriseWithoutATownshipIsRefusedWithItsValidationMessage() throws Exception {
        // A missing township gets status 400 with the validation message, and the check below
        // shows nothing was saved.
        JSONObject refused = api.post("/waterConservationEnterprise/saveAndModify", Map.of("name", u + "企业", "type", 1), 400);
        assertThat(refused.getString("msg")).isEqualTo("所属乡镇/街道/园区不能为空");
        assertThat(ok(api.get("/waterConservationEnterprise/page", "keywords", u)).getJSONObject("ret").getIntValue("total")).isZero();
    }

    /**
     * 像消息同步那样写入两个站点（编码 u0、u1，名称 u站0、u站1）
     */
    private <T> long[] stations(IService<T> service, Supplier<T> entity) {
        // BeanUtil sets fields by name, so any entity with code, name and id fields fits. Each
        // saved id is read back after save has filled it in; ids[0] is u0 and ids[1] is u1.
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            T station = entity.get();
            BeanUtil.setFieldValue(station, "code", u + i);
            BeanUtil.setFieldValue(station, "name", u + "站" + i);
            service.save(station);
            ids[i] = (Long) BeanUtil.getFieldValue(station, "id");
        }
        return ids;
    }

    /**
     * 按 DataInputService 的存法写入站点 u0 的一条监测数据
     */
    private void read(CollectionBaseData reading, LocalDateTime time) {
        // Every reading goes to station u0, whichever asset type the test uses.
        reading.setDeviceCode(u + 0);
        reading.setDataTime(F.format(time));
        reading.setCreateTime(F.format(LocalDateTime.now()));
        reading.setUpdateTime(F.format(LocalDateTime.now()));
        // The collection is the one MongoTemplate maps for the reading's class.
        mongoTemplate.save(reading, mongoTemplate.getCollectionName(reading.getClass()));
    }

    /**
     * 时间范围内的数据只有 T 那条，范围外没有
     */
    private JSONArray insideOnly(String base, String field, double value) throws Exception {
        // The window T-1h to T+1h must hold exactly one row with the given value and a dataTime of
        // T. A window one to two days after T must be empty, which also rules out a row at T-2d.
        JSONArray inside = ok(api.get(base + "/data", "keywords", u, "startTime", F.format(T.minusHours(1)), "endTime", F.format(T.plusHours(1))))
                .getJSONArray("ret");
        assertThat(inside).hasSize(1);
        assertThat(inside.getJSONObject(0).getDoubleValue(field)).isEqualTo(value);
        assertThat(inside.getJSONObject(0).getString("dataTime")).isEqualTo(F.format(T));
        assertThat(ok(api.get(base + "/data", "keywords", u, "startTime", F.format(T.plusDays(1)), "endTime", F.format(T.plusDays(2))))
                .getJSONArray("ret")).isEmpty();
        return inside;
    }

    /**
     * 按关键字分页（两条，每页一条），再修改、看详情
     */
    private JSONObject pageUpdateDetail(String base, long id, Map<String, Object> more) throws Exception {
        // The keyword u matches both names u站0 and u站1, so the total is 2 while a page of size 1
        // holds one record.
        JSONObject page = ok(api.get(base + "/page", "keywords", u, "size", 1)).getJSONObject("ret");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        assertThat(page.getJSONArray("records")).hasSize(1);
        return updateDetail(base, id, more);
    }

    /**
     * 修改负责人、联系方式和图片（上传到文件服务替身），详情带图片地址
     */
    private JSONObject updateDetail(String base, long id, Map<String, Object> more) throws Exception {
        FileRecordDto pic = Api.upload(files, u + ".png");
        // more may be an immutable Map.of, so it is copied before the shared fields are added.
        Map<String, Object> update = new HashMap<>(more);
        update.put("id", id);
        update.put("principal", "张三");
        update.put("contact", "13900000000");
        update.put("pics", List.of(pic.getId()));
        ok(api.post(base + "/update", update));
        JSONObject detail = ok(api.get(base + "/detail/" + id)).getJSONObject("ret");
        assertThat(detail.getString("principal")).isEqualTo("张三");
        assertThat(detail.getString("contact")).isEqualTo("13900000000");
        // Checks that the picture id sent in the update comes back in the detail as a full URL.
        assertThat(detail.getJSONArray("pics").getJSONObject(0).getString("url")).isEqualTo(pic.getSeaWeedfsMasterUrl() + pic.getFid());
        return detail;
    }
}
