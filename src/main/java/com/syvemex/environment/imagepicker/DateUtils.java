/*
 * Converts between Date and text in the "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" patterns, creating
 * a new SimpleDateFormat in the default time zone and locale on every call.
 */
package com.syvemex.environment.imagepicker;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    /**
     * 将date转化成String类型
     *
     * @param date 时间
     * @return 将传入的时间就好指定的格式转化。
     */
    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // A null date throws NullPointerException at getTime.
        return simpleDateFormat.format(date.getTime());
    }


    /**
     * 日期格式：yyyy-MM-dd
     * 解析字符串，将字符串类型解析成Date类型
     *
     * @param date 时间字符串，用于解析成Date类型
     */
    public static Date parseDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtils.isEmpty(date)) return null;
        Date dataTime = null;
        try {
            // Text that cannot be parsed is logged and yields null, the same result as null or
            // empty input.
            dataTime = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dataTime;
    }

    /**
     * 日期格式：yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date.getTime());

    }
}
