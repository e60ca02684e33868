/*
 * Test client that sends MockMvc requests with a fixed "token" header, asserts the HTTP status and
 * returns the body parsed as a fastjson object. admin logs in first and wraps the resulting token.
 * ok checks the application-level code separately, so callers wrap a call in Api.ok(...). upload
 * goes through the Feign client bean rather than MockMvc.
 */
package com.valdanix.jiangshan.basicinfo.application;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;

import java.nio.charset.StandardCharsets;

import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 测试用：带登录 token 调接口，返回解析后的 Result
 */
public final class Api {

    private final MockMvc mvc;
    private final String token;

    public Api(MockMvc mvc, String token) {
        this.mvc = mvc;
        this.token = token;
    }

    /**
     * 以种子管理员登录
     */
    public static Api admin(MockMvc mvc) throws Exception {
        return new Api(mvc, SignIn.token(mvc));
    }

    public String token() {
        return token;
    }

    /**
     * GET，params 为 名,值 成对
     */
    public JSONObject get(String url, Object... params) throws Exception {
        // The GET and DELETE helpers always expect HTTP 200; only post accepts another status.
        return call(params(MockMvcRequestBuilders.get(url), params), 200);
    }

    public JSONObject post(String url, Object body) throws Exception {
        return post(url, body, 200);
    }

    public JSONObject post(String url, Object body, int status) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)), status);
    }

    public JSONObject delete(String url, Object... params) throws Exception {
        return call(params(MockMvcRequestBuilders.delete(url), params), 200);
    }

    private static MockHttpServletRequestBuilder params(MockHttpServletRequestBuilder request, Object... params) {
        // Pairs are consumed two at a time, so an odd count throws ArrayIndexOutOfBoundsException;
        // values pass through String.valueOf, so null is sent as "null".
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), String.valueOf(params[i + 1]));
        }
        return request;
    }

    private JSONObject call(MockHttpServletRequestBuilder request, int status) throws Exception {
        var response = mvc.perform(request.header("token", token)).andReturn().getResponse();
        String body = response.getContentAsString(StandardCharsets.UTF_8);
        // The body is the assertion description, so a wrong status prints what the server
        // returned.
        assertThat(response.getStatus()).as(body).isEqualTo(status);
        return JSON.parseObject(body);
    }

    /**
     * 成功的 Result（code 0），否则带着 msg 失败
     */
    public static JSONObject ok(JSONObject result) {
        // getIntValue reads a missing code as 0, so a body without code also passes.
        assertThat(result.getIntValue("code")).as(result.getString("msg")).isZero();
        return result;
    }

    /**
     * 经程序的 Feign 客户端上传到文件服务替身
     */
    public static FileRecordDto upload(IFileRecordFeignClient files, String name) {
        // The file content is just the bytes of the name; getRet is asserted non-null so a failed
        // upload stops the test here.
        FileRecordDto file = files.upload(null, "test", new MockMultipartFile("file", name, "image/png", name.getBytes()), null).getRet();
        assertThat(file).isNotNull();
        return file;
    }
}
