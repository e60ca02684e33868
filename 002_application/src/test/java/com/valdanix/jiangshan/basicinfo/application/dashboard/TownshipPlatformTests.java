/*
 * Tests the township platform endpoints against a township created for the test, so every count
 * and list reflects only the stations added here. The first test places stations of several kinds
 * in one township and checks the per-type counts, the legend filtered by type, the newest-first
 * real-time water readings, the seven-day pump liquid levels and the per-time wind averages. It
 * also adds readings outside the window or outside the township to show they are left out. The
 * second test checks that a township with no stations gets zero for all six counts and empty lists
 * from every list endpoint.
 */
package com.valdanix.jiangshan.basicinfo.application.dashboard;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.valdanix.jiangshan.basicinfo.application.dao.entity.RainStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewageAgricultureTerminal;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.SewagePumpStationData;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterConservationEnterprise;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterStation;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.WaterSupplyPumpStation;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 镇街平台：自建乡镇里的站点与读数
 */
class TownshipPlatformTests extends DashboardTestBase {

    @Test
    void platformCountsShowsAndMonitorsTheStationsOfTheTownship() throws Exception {
        // A new township, so no other data in the database can change the counts below.
        Long township = township("有站镇").getId();
        String id = township.toString();
        // Counts that follow: one supply station, one enterprise, two water stations, two rain
        // stations, one pump station and two terminals.
        station(new WaterSupplyPumpStation(), "GB", township);
        station(new WaterConservationEnterprise(), "QY", township);
        WaterStation w1 = station(new WaterStation(), "W1", township);
        WaterStation w2 = station(new WaterStation(), "W2", township);
        RainStation r1 = station(new RainStation(), "R1", township);
        RainStation r2 = station(new RainStation(), "R2", township);
        SewagePumpStation pump = station(new SewagePumpStation(), "PS", township);
        station(new SewageAgricultureTerminal(), "T1", township);
        station(new SewageAgricultureTerminal(), "T2", township);

        // containsAllEntriesOf lets the response carry other keys, but all six counts must match.
        assertThat(api.ok(get("/townshipPlatform/assetManagement").param("township", id))).containsAllEntriesOf(Map.of(
                "waterSupplyStationNum", 1, "waterStationNum", 2, "waterConservationEnterpriseNum", 1,
                "rainStationNum", 2, "sewagePumpStationNum", 1, "sewageAgricultureTerminalNum", 2));
        // Only the two requested types come back, so the supply station, enterprise, rain stations
        // and terminals stay out of the legend.
        assertThat(list(get("/townshipPlatform/stationLegend").param("township", id).param("types", "4,9")))
                .extracting(s -> s.getString("name"), s -> s.getInteger("type"))
                .containsExactlyInAnyOrder(tuple(w1.getName(), 4), tuple(w2.getName(), 4), tuple(pump.getName(), 9));

        // 实时表每站一行，新的在前
        jdbcTemplate.update("INSERT INTO serv_water_station_real (CODE, DATA_TIME, FLOW) VALUES (?, '2026-03-01 10:00:00', 3.5),"
                + " (?, '2026-03-01 11:00:00', 4.0)", w1.getCode(), w2.getCode());
        // w2's reading is an hour later than w1's, so it must come first.
        assertThat(list(get("/townshipPlatform/realWaterStationMonitor").param("township", id)))
                .extracting(s -> s.getString("name"), s -> s.getDouble("flow"))
                .containsExactly(tuple(w2.getName(), 4.0), tuple(w1.getName(), 3.5));

        // 泵站近七天的液位升序，十天前的不算
        LocalDateTime now = LocalDateTime.now().withNano(0);
        // The day-1 and day-2 readings lie inside the seven-day window; the day-10 reading with
        // 9.9 must not appear.
        reading(new SewagePumpStationData(), pump.getCode(), now.minusDays(1), "liquidLevel", 1.8);
        reading(new SewagePumpStationData(), pump.getCode(), now.minusDays(2), "liquidLevel", 1.2);
        reading(new SewagePumpStationData(), pump.getCode(), now.minusDays(10), "liquidLevel", 9.9);
        // Ascending by time puts the day-2 reading (1.2) before the day-1 reading (1.8), and
        // dataTime must be text in the TEXT format.
        assertThat(list(get("/townshipPlatform/sewagePumpStationData").param("township", id)))
                .extracting(s -> s.getString("dataTime"), s -> s.getDouble("liquidLevel"))
                .containsExactly(tuple(now.minusDays(2).format(TEXT), 1.2), tuple(now.minusDays(1).format(TEXT), 1.8));

        // 风速 t1: 2、5 → 3.50，t2: 1 → 1.00；乡镇外的站不计
        LocalDateTime at1 = now.minusMinutes(100).withSecond(7);
        LocalDateTime at2 = at1.plusMinutes(30);
        autoData(r1.getCode(), at1, 2.0);
        autoData(r1.getCode(), at2, 1.0);
        autoData(r2.getCode(), at1, 5.0);
        // This code belongs to no station in the township; if it were counted, at1's average would
        // be (2 + 5 + 50) / 3 = 19.00 instead of 3.50.
        autoData("X" + uid, at1, 50.0);
        assertThat(list(get("/townshipPlatform/autoStationDataAvg").param("township", id)))
                .extracting(s -> s.getString("time"), s -> s.getString("ws"))
                .containsExactly(tuple(at1.toString(), "3.50"), tuple(at2.toString(), "1.00"));
    }

    @Test
    void townshipWithoutStationsAnswersZeroCountsAndEmptyLists() throws Exception {
        // A new township with no stations at all.
        String id = township("无站镇").getId().toString();
        // All six counts must be 0, not missing or null.
        assertThat(api.ok(get("/townshipPlatform/assetManagement").param("township", id)).values())
                .hasSize(6).allSatisfy(n -> assertThat(n).isEqualTo(0));
        // Even with eight types requested, the legend must be empty.
        assertThat(list(get("/townshipPlatform/stationLegend").param("township", id).param("types", "2,4,6,8,9,10,11,12"))).isEmpty();
        for (String answer : List.of("realWaterStationMonitor", "realSewageAgricultureTerminalMonitor", "sewagePumpStationData",
                "autoStationData", "autoStationDataAvg")) {
            // as() labels a failure with the endpoint's name, so the loop shows which one returned
            // rows.
            assertThat(list(get("/townshipPlatform/" + answer).param("township", id))).as(answer).isEmpty();
        }
    }
}
