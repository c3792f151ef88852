/*
 * Shows one news item and lets the user share it. initViews loads the url in the WebView, or
 * renders the content extra as HTML when no url was passed. The back view finishes the screen, and
 * the share view first reports the share to the server by news id. Only after the server reports
 * success does it open ShareActivity with the item's url, title, image and content. Token timeouts
 * and other failures are handled through BaseActivity's helpers.
 */
package cn.britenor.android.baseketball.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.NewsShareRequest;
import cn.britenor.android.baseketball.api.impl.NewsShareApi;
import cn.britenor.android.baseketball.response.base.BaseResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 新闻详情: the news page in a WebView, or its content when it has no url.
 */
@EActivity(R.layout.activity_news_details)
public class NewsDetailsActivity extends BaseActivity {

    @ViewById
    WebView webView;
    @Extra
    int id;
    @Extra
    String image;
    @Extra
    String url;
    @Extra
    String title;
    @Extra
    String content;

    private NewsShareRequest shareApi;

    @AfterViews
    void initViews() {
        // The share client is created here because share() runs only after initViews.
        shareApi = new NewsShareApi();
        // With a WebViewClient set, links the user follows load inside this WebView rather than
        // being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // TextUtils.isEmpty is true for both null and "", so either one falls back to rendering
        // content. The null base URL means relative links in that HTML have no base to resolve
        // against.
        if (TextUtils.isEmpty(url)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Click({R.id.ib_back, R.id.iv_share})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            default:
                break;
        }
    }

    private void share() {
        // The id extra is sent with the request; if the intent had no "id" key it is 0.
        shareApi.requestNewsShare(this, id, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                BaseResponse response = JsonUtils.fromJson(responseBody, BaseResponse.class);
                // The response must be checked before opening ShareActivity. A token timeout
                // prompts login, and any other failure shows the server's msg as a toast.
                if (response.isSuccess()) {
                    Intent intent = new Intent(NewsDetailsActivity.this, ShareActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    // The same host the news list shows the thumbnail from.
                    intent.putExtra("imageUrl", "http://api.league-server.example/" + image);
                    intent.putExtra("content", content);
                    startActivity(intent);
                } else if (response.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // Transport failures, as opposed to failures the server reports, go to
                // BaseActivity's shared network handler.
                handleNetworkError(error);
            }
        });
    }
}
