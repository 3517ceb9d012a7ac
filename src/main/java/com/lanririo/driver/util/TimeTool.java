/*
 * Builds Unix timestamps from the clock or from local midnight, and formats timestamps with
 * SimpleDateFormat in the device time zone and the Chinese locale; the seconds variant multiplies
 * by 1000 and reuses the millisecond one.
 */
package com.lanririo.driver.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamps and their text. Names ending in 1000 take or give milliseconds.
 */
public class TimeTool {

    // 当前时间（秒）
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    // 今天起第 day 天零点的时间戳（毫秒）
    public static String getTimeStamp1000(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Time fields are zeroed before days are added, so day 0 is today's midnight and 1
        // tomorrow's; Calendar rolls over month ends.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        // Returned as text, unlike getTimeStamp.
        return String.valueOf(calendar.getTimeInMillis());
    }

    public static String getTimeStamp2Date(long seconds, String format) {
        return getTimeStamp2Date1000(seconds * 1000, format);
    }

    public static String getTimeStamp2Date1000(long millis, String format) {
        // A new formatter each call, since a shared SimpleDateFormat is not thread-safe;
        // Locale.CHINA fixes the language of names, while the time zone is the device default.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    public static String getTimeStamp2Date1000(long millis) {
        return getTimeStamp2Date1000(millis, "MM月dd日HH:mm");
    }

    // 长途单只显示出发日期
    public static String getTimeStamp2Date10006(long millis) {
        return getTimeStamp2Date1000(millis, "MM月dd日出发");
    }
}
