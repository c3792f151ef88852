/*
 * Maps app settings and the logged-in user's profile onto fixed keys in SharedPrefs, so every
 * value lives in the same preferences file. saveUser writes each profile field under its own key,
 * and getUser rebuilds a User from those keys, with "" or -1 for any key that is missing.
 * clearUser resets those keys on logout. The login, guide and alert flags are plain booleans that
 * read as false when never set; the push flag is the one exception.
 */
package cn.britenor.android.baseketball.utils.prefs;

import android.content.Context;

import cn.britenor.android.baseketball.entity.User;

public class UserPrefs {

    /**
     * 设置 is_attention 标志
     */
    public static void setAttention(Context context, boolean isAttention) {
        // Every setter here ignores the commit result from SharedPrefs, so a failed write goes
        // unnoticed by the caller.
        SharedPrefs.putBoolean(context, "is_attention", isAttention);
    }

    /**
     * 读取 is_attention 标志
     */
    public static boolean isAttention(Context context) {
        return SharedPrefs.getBoolean(context, "is_attention");
    }

    /**
     * 新通知
     */
    public static void setNewAlerts(Context context, boolean newAlerts) {
        SharedPrefs.putBoolean(context, "new_alerts", newAlerts);
    }

    /**
     * 是不是接收新通知
     */
    public static boolean isNewAlerts(Context context) {
        return SharedPrefs.getBoolean(context, "new_alerts");
    }

    /**
     * 设置新消息推送标志
     */
    public static void setNewMessageToPush(Context context, boolean newMessageToPush) {
        SharedPrefs.putBoolean(context, "new_message_to_push", newMessageToPush);
    }

    /**
     * 读取新消息推送标志; push is on from the first start, so a flag never set reads as true.
     */
    public static boolean isNewMessageToPush(Context context) {
        return SharedPrefs.getBoolean(context, "new_message_to_push", true);
    }

    // 用户是否登录
    public final static void setUserLogin(Context context, boolean loginFlag) {
        SharedPrefs.putBoolean(context, "user_login", loginFlag);
    }

    // 用户是否登录
    public final static boolean isUserLogin(Context context) {
        // Reads false until setUserLogin(true) is called; clearUser sets it back to false.
        return SharedPrefs.getBoolean(context, "user_login");
    }

    // 获取引导标志
    public final static boolean isGuideFlag(Context context) {
        return SharedPrefs.getBoolean(context, "guide_flag");
    }

    // 设置引导标志
    public final static void setGuideFlag(Context context, boolean flag) {
        SharedPrefs.putBoolean(context, "guide_flag", flag);
    }

    /**
     * 保存用户的比赛
     */
    public static void setUserCompetition(Context context, String competition) {
        // This key and user_location are written only here and reset by clearUser; saveUser and
        // getUser never touch them.
        SharedPrefs.putString(context, "user_competition", competition);
    }

    public static void setUserLocation(Context context, String location) {
        SharedPrefs.putString(context, "user_location", location);
    }

    //保存用户的信息
    public static void saveUser(Context context, User user) {
        // Makes sixteen separate commits in this order, each a synchronous write. If one fails,
        // the rest still run, so the stored profile can end up partly updated. user must not be
        // null, since its getters are called directly.
        SharedPrefs.putInt(context, "user_uid", user.getUid());
        SharedPrefs.putString(context, "user_birthday", user.getBirthday());
        SharedPrefs.putInt(context, "user_sex", user.getSex());
        SharedPrefs.putString(context, "user_nickname", user.getNickname());
        SharedPrefs.putString(context, "user_autograph", user.getAutograph());
        SharedPrefs.putString(context, "user_token", user.getToken());
        SharedPrefs.putString(context, "user_img", user.getImg());
        SharedPrefs.putString(context, "user_mobile", user.getMobile());
        // The password is not kept on the device: a stored one is overwritten with "".
        SharedPrefs.putString(context, "user_password", "");
        SharedPrefs.putString(context, "user_alias", user.getAlias());
        SharedPrefs.putString(context, "user_weight", user.getWeight());
        SharedPrefs.putString(context, "user_height", user.getHeight());
        SharedPrefs.putString(context, "user_age", user.getAge());
        SharedPrefs.putString(context, "user_shoes", user.getShoes());
        SharedPrefs.putInt(context, "user_habit", user.getHabit());
        // getUser reads this value back as the last constructor argument.
        SharedPrefs.putString(context, "user_position", user.getPosition_value());
    }

    //快捷的获取用户的信息
    public static User getUser(Context context) {
        // Arguments follow the User constructor's parameter order, which differs from the write
        // order in saveUser: token comes before autograph, and mobile before img. Missing strings
        // read as "" and missing ints as -1, so on a fresh install the User has uid -1. The
        // password argument is "" once saveUser or clearUser has run, because both write an empty
        // string there.
        return new User(
                SharedPrefs.getInt(context, "user_uid"),
                SharedPrefs.getString(context, "user_birthday", ""),
                SharedPrefs.getInt(context, "user_sex"),
                SharedPrefs.getString(context, "user_nickname", ""),
                SharedPrefs.getString(context, "user_token", ""),
                SharedPrefs.getString(context, "user_autograph", ""),
                SharedPrefs.getString(context, "user_mobile", ""),
                SharedPrefs.getString(context, "user_img", ""),
                SharedPrefs.getString(context, "user_password", ""),
                SharedPrefs.getString(context, "user_alias", ""),
                SharedPrefs.getString(context, "user_weight", ""),
                SharedPrefs.getString(context, "user_height", ""),
                SharedPrefs.getString(context, "user_age", ""),
                SharedPrefs.getString(context, "user_shoes", ""),
                SharedPrefs.getInt(context, "user_habit"),
                SharedPrefs.getString(context, "user_position", "")
        );
    }

    /**
     * 退出登录
     */
    public static void clearUser(Context context) {
        // Resets each login-bound key to the value an unset key would read as: -1 for ints and ""
        // for strings. getUser after logout therefore matches a fresh install for these fields.
        // Nickname, mobile and img are left alone; clearProfileFields clears those.
        SharedPrefs.putInt(context, "user_uid", -1);
        SharedPrefs.putString(context, "user_birthday", "");
        SharedPrefs.putInt(context, "user_sex", -1);
        SharedPrefs.putString(context, "user_token", "");
        SharedPrefs.putString(context, "user_password", "");
        SharedPrefs.putString(context, "user_autograph", "");
        SharedPrefs.putString(context, "user_alias", "");
        SharedPrefs.putString(context, "user_weight", "");
        SharedPrefs.putString(context, "user_height", "");
        SharedPrefs.putString(context, "user_age", "");
        SharedPrefs.putString(context, "user_shoes", "");
        SharedPrefs.putString(context, "user_competition", "");
        SharedPrefs.putString(context, "user_location", "");
        SharedPrefs.putInt(context, "user_habit", -1);
        SharedPrefs.putString(context, "user_position", "");
        // Login is cleared last, after every profile field has been reset.
        setUserLogin(context, false);
    }

    /**
     * Blanks the three profile keys that clearUser keeps; the login flag is not changed.
     */
    public static void clearProfileFields(Context context){
        SharedPrefs.putString(context, "user_nickname", "");
        SharedPrefs.putString(context, "user_mobile", "");
        SharedPrefs.putString(context, "user_img", "");
    }
}
