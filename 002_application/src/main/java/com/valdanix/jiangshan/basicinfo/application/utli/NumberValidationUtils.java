package com.valdanix.jiangshan.basicinfo.application.utli;

import java.util.regex.Pattern;

/**
 * 数字格式校验工具
 */
public class NumberValidationUtils {

    /** 正整数：可带 + 号，不以 0 开头 */
    private static final Pattern POSITIVE_INTEGER = Pattern.compile("^\\+?[1-9]\\d*$");

    private NumberValidationUtils() {
    }

    /**
     * 是否为正整数（如 1、25、+8；0、负数、小数及非数字均不是）
     *
     * @param str 待校验的字符串
     * @return 是否为正整数
     */
    public static boolean isPositiveInteger(String str) {
        return str != null && POSITIVE_INTEGER.matcher(str.trim()).matches();
    }
}
