/*
 * Gives a coarse "time ago" label for a "yyyy-MM-dd HH:mm:ss" string. It compares that time to the
 * current clock and names the largest unit that is above zero.
 */
package cn.britenor.android.baseketball.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtils {
    public static String formatTimeAgo( String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ctm = System.currentTimeMillis();
        long ltem = 0;
        try {
            // On ParseException, ltem stays 0, so the gap is measured from the epoch and the label
            // comes out in years.
            ltem = df.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long s = (ctm - ltem) / 1000;
        long minute = s/60;
        long hour = minute/60;
        long day = hour/24;
        long week = day/7;
        // A month is counted as 30 days and a year as 365; each unit is truncated by integer
        // division.
        long month = day/30;
        long year = day/365;

        // Tests the units from years down to seconds. For example, 5400 s gives minute 90 and hour
        // 1, which yields "1小时前". A future time makes s negative, so every test fails and "刚刚" is
        // returned.
        return year > 0 ? year + "年前" : (month > 0 ? month + "个月前" :
                (week > 0 ? week + "周前" :
                        (day > 0 ? day + "天前" :
                                (hour > 0 ? hour + "小时前" :
                                        (minute > 0 ? minute + "分钟前" :
                                                (s > 0 ? s + "秒" : "刚刚" )
                                        )
                                )
                        )
                )
        );
    }
}
