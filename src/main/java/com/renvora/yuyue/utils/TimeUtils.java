/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative Chinese label of minutes, hours or days
 * ago, falling back to the date part after five days.
 */
package com.renvora.yuyue.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtils {

    private static long ONE_MINUTE_MILLIS = 1000 * 60;
    private static long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    private static long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;
    private static long FIVE_DAY_MILLIS = 5 * 24 * ONE_HOUR_MILLIS;

    public static long getCurrentTime() {
        return System.currentTimeMillis();

    }

    public static long parseData(String data) throws ParseException {
        Calendar c = Calendar.getInstance();
        // Parsed in the device's default time zone; text not matching the pattern throws
        // ParseException to the caller.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        c.setTime(dft.parse(data));
        return c.getTimeInMillis();
    }

    public static String getTimeFormat(String data) throws ParseException {
        String timeStamp = null;
        long currentTime = getCurrentTime();
        long startTime = parseData(data);
        long time = currentTime - startTime;
        // Past five days the label is only the text before the first space, the date part of the
        // input.
        if (time > FIVE_DAY_MILLIS) {
            return data.split(" ")[0];
        }
        // The one-day threshold is inclusive: exactly 24 hours gives "24小时前", while 25 hours falls
        // to the days branch as "1天前"; 90 minutes gives "1小时前".
        if (time <= ONE_DAY_MILLIS) {
            if (time < ONE_HOUR_MILLIS) {
                long timeMin = time / ONE_MINUTE_MILLIS;
                timeStamp = timeMin + "分钟前";
            } else {
                long timeHour = time / ONE_HOUR_MILLIS;
                timeStamp = timeHour + "小时前";
            }
        } else {
            long timeDay = time / ONE_DAY_MILLIS;
            timeStamp = timeDay + "天前";

        }
        return timeStamp;

    }

}
