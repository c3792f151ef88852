package cn.britenor.android.baseketball.utils;

import java.util.regex.Pattern;

/**
 * 合法性校验: a phone number of a mobile segment in use, a password of letters and digits, a
 * nickname of Chinese characters, letters, digits and underscores.
 */
public class PhoneLegalityUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    public static boolean isLegal(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isLegalPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isLegalName(String name) {
        return name != null && NAME.matcher(name).matches();
    }
}
