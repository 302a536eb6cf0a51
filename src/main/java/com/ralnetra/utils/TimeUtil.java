package com.ralnetra.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shortens the server's dates ("yyyy-MM-dd HH:mm:ss", or a date alone) for lists, and words how
 * long ago something happened. A text that is not such a date is shown unchanged.
 */
public class TimeUtil {

    private static final Pattern DATE = Pattern.compile(
            "^\\s*(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?.*$");

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Without the year: "2023-05-06 08:09:10" gives "05-06 08:09:10".
     */
    public static String convertDateNotYear(String date) {
        return convert(date, true, true);
    }

    /**
     * Without the year and the seconds: "2023-05-06 08:09:10" gives "05-06 08:09".
     */
    public static String convertDateNotYearA(String date) {
        return convert(date, true, false);
    }

    /**
     * The month and day only: "2023-05-06" or "2023-05-06 08:09:10" gives "05-06".
     */
    public static String convertDateNotYearAndTime(String date) {
        return convert(date, false, false);
    }

    /**
     * How long ago the time was: "刚刚" under a minute, then "N分钟前", "N小时前", "N天前" up to 30
     * days, and the date ("yyyy-MM-dd") beyond that.
     */
    public static String formatTimeOfRecoveryTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    private static String convert(String date, boolean withTime, boolean withSeconds) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Matcher m = DATE.matcher(date);
        if (!m.matches()) {
            if (date.trim().matches("\\d{12,13}")) {
                // Milliseconds since 1970.
                String pattern = withTime ? (withSeconds ? "MM-dd HH:mm:ss" : "MM-dd HH:mm") : "MM-dd";
                return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(date.trim())));
            }
            return date;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(two(m.group(2))).append('-').append(two(m.group(3)));
        if (withTime && m.group(4) != null) {
            sb.append(' ').append(two(m.group(4))).append(':').append(two(m.group(5)));
            if (withSeconds) {
                sb.append(':').append(two(m.group(6) != null ? m.group(6) : "0"));
            }
        }
        return sb.toString();
    }

    private static String two(String number) {
        return number.length() < 2 ? "0" + number : number;
    }
}
