/*
 * Shared base for the dashboard tests. Before each test it creates and signs in a staff member and
 * wraps the token in a Calls helper; after each test it deletes every row marked with this
 * instance's uid. Subclasses add townships with township, stations through their entity mappers
 * with station, rain-station samples with autoData and MongoDB readings with reading. Codes end
 * with uid and township names contain it, which is exactly what removeRows matches on.
 */
package com.valdanix.jiangshan.basicinfo.application.dashboard;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.toolkit.Db;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BaseData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 大屏测试共用：新建人员登录；站点经各自的 mapper 插入，读数按 DataInputService 的样子直接写表和 MongoDB。
 * 大屏统计全库，只看自己的行：编码（站号）以 uid 结尾、乡镇名含 uid，测试后按此删除
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class DashboardTestBase {

    /**
     * Text form of the reading times stored in MongoDB dataTime.
     */
    static final DateTimeFormatter TEXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Each table listed here is cleared by CODE suffix after every test; a test that writes to
     * another CODE table has to add it here.
     */
    private static final List<String> CODE_TABLES = List.of("basic_river", "basic_rain_station", "basic_water_supply_pump_station",
            "basic_water_station", "basic_water_conservation_enterprise", "basic_sewage_plant", "basic_sewage_pump_station",
            "basic_sewage_agriculture_terminal", "serv_water_station_real", "serv_sewage_pump_station_real");

    @Autowired
    MockMvc mvc;
    @Resource
    JdbcTemplate jdbcTemplate;
    @Resource
    MongoTemplate mongoTemplate;
    @Resource
    private OrgStaffService orgStaffService;

    /**
     * Package-visible so subclasses can pick out their own rows, such as township names ending
     * with uid.
     */
    final String uid = UUID.randomUUID().toString().substring(0, 8);
    Calls api;
    private long staffId;

    @BeforeEach
    void signIn() throws Exception {
        staffId = NewStaff.create(orgStaffService, "dash" + uid, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "dash" + uid));
    }

    @AfterEach
    void removeRows() {
        // A leading % only, because codes end with uid, for example "T1" followed by uid.
        String mine = "%" + uid;
        CODE_TABLES.forEach(t -> jdbcTemplate.update("DELETE FROM " + t + " WHERE CODE LIKE ?", mine));
        // Auto-station rows are matched by STID, so autoData callers must pass an id ending in uid
        // for the row to be removed.
        jdbcTemplate.update("DELETE FROM dts_auto_station_data WHERE STID LIKE ?", mine);
        jdbcTemplate.update("DELETE FROM basic_township WHERE NAME LIKE ?", "%" + uid + "%");
        // Readings in these two collections are removed when their code field ends with uid.
        List.of("sewage_plant_data", "sewage_pump_station_data")
                .forEach(c -> mongoTemplate.remove(new Query(Criteria.where("code").regex(uid + "$")), c));
        NewStaff.remove(jdbcTemplate, staffId);
    }

    List<JSONObject> list(MockHttpServletRequestBuilder request) throws Exception {
        return api.list(request).toJavaList(JSONObject.class);
    }

    /**
     * Callers read getId from the returned object, relying on Db.save filling in the generated
     * key.
     */
    Township township(String name) {
        Township township = new Township();
        township.setName(name + uid);
        Db.save(township);
        return township;
    }

    /** 经站点自己的 mapper 插入站点行：编码 code+uid、名称，乡镇不为空时所属乡镇 */
    <T> T station(T row, String code, Long township) {
        BeanWrapperImpl bean = new BeanWrapperImpl(row);
        bean.setPropertyValue("code", code + uid);
        bean.setPropertyValue("name", "站点" + code + uid);
        if (township != null) {
            bean.setPropertyValue("township", township);
        }
        Db.save(row);
        return row;
    }

    /** 自动站（雨量站）一个时次的风速；雨量为 0，不动别人的月雨量统计 */
    void autoData(String stid, LocalDateTime time, double ws) {
        // PR and WD are fixed at 0, and TIME and OP_TIME both take the sample time.
        jdbcTemplate.update("INSERT INTO dts_auto_station_data (STID, PR, WS, WD, TIME, OP_TIME, CREATE_TIME, UPDATE_TIME)"
                + " VALUES (?, 0, ?, 0, ?, ?, NOW(), NOW())", stid, ws, time, time);
    }

    /** MongoDB 里的一条读数：code、yyyy-MM-dd HH:mm:ss 文本的 dataTime、一个数值 */
    <T extends BaseData> void reading(T data, String code, LocalDateTime time, String field, double value) {
        // Online status is always 1. The numeric field is set by property name, so a name the
        // class lacks throws before anything is saved; mongoTemplate.save uses the collection
        // mapped to the data class.
        data.setCode(code);
        data.setDataTime(time.format(TEXT));
        data.setOnlineStatus(1);
        new BeanWrapperImpl(data).setPropertyValue(field, value);
        mongoTemplate.save(data);
    }
}
