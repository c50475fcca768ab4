/*
 * Date helpers that build a fresh SimpleDateFormat with the China locale on each call and use the
 * device's default time zone. They also include a vote countdown text builder and a days-between
 * calculation for yyyy-MM-dd strings.
 */
package com.minenix.book.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 毫秒时间戳转成日期字符串，format 为空时用 yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(long millis, String format) {
        if (TextUtils.isEmpty(format)) {
            format = DEFAULT_FORMAT;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 今天的日期，如 2019-03-08
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数（end - start），解析失败返回 0
     */
    public static Integer getDiffTime(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        try {
            long startTime = format.parse(start).getTime();
            long endTime = format.parse(end).getTime();
            // Rounding rather than truncating absorbs an hour gained or lost across a
            // daylight-saving change. For example, the 1st to the 8th of a month gives 7, and a
            // start after the end gives a negative count.
            return (int) Math.round((endTime - startTime) / (24 * 60 * 60 * 1000.0));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 投票剩余时间，seconds 为距结束的秒数
     */
    public static String getVotetime(int seconds) {
        if (seconds <= 0) {
            return "投票已结束";
        }
        // For example, 90061 seconds gives 1 day, 1 hour and 1 minute, shown as days plus hours
        // only.
        int days = seconds / (24 * 60 * 60);
        int hours = seconds % (24 * 60 * 60) / (60 * 60);
        int minutes = seconds % (60 * 60) / 60;
        if (days > 0) {
            return "距结束还有" + days + "天" + hours + "小时";
        } else if (hours > 0) {
            return "距结束还有" + hours + "小时" + minutes + "分钟";
        } else {
            // Less than a minute left still shows 1 minute, so the countdown never reads 0 while
            // the vote is open.
            return "距结束还有" + Math.max(minutes, 1) + "分钟";
        }
    }

    /**
     * 星期几，如 星期一
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at 星期日.
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getCurrentYear() {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
    }

    /**
     * 两位月份，如 03
     */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("MM", Locale.CHINA).format(new Date());
    }

    /**
     * 两位日，如 08
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("dd", Locale.CHINA).format(new Date());
    }
}
