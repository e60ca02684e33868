package com.valdanix.jiangshan.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数处理
 */
public class DoubleUtils {

    /**
     * 四舍五入保留 scale 位小数
     * @param number 数值，为空时返回空
     * @param scale 小数位数
     */
    public static Double fixNumber(Double number, int scale) {
        if (number == null || number.isNaN() || number.isInfinite()) {
            return number;
        }
        return BigDecimal.valueOf(number).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留 scale 位小数，以字符串返回（补足位数，如 2.50）
     * @param number 数值
     * @param scale 小数位数
     */
    public static String fixStringNumber(double number, int scale) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return String.valueOf(number);
        }
        return BigDecimal.valueOf(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
