/*
 * Stores and reads strings, ints and booleans in the one private preferences file named by
 * prefFileName, which it opens afresh on every call. Writes use commit, which saves synchronously
 * and returns whether the write succeeded. Reads fall back to a default when the key is missing.
 */
package cn.britenor.android.baseketball.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    /**
     * SharedPreferences 文件名
     */
    public static String prefFileName = "beyou";

    //保存SharedPreferences
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putString(key, value);

        // commit blocks the calling thread until the value is written, and its boolean result is
        // returned to the caller.
        return editor.commit();
    }

    //读取SharedPreferences
    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE).getString(key, defValue);
    }

    //保存SharedPreferences
    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, value);

        return editor.commit();
    }

    //读取SharedPreferences
    public static int getInt(Context context, String key) {
        // An unset int reads as -1, the same value UserPrefs.clearUser writes for the uid, sex and
        // habit keys.
        return getInt(context, key, -1);
    }

    //读取SharedPreferences
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE).getInt(key, defValue);
    }

    //保存SharedPreferences
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(key, value);

        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // An unset boolean reads as false.
        return getBoolean(context, key, false);
    }


    //读取SharedPreferences
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(prefFileName,
                Context.MODE_PRIVATE).getBoolean(key, defValue);
    }


}
