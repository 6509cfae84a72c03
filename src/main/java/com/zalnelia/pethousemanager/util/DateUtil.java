/*
 * Formats dates as text through a new SimpleDateFormat for each call, so no formatter is shared
 * between threads.
 */
package com.zalnelia.pethousemanager.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    // 提交给服务器的日期格式
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    public static String ConverToString(Date date) {
        return ConverToString(date, DEFAULT_PATTERN);
    }

    public static String ConverToString(Date date, String pattern) {
        // Locale.CHINA fixes the digits and names used; with the default pattern a date gives text
        // such as "2024-03-05".
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
