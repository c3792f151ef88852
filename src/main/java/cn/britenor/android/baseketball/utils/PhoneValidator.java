/*
 * Null returns false rather than throwing; "12345678901" passes here, though PhoneLegalityUtils
 * rejects it for its second digit.
 */
package cn.britenor.android.baseketball.utils;

import java.util.regex.Pattern;

/**
 * 手机号格式校验: eleven digits starting with 1.
 */
public class PhoneValidator {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Delegates unchanged, so both names always agree.
     */
    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }
}
