package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform, which is not served: its name only.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
