/*
 * Tests the water-quality monitoring spreadsheet import through the HTTP API. The test downloads
 * the template, writes data rows into it with Apache POI, and uploads it for the month in DATE.
 * The stored rows are then read back through the page endpoint. The checks cover the levels
 * derived from the measured values, updates on a second import for the same month and river, and
 * refusal of a whole sheet that has a bad row. River names carry a per-instance uid, so the page
 * filter and the after-each delete touch only this test's rows.
 */
package com.valdanix.jiangshan.basicinfo.application.source;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.jiangshan.basicinfo.application.Calls;
import com.valdanix.jiangshan.basicinfo.application.NewStaff;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 水质监测：下载的模板填两行后导入；有错误行的表格整张拒绝
 */
@SpringBootTest
@AutoConfigureMockMvc
class WaterQualityMonitoringImportTests {

    /**
     * The month every import is stored under, and the filter every page query uses.
     */
    private static final String DATE = "2026-05";

    @Autowired
    private MockMvc mvc;
    @Resource
    private OrgStaffService orgStaffService;
    @Resource
    private JdbcTemplate jdbcTemplate;

    private final String uid = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Both river names end with the uid, which keeps the rows apart from other data and lets
     * removeRows delete them by name.
     */
    private final String first = "须江" + uid;
    private final String second = "江山港" + uid;
    private Calls api;
    private long staffId;

    @BeforeEach
    void signIn() throws Exception {
        staffId = NewStaff.create(orgStaffService, "src" + uid, 1L, null);
        api = new Calls(mvc, NewStaff.token(mvc, "src" + uid));
    }

    @AfterEach
    void removeRows() {
        jdbcTemplate.update("DELETE FROM basic_water_quality_monitoring WHERE RIVER_NAME IN (?, ?)", first, second);
        NewStaff.remove(jdbcTemplate, staffId);
    }

    @Test
    void downloadedTemplateFilledWithTwoRowsImportsThemAndReimportUpdates() throws Exception {
        // api.response is used here instead of a JSON helper because the body is the spreadsheet
        // bytes.
        MockHttpServletResponse download = api.response(get("/waterQualityMonitoring/downloadExcel"));
        assertThat(download.getContentType()).isEqualTo("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        assertThat(download.getHeader("Content-Disposition")).startsWith("attachment;");
        byte[] template = download.getContentAsByteArray();

        // Columns by position: leader, river, a class column, month quality, then the three
        // measured values, excess factor and remark. An empty string leaves its cell blank.
        JSONObject body = importSheet(fill(template, new String[]{"张三", first, "III类", "II类", "3.1", "0.6", "<0.01", "", "一月"},
                new String[]{"李四", second, "II类", "IV类", "12", "2.5", "0.25", "总磷", ""}));
        assertThat(body.getIntValue("code")).as(body.toJSONString()).isZero();

        JSONObject row = only(first);
        // The levels are derived from the measured values: permanganate 3.1 gives class II,
        // ammonia nitrogen 0.6 gives class III, and phosphorus "<0.01" gives class I.
        assertThat(row).containsEntry("date", DATE).containsEntry("riverLeader", "张三").containsEntry("monthQuality", "II类")
                .containsEntry("permanganate", "3.1").containsEntry("permanganateLevel", "II类")
                .containsEntry("ammoniaNitrogenLevel", "III类").containsEntry("phosphorusLevel", "I类").containsEntry("remark", "一月");
        // For the second river, 12 gives permanganate class V, ammonia 2.5 gives "劣V" and
        // phosphorus 0.25 gives class IV.
        assertThat(only(second)).containsEntry("permanganateLevel", "V类").containsEntry("ammoniaNitrogenLevel", "劣V")
                .containsEntry("phosphorusLevel", "IV类").containsEntry("excessiveFactor", "总磷");

        // 同月同河流再次导入是更新，不是新增
        body = importSheet(fill(template, new String[]{"张三", first, "III类", "劣V", "16", "0.1", "0.01", "高锰酸盐", ""}));
        assertThat(body.getIntValue("code")).as(body.toJSONString()).isZero();
        // The id is unchanged while the levels are derived again from the new values: 16 gives
        // "劣V" and ammonia 0.1 gives class I.
        assertThat(only(first)).containsEntry("id", row.get("id")).containsEntry("permanganateLevel", "劣V")
                .containsEntry("ammoniaNitrogenLevel", "I类");
    }

    @Test
    void sheetWithABadRowIsRefusedWithTheImportErrorAndStoresNothing() throws Exception {
        byte[] template = api.response(get("/waterQualityMonitoring/downloadExcel")).getContentAsByteArray();
        // The second data row leaves the river name blank, which the import must reject.
        JSONObject body = importSheet(fill(template, new String[]{"张三", first, "III类", "II类", "3.1", "0.6", "0.1", "", ""},
                new String[]{"李四", "", "II类", "IV类", "12", "1.8", "0.25", "", ""}));
        assertThat(body.getIntValue("code")).isEqualTo(1);
        // easypoi 在校验信息前再加一次列名
        assertThat(body.getString("msg")).startsWith("第5行").endsWith("河流名称不可为空");
        // The valid first row was not stored either, so the sheet is rejected as a whole.
        assertThat(page(first).getLongValue("total")).isZero();
    }

    /**
     * 模板：第 1 行标题，第 2、3 行表头（监测指标下分三列），数据从第 4 行起
     */
    private static byte[] fill(byte[] template, String[]... rows) throws Exception {
        // Both streams are closed by try-with-resources; the workbook is opened from a copy of the
        // template bytes, so one download can be filled several times.
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(template));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.getSheetAt(0);
            // Asserts the layout before writing, so a changed template fails here and not as a
            // confusing import error.
            assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isEqualTo("河流名称");
            assertThat(sheet.getRow(2).getCell(4).getStringCellValue()).isEqualTo("高锰酸盐指数");
            for (int i = 0; i < rows.length; i++) {
                // Data rows go from zero-based index 3 onward, below the title row and the two
                // header rows.
                Row row = sheet.createRow(3 + i);
                for (int c = 0; c < rows[i].length; c++) {
                    // Blank values create no cell at all, so the import sees a missing cell
                    // instead of an empty string.
                    if (!rows[i][c].isEmpty()) {
                        row.createCell(c).setCellValue(rows[i][c]);
                    }
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    private JSONObject importSheet(byte[] xlsx) throws Exception {
        // Uses api.result so that the body comes back both for an accepted import (code 0) and for
        // a refused one (code 1).
        return api.result(multipart("/waterQualityMonitoring/importWaterQualityMonitoring")
                .file(new MockMultipartFile("file", "水质.xlsx", "application/octet-stream", xlsx)).param("date", DATE));
    }

    private JSONObject page(String river) throws Exception {
        return api.ok(get("/waterQualityMonitoring/page").param("date", DATE).param("riverName", river));
    }

    private JSONObject only(String river) throws Exception {
        JSONObject page = page(river);
        // Exactly one row per river and month must exist; a second import creating a new row would
        // fail here.
        assertThat(page.getLongValue("total")).isEqualTo(1);
        return page.getJSONArray("records").getJSONObject(0);
    }
}
