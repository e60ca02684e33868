/*
 * MockMvc test client bound to one staff token, layered so each helper builds on the previous one:
 * response asserts HTTP 200, result parses the body, ret also requires code 0, and ok and list
 * cast ret. Static helpers cover what the REST layer cannot: publishing to RabbitMQ as an external
 * system would, polling for asynchronous effects, and converting times to the epoch milliseconds
 * those systems send.
 */
package com.valdanix.jiangshan.basicinfo.application;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 测试用：以某人的 token 调接口，读返回的 Result（code 0 成功，1 失败；ret 数据；msg 提示）
 */
public final class Calls {

    private final MockMvc mvc;
    private final String token;

    public Calls(MockMvc mvc, String token) {
        this.mvc = mvc;
        this.token = token;
    }

    /**
     * HTTP 200 的响应
     */
    public MockHttpServletResponse response(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.header("token", token)).andExpect(status().isOk()).andReturn().getResponse();
    }

    /**
     * HTTP 200 时的整个 Result
     */
    public JSONObject result(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.parseObject(response(request).getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * 要求成功，返回 ret
     */
    public Object ret(MockHttpServletRequestBuilder request) throws Exception {
        JSONObject result = result(request);
        // The full Result is the description, so a failure shows its code and msg.
        assertThat(result.getIntValue("code")).as(result.toJSONString()).isZero();
        return result.get("ret");
    }

    public JSONObject ok(MockHttpServletRequestBuilder request) throws Exception {
        // The cast throws ClassCastException when ret is not a JSON object (or not an array, for
        // list), and that also fails the test.
        return (JSONObject) ret(request);
    }

    public JSONArray list(MockHttpServletRequestBuilder request) throws Exception {
        return (JSONArray) ret(request);
    }

    /**
     * POST JSON，要求成功
     */
    public void post(String url, Object json) throws Exception {
        ret(json(url, json));
    }

    /**
     * POST JSON，要求被服务拒绝（code 1）且提示为 msg
     */
    public void refused(String url, Object json, String msg) throws Exception {
        JSONObject result = result(json(url, json));
        assertThat(result.getIntValue("code")).as(result.toJSONString()).isEqualTo(1);
        assertThat(result.getString("msg")).isEqualTo(msg);
    }

    /**
     * POST JSON，要求参数校验不通过（HTTP 400）且提示为 msg
     */
    public void invalid(String url, Object json, String msg) throws Exception {
        // Built here rather than through response, which would demand HTTP 200; the token header
        // is still added.
        String body = mvc.perform(json(url, json).header("token", token)).andExpect(status().isBadRequest())
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertThat(JSON.parseObject(body).getString("msg")).isEqualTo(msg);
    }

    /**
     * 列表里 id 为 id 的那条
     */
    public static JSONObject find(JSONArray records, long id) {
        // Linear scan in which getLongValue reads a missing id as 0; if ids repeat, the first
        // match wins.
        return records.stream().map(JSONObject.class::cast).filter(r -> r.getLongValue("id") == id).findFirst()
                .orElseThrow(() -> new AssertionError("no record " + id + " in " + records));
    }

    /**
     * 像外部系统一样把 JSON 发到 RabbitMQ 的目的地（topic 交换机，路由键 #）
     */
    public static void publish(RabbitTemplate rabbitTemplate, String destination, Map<String, ?> body) {
        MessageProperties properties = new MessageProperties();
        properties.setContentType(MessageProperties.CONTENT_TYPE_JSON);
        properties.setContentEncoding(StandardCharsets.UTF_8.name());
        // The destination is the exchange name and "#" is the routing key; the body is
        // fastjson-serialized UTF-8 bytes marked as JSON.
        rabbitTemplate.send(destination, "#", new Message(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8), properties));
    }

    /**
     * 消息是异步处理的：最多等 10 秒，直到 done 成立
     */
    public static <T> T await(Callable<T> probe, Predicate<T> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        // Probes once before any sleep, then every 200 ms until done holds or 10 s pass; e.g. a
        // result ready after 1.1 s is seen on the seventh probe, at about 1.2 s. An exception from
        // probe ends the wait at once.
        T value = probe.call();
        while (!done.test(value) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            value = probe.call();
        }
        // Tests the last value again, so a timeout fails with that value in the message instead of
        // returning it.
        assertThat(done.test(value)).as("not reached in 10 s: %s", value).isTrue();
        return value;
    }

    /**
     * 外部系统按东八区的时刻发毫秒数
     */
    public static long epochMillis(LocalDateTime time) {
        // Uses a fixed +08:00 offset, not the JVM default zone: local 08:00 becomes 00:00 UTC of
        // the same day.
        return time.toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
    }

    private static MockHttpServletRequestBuilder json(String url, Object json) {
        return MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(json));
    }
}
