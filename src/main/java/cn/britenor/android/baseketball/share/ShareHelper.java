package cn.britenor.android.baseketball.share;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * 一键分享: collects the fields of one share for one platform, then hands them to ShareSDK.
 */
public class ShareHelper {

    private String platform;

    private HashMap<String, Object> fields = new HashMap<>();

    /**
     * Starts a fresh set of share fields; the platform is kept.
     */
    public void prepare() {
        fields.clear();
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setText(String text) {
        fields.put("text", text);
    }

    public void setTitle(String title) {
        fields.put("title", title);
    }

    public void setUrl(String url) {
        fields.put("url", url);
    }

    /*QQ的链接*/
    public void setLinkUrl(String linkUrl) {
        fields.put("titleUrl", linkUrl);
    }

    public void setImageUrl(String imageUrl) {
        fields.put("imageUrl", imageUrl);
    }

    public void show(Context context) {
        ShareSDK.share(context, platform, fields);
    }
}
