/*
 * Gates all logging on one static flag set by init. Each helper checks that flag before calling
 * Logger, and init also sets Logger's own level to FULL or NONE to match. Until init runs with
 * true, every helper does nothing.
 */
package cn.britenor.android.baseketball.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import org.apache.commons.lang3.StringUtils;

public class LogUtils {
    public static String logTag = "beyoulog";
    /**
     * Stays false until init runs, so any call made before init is dropped.
     */
    public static boolean debugEnabled = false;

    public static void init(boolean debug, String logTag) {
        debugEnabled = debug;
        // A null or empty tag falls back to the logTag field, which is itself never reassigned.
        // Method count 0 and hidden thread info keep each entry to the message alone.
        Logger.init(StringUtils.isEmpty(logTag) ? LogUtils.logTag: logTag)
                .methodCount(0)
                .hideThreadInfo()
                .logLevel(debug?LogLevel.FULL:LogLevel.NONE);
    }

    public static void debug(String msg) {
        if(debugEnabled){
            Logger.d(msg);
        }
    }

    public static void info(String msg) {
        if(debugEnabled){
            Logger.i(msg);
        }
    }

    public  static void error(Throwable throwable) {
        if(debugEnabled){
            Logger.e(throwable,"");
        }
    }

    public  static void json(String msg) {
        if(debugEnabled){
            Logger.json(msg);
        }
    }

    /**
     * The object is serialized only when logging is on, so disabled logging skips the JSON cost.
     */
    public  static void debugObject(Object object) {
        if(debugEnabled){
            Logger.d(JsonUtils.toJson(object));
        }
    }
}
