package com.renvora.frame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具（"yyyy-MM-dd HH:mm:ss" 格式）
 */
public class DateUtil {

    /** Patterns by level: 1 year, 2 month, 3 day, 4 hour, 5 minute, 6 second. */
    private static final String[] LEVEL_PATTERNS = {"yyyy", "yyyy-MM", "yyyy-MM-dd",
            "yyyy-MM-dd HH", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"};

    public static String stringFromDate24(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * Milliseconds from date2 to date1, both read only down to the level's field (5: minutes);
     * 0 when either does not parse.
     */
    public static long compareDateStringByLevel(String date1, String date2, int level) {
        SimpleDateFormat format = new SimpleDateFormat(LEVEL_PATTERNS[level - 1]);
        try {
            return format.parse(date1).getTime() - format.parse(date2).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
