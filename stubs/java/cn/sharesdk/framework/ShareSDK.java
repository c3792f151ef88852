package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK, a social sharing service that is not served: it shares to no platform.
 * share() keeps the last share (its platform name under "platform", and its fields) and sends
 * nothing.
 */
public class ShareSDK {
    private static HashMap<String, Object> lastShare;

    public static void initSDK(Context context) {
    }

    public static void share(Context context, String platform, HashMap<String, Object> fields) {
        lastShare = new HashMap<>(fields);
        lastShare.put("platform", platform);
    }

    public static HashMap<String, Object> getLastShare() {
        return lastShare;
    }
}
