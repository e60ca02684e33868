package com.valdanix.jiangshan.basicinfo.application.dashboard;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlant;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePlantData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;

import java.time.LocalDateTime;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;

/**
 * 碧水水治理大屏
 */
class ClearWaterManageTests extends DashboardTestBase {

    @Test
    void clearWaterScreenAnswersTodaysSewageOfLuxiPlantAndTerminalsPerTownship() throws Exception {
        // 名称含"鹿溪污水厂"的厂今天最新的一条处理量；昨天的不算
        String plant = station(new SewagePlant(), "鹿溪污水厂", null).getCode();
        LocalDateTime today = LocalDateTime.now().with(LocalTime.MIN);
        reading(new SewagePlantData(), plant, today.plusHours(8), "daySewage", 100.0);
        reading(new SewagePlantData(), plant, today.plusHours(10), "daySewage", 150.5);
        reading(new SewagePlantData(), plant, today.minusHours(1), "daySewage", 999.0);
        assertThat(((Number) api.ret(get("/clearWaterManage/daySewageRate"))).doubleValue()).isEqualTo(150.5);

        Township first = township("一镇");
        Township second = township("二镇");
        station(new SewageAgricultureTerminal(), "T1", first.getId());
        station(new SewageAgricultureTerminal(), "T2", first.getId());
        station(new SewageAgricultureTerminal(), "T3", second.getId());
        assertThat(list(get("/clearWaterManage/townshipSewageTerminalRate")))
                .filteredOn(t -> String.valueOf(t.getString("townshipName")).endsWith(uid))
                .extracting(t -> t.getString("townshipName"), t -> t.getInteger("value"))
                .containsExactlyInAnyOrder(tuple(first.getName(), 2), tuple(second.getName(), 1));
    }
}
