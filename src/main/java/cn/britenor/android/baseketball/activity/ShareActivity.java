/*
 * Share screen that takes url, title, imageUrl and content from the Intent that started it, and
 * shares them through ShareSDK to WeChat, WeChat Moments, QQ or Sina Weibo. Each button method
 * initialises ShareSDK, builds a new ShareHelper, sets the target platform and the fields that
 * platform gets, then shows it. No state is shared between taps apart from the four fields read in
 * onCreate.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.share.ShareHelper;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareActivity extends Activity {

    /**
     * These "" defaults are replaced in onCreate; getStringExtra returns null for any extra the
     * caller did not set.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImageUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent=getIntent();
        shareUrl = intent.getStringExtra("url");
        shareTitle = intent.getStringExtra("title");
        shareImageUrl = intent.getStringExtra("imageUrl");
        shareContent = intent.getStringExtra("content");
    }

    /**
     * Public, with a single View parameter: the form Android requires for methods named in a
     * layout's android:onClick.
     */
    public void wx(View view) {
        // ShareSDK is initialised on every tap, before the helper is built.
        ShareSDK.initSDK(this);
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.prepare();
        shareHelper.setPlatform(Wechat.NAME);
        shareHelper.setText(shareContent);
        shareHelper.setUrl(shareUrl);
        shareHelper.setTitle(shareTitle);
        shareHelper.setImageUrl(shareImageUrl);
        shareHelper.show(this);
    }
    public void wxp(View view) {
        ShareSDK.initSDK(this);
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.prepare();
        shareHelper.setPlatform(WechatMoments.NAME);
        shareHelper.setText(shareContent);
        shareHelper.setTitle(shareTitle);
        shareHelper.setUrl(shareUrl);
        shareHelper.setImageUrl(shareImageUrl);
        shareHelper.show(this);
    }
    public void qq(View view) {
        ShareSDK.initSDK(this);
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.prepare();
        shareHelper.setPlatform(QQ.NAME);
        shareHelper.setText(shareContent);
        shareHelper.setTitle(shareTitle);
        // QQ gets the link through setLinkUrl, where the WeChat targets use setUrl.
        shareHelper.setLinkUrl(shareUrl);
        shareHelper.setImageUrl(shareImageUrl);
        shareHelper.show(this);
    }
    public void wb(View view) {
        ShareSDK.initSDK(this);
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.setPlatform(SinaWeibo.NAME);
        shareHelper.prepare();
        // Weibo gets no title or separate link field; the URL is appended directly to the text
        // with no separator.
        shareHelper.setText(shareContent + shareUrl);
        shareHelper.setImageUrl(shareImageUrl);
        shareHelper.show(this);
    }
    /**
     * Closes the screen without sharing.
     */
    public void shareCancel(View view) {
        finish();
    }
}
