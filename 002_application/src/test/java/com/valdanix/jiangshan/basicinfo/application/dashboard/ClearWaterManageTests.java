/*
 * Checks the clear-water dashboard: today's latest sewage figure for the plant whose name contains
 * "鹿溪污水厂", terminal counts per township, and the pump-station dialog fed through RabbitMQ.
 * Stations and readings come from the DashboardTestBase helpers, so every row carries uid and is
 * removed after each test.
 */
package com.valdanix.jiangshan.basicinfo.application.dashboard;

import static com.valdanix.jiangshan.basicinfo.application.Calls.await;
import static com.valdanix.jiangshan.basicinfo.application.Calls.epochMillis;
import static com.valdanix.jiangshan.basicinfo.application.Calls.publish;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;

/**
 * 碧水水治理大屏
 */
class ClearWaterManageTests extends DashboardTestBase {

    /**
     * Used only to publish pump readings onto the broker, in the same way an outside sender would.
     */
    @Resource
    private RabbitTemplate rabbitTemplate;

    @Test
    void clearWaterScreenAnswersTodaysSewageOfLuxiPlantAndTerminalsPerTownship() throws Exception {
        // 名称含"鹿溪污水厂"的厂今天最新的一条处理量；昨天的不算
        String plant = station(new SewagePlant(), "鹿溪污水厂", null).getCode();
        // Midnight today; readings at or after it count as today.
        LocalDateTime today = LocalDateTime.now().with(LocalTime.MIN);
        reading(new SewagePlantData(), plant, today.plusHours(8), "daySewage", 100.0);
        reading(new SewagePlantData(), plant, today.plusHours(10), "daySewage", 150.5);
        // One hour before midnight falls on yesterday, so 999.0 must be ignored, and the 10:00
        // value of 150.5 wins over the 08:00 one.
        reading(new SewagePlantData(), plant, today.minusHours(1), "daySewage", 999.0);
        assertThat(((Number) api.ret(get("/clearWaterManage/daySewageRate"))).doubleValue()).isEqualTo(150.5);

        Township first = township("一镇");
        Township second = township("二镇");
        station(new SewageAgricultureTerminal(), "T1", first.getId());
        station(new SewageAgricultureTerminal(), "T2", first.getId());
        station(new SewageAgricultureTerminal(), "T3", second.getId());
        // Only townships ending with uid are compared, because the route counts terminals in every
        // township: T1 and T2 give 2 for the first, T3 gives 1 for the second.
        assertThat(list(get("/clearWaterManage/townshipSewageTerminalRate")))
                .filteredOn(t -> String.valueOf(t.getString("townshipName")).endsWith(uid))
                .extracting(t -> t.getString("townshipName"), t -> t.getInteger("value"))
                .containsExactlyInAnyOrder(tuple(first.getName(), 2), tuple(second.getName(), 1));
    }

    @Test
    void pumpStationDialogShowsTheNewestReadingFromTheBrokerWithItsTime() throws Exception {
        SewagePumpStation pump = station(new SewagePumpStation(), "泵站", null);
        pumpReading(pump.getCode(), 8, 1.2);
        // Waiting until the first reading shows up means the second message is published only
        // after the first was handled, so the later wait can succeed only on 1.6.
        await(() -> api.ok(get("/clearWaterManage/sewagePumpStationDialog").param("id", "" + pump.getId())), d -> d.get("liquidLevel") != null);
        pumpReading(pump.getCode(), 9, 1.6);

        JSONObject dialog = await(() -> api.ok(get("/clearWaterManage/sewagePumpStationDialog").param("id", "" + pump.getId())),
                d -> d.getDoubleValue("liquidLevel") == 1.6);
        // The dialog must report the hour-9 reading's own time in ISO form, not the earlier one's.
        assertThat(dialog).containsEntry("dataTime", "2026-03-10T09:00:00");
    }

    /** 外部系统发来泵站 2026-03-10 hour 点的一条液位 */
    private void pumpReading(String code, int hour, double liquidLevel) {
        // dataTime and opTime are the same epoch milliseconds, for the given hour of one fixed
        // day.
        long time = epochMillis(LocalDateTime.of(2026, 3, 10, hour, 0));
        publish(rabbitTemplate, "jiangshan-sewage-pump-station-real-data",
                Map.of("opType", "insert", "dataCode", code, "dataTime", time, "opTime", time, "liquidLevel", liquidLevel));
    }
}
