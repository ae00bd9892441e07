/*
 * Formats the current system time as a 24-hour year, month, day, hours, minutes, seconds string,
 * with a new formatter per call.
 */
package com.example.businessapplication.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String getTime() {//获取系统时间 // 注：24小时制，12小时制用hh
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }
}
