/*
 * Logs in as the seeded admin through the real login endpoint, sending the password AES-encrypted
 * and Base64-encoded, and returns the token field of the JSON response.
 */
package com.valdanix.jiangshan.basicinfo.application;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;
import com.alibaba.fastjson.JSON;

import org.springframework.test.web.servlet.MockMvc;

/**
 * 测试用：像前端一样登录，取 token
 */
public final class SignIn {

    public static final String ADMIN = "admin";
    public static final String ADMIN_PASSWORD = "Admin@123";

    private SignIn() {
    }

    /**
     * 前端对密码的加密（LocalUserProvider 解密）
     */
    public static String encrypt(String password) {
        // ECB mode, PKCS5 padding and this key must match the server's decryption, or every login
        // in the tests fails.
        return new AES(Mode.ECB, Padding.PKCS5Padding, "CHANGEME_AES_KEY".getBytes()).encryptBase64(password);
    }

    public static String token(MockMvc mvc) throws Exception {
        String body = mvc.perform(post("/authentication/login").param("username", ADMIN).param("password", encrypt(ADMIN_PASSWORD)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        // A missing token field yields null rather than an error.
        return JSON.parseObject(body).getString("token");
    }
}
