/*
 * Stand-in for the file service's client library: the record of one stored file.
 * The file is served at seaWeedfsMasterUrl + fid.
 */
package com.valdanix.dfs.api;

import lombok.Data;

import java.io.Serializable;

@Data
public class FileRecordDto implements Serializable {

    private String id;

    private String fileName;

    private Long fileSize;

    private String suffix;

    private String path;

    private String seaWeedfsMasterUrl;

    private String fid;
}
