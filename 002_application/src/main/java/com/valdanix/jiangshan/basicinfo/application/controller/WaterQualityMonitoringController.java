/*
 * Handles water-quality monitoring records: paged query, detail, create-or-update, an Excel
 * import, and download of a bundled import template. The import parses the uploaded workbook with
 * easypoi, stamps each parsed row with the date given in the request, and passes the whole import
 * result to WaterQualityMonitoringService. The template download reads an .xlsx from the classpath
 * and writes it to the response through FileUtil.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.afterturn.easypoi.excel.entity.result.ExcelImportResult;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringImpDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringReq;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterQuality.WaterQualityMonitoringSaveReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterQuality.WaterQualityMonitoringDTO;
import com.valdanix.jiangshan.basicinfo.application.service.WaterQualityMonitoringService;
import com.valdanix.jiangshan.basicinfo.application.utli.FileUtil;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description: 水质监测
 */
@RestController
@RequestMapping("/waterQualityMonitoring")
@Api(tags = "水质监测")
public class WaterQualityMonitoringController {
    @Resource
    private WaterQualityMonitoringService waterQualityMonitoringService;


    @GetMapping("/page")
    @ApiOperation("分页查询")
    @OperationLog(type = "水质监测", action = "分页查询")
    public Result<IPage<WaterQualityMonitoringDTO>> page(WaterQualityMonitoringReq req) {
        return Result.newSuccess(waterQualityMonitoringService.pageQuery(req));
    }

    /**
     * Both path patterns map to this handler, and the id is taken from the path.
     */
    @GetMapping({"/detail/{id}", "/detail{id}"})
    @ApiOperation("详情")
    @OperationLog(type = "水质监测", action = "详情")
    public Result<WaterQualityMonitoringDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(waterQualityMonitoringService.detail(id));
    }

    @PostMapping("/saveOrModify")
    @ApiOperation("新增或修改")
    @OperationLog(type = "水质监测", action = "新增或修改")
    public Result<Boolean> saveOrModify(@RequestBody WaterQualityMonitoringSaveReq req) {
        return Result.newSuccess(waterQualityMonitoringService.saveOrModify(req));
    }

    @PostMapping("/importWaterQualityMonitoring")
    @ApiOperation("导入")
    @OperationLog(type = "水质监测", action = "导入")
    public Result<Boolean> importWaterQualityMonitoring(@RequestParam("file")
                                                                MultipartFile multipartFile,
                                                        @RequestParam("date")String date) {
        // The sheet is read as one title row followed by two header rows, with data starting after
        // them.
        ImportParams params = new ImportParams();
        params.setTitleRows(1);
        params.setHeadRows(2);
        // Turns on easypoi verification, which splits the parsed rows into a passing list and a
        // failing list inside the ExcelImportResult.
        params.setNeedVerify(true);
        try {
            ExcelImportResult<WaterQualityMonitoringImpDTO> data =
                    ExcelImportUtil.importExcelMore(multipartFile.getInputStream(),
                            WaterQualityMonitoringImpDTO.class, params);
            // Only the rows in getList receive the date, and every one of them gets the same date
            // string from the request, unparsed.
            data.getList().forEach(waterQualityMonitoringImpDTO -> waterQualityMonitoringImpDTO.setDate(date));
            // The service receives the full result object rather than just the row list.
            waterQualityMonitoringService.importWaterQualityMonitoring(data);
        }  catch (Exception e) {
            // Any failure while reading the stream, parsing or running the service is caught here
            // and returned as a failure Result carrying the exception message, instead of
            // propagating.
            e.printStackTrace();
            return Result.newFaild(e.getMessage());
        }
        // Reached only when parsing and the service call both finish without throwing.
        return Result.newSuccess();
    }

    @GetMapping("/downloadExcel")
    @ApiOperation("下载模板")
    @OperationLog(type = "水质监测", action = "下载模板")
    public void downloadExcel(HttpServletRequest request,
                              HttpServletResponse response) throws IOException {
        // The path starts with /, so it is resolved from the classpath root rather than from this
        // class's package.
        InputStream is = this.getClass().getResourceAsStream("/excelTemplates/江山导入模板.xlsx");
        byte[] fileData = FileUtil.input2byte(is);
        // The client is offered the same file name to save under.
        FileUtil.downloadFile(response, request, "江山导入模板.xlsx", fileData);
    }

}
