/*
 * Shows an about page. Once the views are bound, initViews creates the request object and fetches
 * the page, and the HTML from a successful response is rendered in the WebView. A progress dialog
 * covers the request from onStart to onFinish. An expired token prompts a login, and any other
 * failure shows as a toast or goes through the network-error handler.
 */
package cn.britenor.android.baseketball.activity;

import android.view.View;
import android.webkit.WebView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.AboutNewsRequest;
import cn.britenor.android.baseketball.api.impl.AboutNewsApi;
import cn.britenor.android.baseketball.entity.About;
import cn.britenor.android.baseketball.response.AboutResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ObjectUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @ViewById(R.id.wv_content)
    WebView webView;

    private AboutNewsRequest aboutApi;

    @AfterViews
    void initViews() {
        // The request object must exist before loadAbout, which uses it at once.
        aboutApi = new AboutNewsApi();
        loadAbout();
    }

    @Click(R.id.iv_back)
    void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadHtml(String html) {
        String mimeType = "text/html";
        String encoding = "UTF-8";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // With a null base URL, relative references in the HTML have nothing to resolve against,
        // and about:blank is used as the history URL.
        webView.loadDataWithBaseURL(null, html, mimeType, encoding, "about:blank");
    }


    private void loadAbout() {
        aboutApi.requestAboutNews(this, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.load_ing);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // Only a successful response with a non-null About payload reaches loadHtml.
                // Otherwise a token timeout leads to the login prompt, and any other failure code
                // shows the server's message as a toast.
                AboutResponse ar = JsonUtils.fromJson(responseBody, AboutResponse.class);
                if (ar.isSuccess()) {
                    About about = ar.getData();
                    if (!ObjectUtils.isNull(about)) {
                        loadHtml(about.getHtml());
                    }
                } else if (ar.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(ar.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                handleNetworkError(error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls use the same page name, so onPause closes exactly what
        // onResume opened.
        MobclickAgent.onPageStart("关于");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于");
        MobclickAgent.onPause(this);
    }
}
