/*
 * Stand-in for the gateway SDK of Zhejiang's government DingTalk: one call to one gateway API,
 * answered from the stand-in's JSON file (see ExecutableClient).
 */
package com.alibaba.xxpt.gateway.shared.client.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostClient {

    private final String api;
    private final JsonNode data;
    private final String accessKey;
    private final String secretKey;
    private final Map<String, String> params = new HashMap<>();

    PostClient(String api, JsonNode data, String accessKey, String secretKey) {
        this.api = api;
        this.data = data;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public void addParameter(String key, String value) {
        params.put(key, value);
    }

    public String post() {
        ObjectNode content = ExecutableClient.MAPPER.createObjectNode();
        JsonNode answer = answer();
        content.put("success", answer != null);
        if (answer != null) {
            content.set("data", answer);
        } else {
            content.put("responseMessage", "无效的请求：" + api);
        }
        ObjectNode result = ExecutableClient.MAPPER.createObjectNode();
        result.put("success", true);
        result.set("content", content);
        return result.toString();
    }

    private JsonNode answer() {
        switch (api) {
            case "/gettoken.json":
                return accessKey != null && accessKey.equals(params.get("appkey")) && secretKey != null && secretKey.equals(params.get("appsecret"))
                        ? ExecutableClient.MAPPER.createObjectNode().put("accessToken", data.path("accessToken").asText()).put("expiresIn", 7200)
                        : null;
            case "/rpc/oauth2/dingtalk_app_user.json":
            case "/rpc/oauth2/getuserinfo_bycode.json":
                return validToken() ? find(data.path("accounts"), "authCode", params.get("code")) : null;
            case "/mozi/organization/listOrganizationsByCodes":
                return filter(data.path("organizations"), "organizationCode", split(params.get("organizationCodes")));
            case "/mozi/organization/pageSubOrganizationCodes":
                ArrayNode codes = ExecutableClient.MAPPER.createArrayNode();
                data.path("organizations").forEach(o -> {
                    if (o.path("parentCode").asText().equals(params.get("organizationCode"))) {
                        codes.add(o.path("organizationCode").asText());
                    }
                });
                return codes;
            case "/mozi/organization/pageOrganizationEmployeePositions":
                ArrayNode employees = ExecutableClient.MAPPER.createArrayNode();
                data.path("employees").forEach(e -> {
                    if (e.path("govEmployeePositions").path(0).path("empPosUnitCode").asText().equals(params.get("organizationCode"))) {
                        employees.add(e);
                    }
                });
                return page(employees);
            case "/mozi/employee/listEmployeeAccountIds":
                ArrayNode ids = ExecutableClient.MAPPER.createArrayNode();
                List<String> employeeCodes = split(params.get("employeeCodes"));
                data.path("accounts").forEach(a -> {
                    if (employeeCodes.contains(a.path("employeeCode").asText())) {
                        ids.add(ExecutableClient.MAPPER.createObjectNode()
                                .put("employeeCode", a.path("employeeCode").asText())
                                .put("accountId", a.path("accountId").asLong()));
                    }
                });
                return ids;
            default:
                return null;
        }
    }

    private boolean validToken() {
        return data.path("accessToken").asText().equals(params.get("access_token"));
    }

    private static JsonNode find(JsonNode list, String field, String value) {
        for (JsonNode node : list) {
            if (node.path(field).asText().equals(value)) {
                return node;
            }
        }
        return null;
    }

    private static ArrayNode filter(JsonNode list, String field, List<String> values) {
        ArrayNode result = ExecutableClient.MAPPER.createArrayNode();
        list.forEach(node -> {
            if (values.contains(node.path(field).asText())) {
                result.add(node);
            }
        });
        return result;
    }

    private ArrayNode page(ArrayNode all) {
        int pageNo = Integer.parseInt(params.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "100"));
        ArrayNode result = ExecutableClient.MAPPER.createArrayNode();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            result.add(all.get(i));
        }
        return result;
    }

    private static List<String> split(String value) {
        return value == null ? List.of() : Arrays.asList(value.split(","));
    }
}
