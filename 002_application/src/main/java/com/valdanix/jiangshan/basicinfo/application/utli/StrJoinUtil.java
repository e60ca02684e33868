package com.valdanix.jiangshan.basicinfo.application.utli;

import java.util.List;

import org.springframework.util.StringUtils;

/**
 * @Description: 字符工具类
 */
public class StrJoinUtil {
    /**
     * @param sub     待拼接字符串集合
     * @param joinStr 拼接字符串
     * @return 拼接后的字符串
     * @Description: 字符串拼接. 示例：a,b,c单个字符元素
     */
    public static String join(List<String> sub, String joinStr) {
        // A null or empty list gives "", never null.
        if (sub == null || sub.isEmpty()) return "";
        return join(sub.toArray(new String[sub.size()]), joinStr);
    }

    /**
     * @param sub     待拼接字符串数组
     * @param joinStr 拼接字符串
     * @return 拼接后的字符串
     * @Description: 字符串拼接. 示例：a,b,c单个字符元素
     */
    public static String join(String[] sub, String joinStr) {
        if (sub == null || sub.length == 0) return "";
        StringBuffer sb = new StringBuffer();
        for (String s : sub) {
            // Null and empty elements are skipped, so they add no extra separator.
            if (StringUtils.isEmpty(s)) continue;
            sb.append(s + joinStr);
        }
        String res = sb.toString();
        // Only the single trailing separator is removed, and a list of only empty elements yields
        // "".
        if (res.endsWith(joinStr))
            res = res.substring(0, res.length() - joinStr.length());
        return res;
    }
}
