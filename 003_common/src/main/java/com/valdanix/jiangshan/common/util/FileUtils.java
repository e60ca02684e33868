/*
 * Builds a random file name from a UUID with its four dashes removed, leaving 32 hex characters
 * after a leading slash.
 */
package com.valdanix.jiangshan.common.util;

import java.util.UUID;

/**
 * 文件处理
 */
public class FileUtils {

    /**
     * 生成不重名的文件名，以 / 开头，如 /3f2a...c1.jpg
     * @param suffix 后缀，不带点
     */
    public static String generatorFileName(String suffix) {
        String name = UUID.randomUUID().toString().replace("-", "");
        // A null or empty suffix gives no trailing dot.
        return "/" + name + (suffix == null || suffix.isEmpty() ? "" : "." + suffix);
    }
}
