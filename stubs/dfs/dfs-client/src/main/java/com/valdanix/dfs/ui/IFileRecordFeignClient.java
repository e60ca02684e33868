/*
 * Stand-in for the file service's client library: the Feign client of its file records
 * (service "dfs", found through spring.cloud.discovery.client.simple.instances).
 */
package com.valdanix.dfs.ui;

import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dto.Result;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@FeignClient(name = "dfs", contextId = "fileRecordFeignClient")
public interface IFileRecordFeignClient {

    @PostMapping(value = "/fileRecord/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    Result<FileRecordDto> upload(@RequestParam(value = "bucket", required = false) String bucket,
                                 @RequestParam(value = "path", required = false) String path,
                                 @RequestPart("file") MultipartFile file,
                                 @RequestParam(value = "businessId", required = false) String businessId);

    @GetMapping("/fileRecord/detail")
    Result<FileRecordDto> detail(@RequestParam("id") String id);
}
