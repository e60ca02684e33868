package com.valdanix.jiangshan.hikvideo.api.rpc;

import static org.assertj.core.api.Assertions.assertThat;

import com.valdanix.jiangshan.hikvideo.api.dto.response.OnlineStatus;
import com.valdanix.jiangshan.hikvideo.api.dto.response.VideoResource;
import com.valdanix.jiangshan.hikvideo.api.example.HikVideoApiExample;

import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 视频服务客户端的两个调用，对着 stubs/hikvideo 替身（cameras.json）
 */
@SpringBootTest(classes = HikVideoApiExample.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = "spring.cloud.discovery.client.simple.instances.hikvideo[0].uri=http://127.0.0.1:8085")
class HikVideoFeignApiTests {

    @Resource
    private HikVideoFeignApi hikVideoFeignApi;

    @Test
    void camerasAndTheirOnlineStatusComePageByPage() {
        // Page 1 of size 2 under tree code "0" holds the first two cameras in the order the
        // service lists them.
        List<VideoResource> cameras = hikVideoFeignApi.getAllVideo(1, 2, "0").getRet();
        assertThat(cameras).extracting(VideoResource::getCameraName).containsExactly("峡口水库大坝", "白水坑水库取水口");
        // Page 2 of size 2 holds only the third camera, so the tree has exactly three cameras.
        assertThat(hikVideoFeignApi.getAllVideo(2, 2, "0").getRet()).extracting(VideoResource::getCameraIndexCode)
                .containsExactly("33088100001310000003");

        // One page of 10 covers all three cameras.
        List<OnlineStatus> statuses = hikVideoFeignApi.getOnlineStatus(1, 10).getRet();
        // The expected 1 and 0 are Integer, so the tuples match only if getOnline yields an
        // Integer.
        assertThat(statuses).extracting(OnlineStatus::getIndexCode, OnlineStatus::getOnline)
                .containsExactly(org.assertj.core.groups.Tuple.tuple("33088100001310000001", 1),
                        org.assertj.core.groups.Tuple.tuple("33088100001310000002", 1),
                        org.assertj.core.groups.Tuple.tuple("33088100001310000003", 0));
    }
}
