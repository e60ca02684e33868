/*
 * Turns a list of annotated rows into an .xlsx workbook with easypoi and streams it to the servlet
 * response as a download named after the export title.
 */
package com.valdanix.jiangshan.basicinfo.application.utli;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Excel 导出（easypoi，按 @Excel 注解的列写 .xlsx 附件到响应）
 */
public class ExcelHelper {

    private static final String XLSX_CONTENT_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private ExcelHelper() {
    }

    /**
     * 导出 .xlsx：文件名取标题（无标题取 sheet 名）
     *
     * @param response     响应
     * @param clazz        带 @Excel 注解的导出类
     * @param list         数据
     * @param exportParams 标题、sheet 名（类型固定为 XSSF）
     */
    public static <T> void exportExcel(HttpServletResponse response, Class<T> clazz, List<T> list,
                                       ExportParams exportParams) throws IOException {
        // Forced to XSSF whatever the caller set, so the content type and the .xlsx extension
        // below always match the written format.
        exportParams.setType(ExcelType.XSSF);
        String fileName = StringUtils.isNotBlank(exportParams.getTitle()) ? exportParams.getTitle()
                : StringUtils.defaultIfBlank(exportParams.getSheetName(), "导出数据");
        // URLEncoder turns spaces into "+", which would stay literal in the saved name, so they
        // become %20: "a b.xlsx" ends as "a%20b.xlsx". The same encoded name fills both filename
        // and filename*.
        String encodedName = URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8.name()).replace("+", "%20");
        try (Workbook workbook = ExcelExportUtil.exportExcel(exportParams, clazz, list)) {
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.setContentType(XLSX_CONTENT_TYPE);
            response.setHeader("Content-Disposition",
                    "attachment; filename=\"" + encodedName + "\"; filename*=UTF-8''" + encodedName);
            // The response stream is flushed but left open for the container; the try block closes
            // only the workbook.
            OutputStream os = response.getOutputStream();
            workbook.write(os);
            os.flush();
        }
    }
}
