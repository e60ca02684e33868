/*
 * Stand-in for the video service (Hikvision platform adapter) that 004_api's HikVideoFeignApi calls:
 * its two GET endpoints, answered page by page from the cameras listed in cameras.json, in the
 * project's Result shape ({"code":0,"msg":"成功","ret":[...]}).
 */
package stubs.hikvideo;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class HikVideoStub {

    private final List<Map<String, Object>> cameras;

    public HikVideoStub() throws IOException {
        cameras = new ObjectMapper().readValue(new ClassPathResource("cameras.json").getInputStream(),
                new TypeReference<List<Map<String, Object>>>() { });
    }

    public static void main(String[] args) {
        SpringApplication.run(HikVideoStub.class, args);
    }

    @GetMapping("/feign/hikvideo/getAllVideo")
    public Map<String, Object> getAllVideo(@RequestParam("pageNo") int pageNo, @RequestParam("pageSize") int pageSize,
                                           @RequestParam("treeCode") String treeCode) {
        return result(page(cameras.stream().filter(c -> treeCode.equals(c.get("treeCode"))).collect(Collectors.toList()), pageNo, pageSize)
                .stream().map(c -> Map.of("cameraIndexCode", c.get("cameraIndexCode"), "cameraName", c.get("cameraName")))
                .collect(Collectors.toList()));
    }

    @GetMapping("/feign/hikvideo/getOnlineStatus")
    public Map<String, Object> getOnlineStatus(@RequestParam("pageNo") int pageNo, @RequestParam("pageSize") int pageSize) {
        return result(page(cameras, pageNo, pageSize).stream()
                .map(c -> Map.of("indexCode", c.get("cameraIndexCode"), "online", c.get("online")))
                .collect(Collectors.toList()));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int pageNo, int pageSize) {
        return all.stream().skip((long) Math.max(pageNo - 1, 0) * pageSize).limit(pageSize).collect(Collectors.toList());
    }

    private static Map<String, Object> result(Object ret) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 0);
        result.put("msg", "成功");
        result.put("ret", ret);
        return result;
    }
}
