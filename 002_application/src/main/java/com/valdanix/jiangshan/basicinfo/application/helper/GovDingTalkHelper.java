/*
 * Calls the government DingTalk open-platform gateway through an injected ExecutableClient, using
 * an app key and secret read from configuration. Every public method builds ordered parameters
 * with params and sends them through call, which posts, checks both success flags and returns the
 * content object whose data field the caller unwraps. Login methods first fetch an access token on
 * each call, so each costs two requests. Paged lookups walk pages of PAGE_SIZE until a short page
 * appears; the sub-organization lookup also recurses depth-first into each child.
 */
package com.valdanix.jiangshan.basicinfo.application.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.xxpt.gateway.shared.client.http.ExecutableClient;
import com.alibaba.xxpt.gateway.shared.client.http.PostClient;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingTalkOrganizationInfo;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingTalkUserInfo;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingTalkUserInfoDetails;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingtalkAppUser;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 浙政钉开放平台接口
 */
@Component
public class GovDingTalkHelper {

    private static final Logger log = LoggerFactory.getLogger(GovDingTalkHelper.class);

    /**
     * A page shorter than this is taken as the last one. For 250 employees, pages 1 and 2 return
     * 100 each and page 3 returns 50, so paging stops; for exactly 200, a fourth request is made
     * and its empty page ends the loop.
     */
    private static final int PAGE_SIZE = 100;

    @Resource
    private ExecutableClient executableClient;

    @Value("${govdingtalk.appkey}")
    private String appKey;

    @Value("${govdingtalk.appsecret}")
    private String appSecret;

    /**
     * 应用的 access_token（JSAPI 鉴权用）
     */
    public String getJsApiAccessToken() {
        // Nothing is cached, so each call requests a new token from the gateway.
        return call("/gettoken.json", params("appkey", appKey, "appsecret", appSecret))
                .getJSONObject("data").getString("accessToken");
    }

    /**
     * 应用免登：授权码换用户
     */
    public GovDingtalkAppUser getUserInfo(String authCode) {
        return call("/rpc/oauth2/dingtalk_app_user.json", params("access_token", getJsApiAccessToken(), "code", authCode))
                .getObject("data", GovDingtalkAppUser.class);
    }

    /**
     * 扫码登录：授权码换用户信息
     */
    public GovDingTalkUserInfo getInfoByAuthCode(String authCode) {
        return call("/rpc/oauth2/getuserinfo_bycode.json", params("access_token", getJsApiAccessToken(), "code", authCode))
                .getObject("data", GovDingTalkUserInfo.class);
    }

    /**
     * 组织下的人员，从 pageNo 页起取完
     */
    public List<GovDingTalkUserInfoDetails> getOrganizationEmployee(String organizationCode, int pageNo, List<GovDingTalkUserInfoDetails> employees) {
        // When a list is passed in, pages are appended to that same list and it is returned, so
        // the caller's list is modified. Passing null starts a new one.
        List<GovDingTalkUserInfoDetails> result = employees == null ? new ArrayList<>() : employees;
        List<GovDingTalkUserInfoDetails> page = call("/mozi/organization/pageOrganizationEmployeePositions",
                params("organizationCode", organizationCode, "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(PAGE_SIZE)))
                .getJSONArray("data").toJavaList(GovDingTalkUserInfoDetails.class);
        result.addAll(page);
        // Each further page is one more level of recursion, so the stack depth equals the number
        // of pages fetched.
        return page.size() < PAGE_SIZE ? result : getOrganizationEmployee(organizationCode, pageNo + 1, result);
    }

    /**
     * 人员code 对应的账号id，没有则返回 null
     */
    public Long getAccountIdByCodes(String employeeCode) {
        JSONArray data = call("/mozi/employee/listEmployeeAccountIds", params("employeeCodes", employeeCode))
                .getJSONArray("data");
        // Only the first element's accountId is read, and an empty array gives null.
        return data.isEmpty() ? null : data.getJSONObject(0).getLong("accountId");
    }

    /**
     * 按组织code 批量取组织信息
     */
    public List<GovDingTalkOrganizationInfo> getOrganizations(List<String> organizationCodes) {
        // All codes go into one comma-joined parameter, so a single request covers the whole list.
        return call("/mozi/organization/listOrganizationsByCodes",
                params("organizationCodes", String.join(",", organizationCodes)))
                .getJSONArray("data").toJavaList(GovDingTalkOrganizationInfo.class);
    }

    /**
     * 组织下所有层级的下级组织code
     */
    public List<String> getAllSubOrganizationCode(String organizationCode, List<String> codes) {
        List<String> result = codes == null ? new ArrayList<>() : codes;
        List<String> subCodes = new ArrayList<>();
        List<String> page;
        int pageNo = 1;
        // Collects every direct child of this organization first, page by page. pageNo++ sends 1,
        // 2, 3 and so on, and the loop stops at the first page with fewer than PAGE_SIZE codes.
        do {
            page = call("/mozi/organization/pageSubOrganizationCodes",
                    params("organizationCode", organizationCode, "pageNo", String.valueOf(pageNo++), "pageSize", String.valueOf(PAGE_SIZE)))
                    .getJSONArray("data").toJavaList(String.class);
            subCodes.addAll(page);
        } while (page.size() >= PAGE_SIZE);
        // Depth-first, pre-order: each child is added before its own descendants. If A has
        // children B and C, and B has child D, the result is [B, D, C]. Recursive calls append
        // into the same list.
        for (String subCode : subCodes) {
            result.add(subCode);
            getAllSubOrganizationCode(subCode, result);
        }
        return result;
    }

    private JSONObject call(String api, Map<String, String> params) {
        PostClient client = executableClient.newPostClient(api);
        params.forEach(client::addParameter);
        JSONObject result = JSON.parseObject(client.post());
        JSONObject content = result.getJSONObject("content");
        // A call counts as failed when the outer success flag is false, content is missing, or
        // content's own success flag is false. The message then comes from errorMsg when content
        // is missing, and otherwise from content's responseMessage.
        if (!result.getBooleanValue("success") || content == null || !content.getBooleanValue("success")) {
            log.error("浙政钉接口{}调用失败：{}", api, result);
            throw new UnifiedException("浙政钉接口调用失败：" + (content == null ? result.getString("errorMsg") : content.getString("responseMessage")));
        }
        return content;
    }

    /**
     * Arguments alternate key, value, key, value, so an odd count throws
     * ArrayIndexOutOfBoundsException. LinkedHashMap keeps the pairs in the order given when they
     * are added to the post client.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
