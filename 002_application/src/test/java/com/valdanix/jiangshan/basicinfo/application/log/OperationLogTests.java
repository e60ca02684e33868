/*
 * Checks through MockMvc that an annotated endpoint hands an OperateLogRequestDTO to the mocked
 * LogPushFeignClient, and that a push which throws leaves the response untouched. Each test signs
 * in first via SignIn.token, and sign-in pushes a log of its own. The captor is therefore read
 * only after the endpoint call, and only its last value is checked.
 */
package com.valdanix.jiangshan.basicinfo.application.log;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.valdanix.jiangshan.basicinfo.application.SignIn;
import com.valdanix.jiangshan.logger.api.dto.request.OperateLogRequestDTO;
import com.valdanix.jiangshan.logger.api.rpc.LogPushFeignClient;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.test.web.servlet.MockMvc;

/**
 * @OperationLog 的接口把类型、操作和 token 推给日志服务；推送失败不影响接口
 */
@SpringBootTest
@AutoConfigureMockMvc
class OperationLogTests {

    @Autowired
    private MockMvc mvc;

    @MockBean
    private LogPushFeignClient logPushFeignClient;

    @Test
    void annotatedEndpointPushesItsTypeActionAndToken() throws Exception {
        String token = SignIn.token(mvc);
        mvc.perform(get("/waterQuantityData/page").header("token", token)).andExpect(status().isOk());

        ArgumentCaptor<OperateLogRequestDTO> pushed = ArgumentCaptor.forClass(OperateLogRequestDTO.class);
        // 登录接口也标了 @OperationLog，最后一次推送是这次查询
        verify(logPushFeignClient, atLeastOnce()).push(pushed.capture());
        // getValue returns the last captured argument, which is why it holds the page query's push
        // rather than the earlier sign-in push.
        OperateLogRequestDTO last = pushed.getValue();
        assertThat(last.getType()).isEqualTo("水质数据");
        assertThat(last.getAction()).isEqualTo("列表分页");
        assertThat(last.getToken()).isEqualTo(token);
    }

    @Test
    void failingPushDoesNotFailTheCall() throws Exception {
        // The stub is set before sign-in, so the sign-in push throws as well before logout is
        // checked for status 200 and code 0.
        when(logPushFeignClient.push(any())).thenThrow(new RuntimeException("logger down"));
        String token = SignIn.token(mvc);
        mvc.perform(get("/authentication/logout").header("token", token)).andExpect(status().isOk()).andExpect(jsonPath("$.code").value(0));
    }
}
