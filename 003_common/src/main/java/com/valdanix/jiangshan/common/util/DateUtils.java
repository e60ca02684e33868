/*
 * Expands a start and end date written as yyyy-MM-dd into the list of every calendar day between
 * them, in the same text format.
 */
package com.valdanix.jiangshan.common.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * 日期处理
 */
public class DateUtils {

    private static final DateTimeFormatter DAY_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * 两个日期之间的每一天（含首尾），按时间先后
     * @param startDay 开始日期 yyyy-MM-dd
     * @param endDay 结束日期 yyyy-MM-dd
     * @return 日期列表 yyyy-MM-dd，开始日期晚于结束日期时为空
     */
    public static List<String> getBetweenDays(String startDay, String endDay) {
        List<String> days = new ArrayList<>();
        // Text not in yyyy-MM-dd form makes LocalDate.parse throw DateTimeParseException, and null
        // input throws NullPointerException, before any day is added.
        LocalDate start = LocalDate.parse(startDay, DAY_FORMATTER);
        LocalDate end = LocalDate.parse(endDay, DAY_FORMATTER);
        // plusDays carries over month and leap-year ends. Equal start and end give one entry, and
        // a start one day after the end skips the loop and returns an empty list.
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            days.add(DAY_FORMATTER.format(day));
        }
        return days;
    }
}
