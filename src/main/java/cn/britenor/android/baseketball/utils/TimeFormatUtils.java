/*
 * Turns "date time" strings into short Chinese month-and-day labels by splitting on the space, on
 * "-" and on ":". Null or empty input gives "".
 */
package cn.britenor.android.baseketball.utils;

import android.text.TextUtils;

public class TimeFormatUtils {
    /**
     * Needs a space between the date and time parts, e.g. "a-b-c d:e:f" gives "b月c号 d:e". Input
     * with no space throws ArrayIndexOutOfBoundsException at str[1].
     */
    public static String formatDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        String[] str = time.split(" ");
        String[] day = str[0].split("-");
        String[] tim = str[1].trim().split(":");

        return day[1] + "月" + day[2] + "号" + " " + tim[0] + ":" + tim[1];
    }

    public static String formatMonthDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        String[] str = time.split(" ");
        String[] day = str[0].split("-");

        // Only the date part is read, so input with no time part also works here.
        return day[1] + " 月 " + day[2] + " 号 ";
    }

}
