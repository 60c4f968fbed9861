/*
 * Maps a millisecond time to its Chinese weekday name in the default time zone. DAY_OF_WEEK runs
 * from 1 for Sunday to 7, so subtracting 1 indexes WEEK_DAYS.
 */
package com.mitavik.weichuxing.tools;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeTool {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 毫秒时间对应的星期，如"星期一"
     */
    public static String getWeekOfDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
