/*
 * Opens ShareActivity with url, title, imageUrl and content extras, taps each platform button and
 * reads what ShareSDK.getLastShare records as a map keyed by parameter name. WeChat and Moments
 * get the extras as text, title, url and imageUrl; QQ gets the link as titleUrl; Weibo gets the
 * link appended to the text and no title. The cancel button finishes the activity.
 */
package cn.britenor.android.baseketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.britenor.android.baseketball.activity.ShareActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Each share button hands ShareActivity's extras to ShareSDK under its platform's name. */
@RunWith(RobolectricTestRunner.class)
public class NewsShareTest {

    @Test
    public void eachButtonSharesTheExtrasToItsPlatform() {
        // Each extra has its own value, so each assertion shows which extra landed in which share
        // field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("url", "http://example.test/n/1").putExtra("title", "标题")
                .putExtra("imageUrl", "http://example.test/1.jpg").putExtra("content", "内容");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        share.findViewById(R.id.btn_wx).performClick();
        // getLastShare holds only the latest share, so each platform is checked right after its
        // own tap.
        Map<String, Object> wx = ShareSDK.getLastShare();
        assertEquals(Wechat.NAME, wx.get("platform"));
        assertEquals("内容", wx.get("text"));
        assertEquals("标题", wx.get("title"));
        assertEquals("http://example.test/n/1", wx.get("url"));
        assertEquals("http://example.test/1.jpg", wx.get("imageUrl"));

        share.findViewById(R.id.btn_wxp).performClick();
        assertEquals(WechatMoments.NAME, ShareSDK.getLastShare().get("platform"));
        assertEquals("http://example.test/n/1", ShareSDK.getLastShare().get("url"));

        // QQ takes the link as its title link.
        share.findViewById(R.id.btn_qq).performClick();
        assertEquals(QQ.NAME, ShareSDK.getLastShare().get("platform"));
        assertEquals("http://example.test/n/1", ShareSDK.getLastShare().get("titleUrl"));

        // Weibo has no title: the link follows the text.
        share.findViewById(R.id.btn_wb).performClick();
        Map<String, Object> wb = ShareSDK.getLastShare();
        assertEquals(SinaWeibo.NAME, wb.get("platform"));
        // Text and link are joined with nothing between them: the content followed directly by the
        // url.
        assertEquals("内容http://example.test/n/1", wb.get("text"));
        assertFalse(wb.containsKey("title"));

        share.findViewById(R.id.btn_share_cancel).performClick();
        // The cancel button calls finish on ShareActivity.
        assertTrue(share.isFinishing());
    }
}
