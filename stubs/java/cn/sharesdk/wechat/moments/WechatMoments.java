package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform, which is not served: its name only.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
