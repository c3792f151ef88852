package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push service, which is not served: it keeps whether push is stopped and
 * the alias the app set, and reaches no push server.
 */
public class JPushInterface {
    private static boolean stopped;
    private static String alias;

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, String alias, Object callback) {
        JPushInterface.alias = alias;
    }

    public static String getAlias() {
        return alias;
    }
}
