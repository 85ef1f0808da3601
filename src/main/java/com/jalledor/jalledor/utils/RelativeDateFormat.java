/*
 * Turns a past Date into a short Chinese "time ago" label. format takes the difference from the
 * current time, picks a unit band and divides it down through chained conversions that truncate.
 * Any count of zero or less is raised to 1, so the label never shows 0.
 */
package com.jalledor.jalledor.utils;

import android.text.format.DateUtils;

import java.util.Date;

public class RelativeDateFormat {

    private static final long MINUTE_MILLIS = DateUtils.MINUTE_IN_MILLIS;  // 1分钟
    private static final long HOUR_MILLIS = DateUtils.HOUR_IN_MILLIS;// 1小时
    private static final long DAY_MILLIS = DateUtils.DAY_IN_MILLIS; // 1天
    private static final long WEEK_MILLIS = DateUtils.WEEK_IN_MILLIS; // 1周

    private static final String SECOND_AGO = "秒前";
    private static final String MINUTE_AGO = "分钟前";
    private static final String HOUR_AGO = "小时前";
    private static final String DAY_AGO = "天前";
    private static final String MONTH_AGO = "月前";
    private static final String YEAR_AGO = "年前";

    public static String format(Date date) {
        // A date in the future gives a negative delta. It falls into the seconds band and shows 1
        // second.
        long delta = new Date().getTime() - date.getTime();
        String result;
        if (delta < MINUTE_MILLIS) {
            long seconds = toSeconds(delta);
            result = (seconds <= 0 ? 1 : seconds) + SECOND_AGO;
        } else if (delta < 45 * MINUTE_MILLIS) {
            long minutes = toMinutes(delta);
            result = (minutes <= 0 ? 1 : minutes) + MINUTE_AGO;
        } else if (delta < 24 * HOUR_MILLIS) {
            long hours = toHours(delta);
            result = (hours <= 0 ? 1 : hours) + HOUR_AGO;
        } else if (delta < 48 * HOUR_MILLIS) {
            result = "昨天";
        } else if (delta < 30 * DAY_MILLIS) {
            long days = toDays(delta);
            result = (days <= 0 ? 1 : days) + DAY_AGO;
        } else if (delta < 12 * 4 * WEEK_MILLIS) {
            long months = toMonths(delta);
            result = (months <= 0 ? 1 : months) + MONTH_AGO;
        } else {
            long years = toYears(delta);
            result = (years <= 0 ? 1 : years) + YEAR_AGO;
        }
        return result;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /**
     * Months are taken as 30 days and years below as 365 days; remainders are dropped.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
