/*
 * Collects every non-overlapping match of a regular expression in a string, in order of position.
 */
package com.valdanix.jiangshan.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtils {

    /**
     * 取出字符串中所有匹配正则的部分
     */
    public static List<String> extract(String str, String regex) {
        List<String> list = new ArrayList<>();
        // The pattern is compiled on each call. A null str makes matcher throw
        // NullPointerException.
        Matcher matcher = Pattern.compile(regex).matcher(str);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }
}
