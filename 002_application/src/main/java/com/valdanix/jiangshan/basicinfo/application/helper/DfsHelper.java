/*
 * Resolves a comma-separated string of file ids into FileDetailDTOs. It calls the file record
 * Feign client once per id, copies the name, size and suffix, and builds a download URL.
 */
package com.valdanix.jiangshan.basicinfo.application.helper;

import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.dto.Result;
import com.valdanix.jiangshan.common.dto.FileDetailDTO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 文件服务：文件id转为文件详情
 */
@Component
public class DfsHelper {

    private static final Logger log = LoggerFactory.getLogger(DfsHelper.class);

    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;

    /**
     * @param ids 逗号分隔的文件id
     * @return 文件详情，查不到的文件略过
     */
    public List<FileDetailDTO> getFiles(String ids) {
        List<FileDetailDTO> files = new ArrayList<>();
        // A blank input returns an empty list, never null.
        if (StringUtils.isBlank(ids)) {
            return files;
        }
        // Example: "a, ,b" calls detail for "a" and "b". The blank middle entry is skipped, and
        // each id is trimmed before the call.
        for (String id : ids.split(",")) {
            if (StringUtils.isBlank(id)) {
                continue;
            }
            try {
                Result<FileRecordDto> fd = fileRecordFeignClient.detail(id.trim());
                // A null response or an empty ret means the file is unknown, and the file is left
                // out without any log entry.
                if (fd != null && fd.getRet() != null) {
                    FileRecordDto record = fd.getRet();
                    FileDetailDTO dto = new FileDetailDTO();
                    dto.setId(record.getId());
                    dto.setFileName(record.getFileName());
                    dto.setFileSize(record.getFileSize());
                    dto.setSuffix(record.getSuffix());
                    // The URL is the master URL string followed directly by the fid, with nothing
                    // inserted between them.
                    dto.setUrl(record.getSeaWeedfsMasterUrl() + record.getFid());
                    files.add(dto);
                }
            } catch (Exception e) {
                log.error("获取文件{}失败：{}", id, e.getMessage());
            }
        }
        return files;
    }
}
