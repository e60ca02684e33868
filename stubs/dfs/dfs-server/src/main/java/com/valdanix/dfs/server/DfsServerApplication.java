/*
 * Stand-in for the maker's file service (dfs), which is not available here. It keeps each
 * uploaded file on disk under dfs.dir with its record beside it, answers the record by id,
 * and serves the bytes at the address the record gives (seaWeedfsMasterUrl + fid).
 */
package com.valdanix.dfs.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dto.Result;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@SpringBootApplication
@RestController
public class DfsServerApplication {

    private final ObjectMapper objectMapper = new ObjectMapper();

    @Value("${dfs.dir:${java.io.tmpdir}/jiangshan-dfs}")
    private String dir;

    @Value("${dfs.public-url:http://127.0.0.1:${server.port}/files/}")
    private String publicUrl;

    public static void main(String[] args) {
        SpringApplication.run(DfsServerApplication.class, args);
    }

    @PostMapping("/fileRecord/upload")
    public Result<FileRecordDto> upload(@RequestParam(value = "bucket", required = false) String bucket,
                                        @RequestParam(value = "path", required = false) String path,
                                        @RequestPart("file") MultipartFile file,
                                        @RequestParam(value = "businessId", required = false) String businessId) throws IOException {
        Files.createDirectories(Paths.get(dir));
        FileRecordDto record = new FileRecordDto();
        record.setId(UUID.randomUUID().toString().replace("-", ""));
        record.setFid(record.getId());
        record.setFileName(file.getOriginalFilename());
        record.setFileSize(file.getSize());
        record.setSuffix(StringUtils.getFilenameExtension(file.getOriginalFilename()));
        record.setPath(path);
        record.setSeaWeedfsMasterUrl(publicUrl);
        file.transferTo(data(record.getId()));
        objectMapper.writeValue(meta(record.getId()).toFile(), record);
        return Result.newSuccess(record);
    }

    @GetMapping("/fileRecord/detail")
    public Result<FileRecordDto> detail(@RequestParam("id") String id) throws IOException {
        Path meta = meta(id);
        if (!Files.exists(meta)) {
            return Result.newFaild("文件不存在");
        }
        return Result.newSuccess(objectMapper.readValue(meta.toFile(), FileRecordDto.class));
    }

    @GetMapping("/files/{fid}")
    public ResponseEntity<Resource> file(@PathVariable String fid) {
        Path data = data(fid);
        return Files.exists(data) ? ResponseEntity.ok(new FileSystemResource(data)) : ResponseEntity.notFound().build();
    }

    private Path data(String id) {
        return Paths.get(dir, id.replaceAll("[^A-Za-z0-9]", "") + ".bin").toAbsolutePath();
    }

    private Path meta(String id) {
        return Paths.get(dir, id.replaceAll("[^A-Za-z0-9]", "") + ".json");
    }
}
