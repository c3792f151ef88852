/*
 * Removes every backslash from a URL, e.g. "a\/b" becomes "a/b"; null or empty input gives "".
 */
package cn.britenor.android.baseketball.utils.image;

import android.text.TextUtils;

/**
 * Url相关工具
 */
public class UrlUtils {
    public static String cleanUrl(String url) {
        return TextUtils.isEmpty(url)?"":url.replace("\\","");
    }
}
