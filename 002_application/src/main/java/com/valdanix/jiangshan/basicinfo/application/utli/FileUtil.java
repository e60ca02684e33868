/*
 * Byte-level helpers for file transfer. One drains an input stream into memory; the other writes a
 * byte array back to the client as an attachment, with the content type chosen from the file
 * extension.
 */
package com.valdanix.jiangshan.basicinfo.application.utli;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 文件工具：读取流、以附件形式下载
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 把输入流读成字节数组（读完后关闭流）
     *
     * @param is 输入流
     * @return 字节数组
     */
    public static byte[] input2byte(InputStream is) throws IOException {
        if (is == null) {
            throw new FileNotFoundException("文件不存在");
        }
        // Declaring the caller's stream as a try resource closes it on every path, read failures
        // included; reads go in 4096-byte chunks until read returns -1.
        try (InputStream in = is; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buff = new byte[4096];
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return out.toByteArray();
        }
    }

    /**
     * 把字节数组作为附件写回浏览器
     *
     * @param response 响应
     * @param request  请求
     * @param fileName 下载文件名
     * @param fileData 文件内容
     */
    public static void downloadFile(HttpServletResponse response, HttpServletRequest request,
                                    String fileName, byte[] fileData) throws IOException {
        String encodedName = URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replace("+", "%20");
        // reset clears any headers and buffered output set earlier, so only the headers below go
        // out; it throws IllegalStateException if the response is already committed.
        response.reset();
        response.setContentType(contentType(fileName));
        response.setHeader("Content-Disposition",
                "attachment; filename=\"" + encodedName + "\"; filename*=UTF-8''" + encodedName);
        response.setContentLength(fileData.length);
        OutputStream os = response.getOutputStream();
        os.write(fileData);
        os.flush();
    }

    private static String contentType(String fileName) {
        // Matching ignores case: "Report.XLS" gives application/vnd.ms-excel, and a name ending in
        // neither .xlsx nor .xls gives application/octet-stream.
        String name = fileName.toLowerCase();
        if (name.endsWith(".xlsx")) {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        }
        if (name.endsWith(".xls")) {
            return "application/vnd.ms-excel";
        }
        return "application/octet-stream";
    }
}
