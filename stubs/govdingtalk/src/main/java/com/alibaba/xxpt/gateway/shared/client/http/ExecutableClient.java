/*
 * Stand-in for the gateway SDK of Zhejiang's government DingTalk, which is not available here.
 * Instead of calling the gateway it answers from a JSON file: domainName names that file
 * ("classpath:..." or a file path). Each answer has the gateway's shape:
 * {"success":true,"content":{"success":true|false,"data":...,"responseMessage":...}}.
 */
package com.alibaba.xxpt.gateway.shared.client.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ExecutableClient {

    private static final ExecutableClient INSTANCE = new ExecutableClient();

    static final ObjectMapper MAPPER = new ObjectMapper();

    private String accessKey;
    private String secretKey;
    private String domainName;
    private String protocal;
    private JsonNode data;

    public static ExecutableClient getInstance() {
        return INSTANCE;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setProtocal(String protocal) {
        this.protocal = protocal;
    }

    /**
     * reads the JSON file that domainName names
     */
    public void init() {
        try (InputStream in = domainName.startsWith("classpath:")
                ? ExecutableClient.class.getClassLoader().getResourceAsStream(domainName.substring("classpath:".length()))
                : Files.newInputStream(Paths.get(domainName))) {
            if (in == null) {
                throw new IOException("no file " + domainName);
            }
            data = MAPPER.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PostClient newPostClient(String api) {
        return new PostClient(api, data, accessKey, secretKey);
    }
}
