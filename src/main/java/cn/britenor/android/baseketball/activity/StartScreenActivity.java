/*
 * Splash screen that requests an ad item when its views are ready, shows the first item's image
 * and opens that item's link when the image is tapped. Once the reply succeeds, a delayed message
 * to jumpHandler opens the main screen, and tapping iv_bg opens it at once. shouldJump is shared
 * between the tap and the handler, so the tap cancels the pending automatic jump. The back key is
 * swallowed, so the screen can only be left through one of these paths.
 */
package cn.britenor.android.baseketball.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.NewsAdRequest;
import cn.britenor.android.baseketball.api.impl.NewsAdApi;
import cn.britenor.android.baseketball.entity.NewsHead;
import cn.britenor.android.baseketball.response.NewsHeadResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 启动界面
 */
@EActivity(R.layout.activity_start_screen)
@Fullscreen
public class StartScreenActivity extends BaseActivity {

    /**
     * Cleared by the iv_bg tap so that the delayed jump message does not start MainActivity a
     * second time.
     */
    private boolean shouldJump = true;
    @ViewById
    SimpleDraweeView ivSplash;

    private NewsAdRequest newsApi;
    private NewsHead newsHead;

    @AfterViews
    void initViews() {
        newsApi = new NewsAdApi();
        loadNews();
    }

    private void loadNews() {
        // The callbacks decide what the screen does next; only the success path leads to an
        // automatic jump.
        newsApi.requestNewsAd(this, 1, 0, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                NewsHeadResponse newsHeadResponse = JsonUtils.fromJson(responseBody, NewsHeadResponse.class);
                if (newsHeadResponse.isSuccess()) {

                    newsHead = newsHeadResponse.getData();

                    // With no ad the splash shows no image and still goes on to the main screen.
                    if (!newsHead.getDataList().isEmpty()) {
                        // Only the first item is used. Its relative img path gets a fixed base
                        // prefixed, with white used for all three fallback images.
                        FrescoImageLoader.display(ivSplash, "http://server.example/"
                                        + newsHead.getDataList().get(0).getImg(),
                                R.color.color_FFFFFF, R.color.color_FFFFFF, R.color.color_FFFFFF, false);
                        ivSplash.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Opens the item's url with ACTION_VIEW. The splash stays
                                // underneath, and the pending jump still fires unless iv_bg was
                                // tapped.
                                Intent it = new Intent("android.intent.action.VIEW", Uri.parse(newsHead.getDataList().get(0).getUrl()));
                                startActivity(it);

                            }
                        });
                    }
                    // Jumps to the main screen 2000 ms after the reply, with or without an ad.
                    // Only the success path schedules this; on failure or an error response the
                    // screen stays until iv_bg is tapped.
                    Message msg = new Message();
                    // what = 1 matches case 1 in jumpHandler.
                    msg.what = 1;
                    jumpHandler.sendMessageDelayed(msg, 2000);
                } else if (newsHeadResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(newsHeadResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                handleNetworkError(error);
            }
        });
    }

    @Click(R.id.iv_bg)
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bg:
                // Cleared before starting MainActivity, so the jump message, if it arrives later,
                // is ignored.
                shouldJump = false;
                MainActivity_.intent(this).start();
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Created during construction on the main thread, so the delayed message is handled there,
     * where starting an activity and finish are allowed.
     */
    private Handler jumpHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // Checked here rather than by removing the message, so a tap before the reply
                    // or after it prevents a second start.
                    if (shouldJump) {
                        MainActivity_.intent(StartScreenActivity.this).start();
                        finish();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, so back does not
        // leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("启动屏");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动屏");
        MobclickAgent.onPause(this);
    }
}
