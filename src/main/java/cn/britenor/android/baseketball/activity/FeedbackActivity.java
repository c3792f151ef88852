/*
 * Screen where the user types feedback and submits it. After the views are bound, initViews
 * creates the FeedbackApi and a watcher that shows how many of the 1000 characters remain. The
 * commit button trims the text and passes it to submitFeedback. Its response handler shows a
 * progress dialog, marks a success in submitted, and closes the screen in onFinish only when
 * submitted is true. onResume and onPause report the page to MobclickAgent.
 */
package cn.britenor.android.baseketball.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.FeedbackRequest;
import cn.britenor.android.baseketball.api.impl.FeedbackApi;
import cn.britenor.android.baseketball.response.FeedbackResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    @ViewById
    EditText contentInput; // 反馈内容

    @ViewById
    TextView countView; // 统计剩余字数

    /**
     * Shared by the response callbacks: onSuccess sets it, and onFinish reads it to decide whether
     * to close the screen.
     */
    private boolean submitted = false; // 是否提交过

    @AfterViews
    void initViews() {
        // The service is created here, not where the field is declared, so submitFeedback relies
        // on initViews having run.
        feedbackService = new FeedbackApi();
        //对输入的反馈信息长度进行计算
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 1000 minus the current length; for example, 12 typed
                // characters show "988".
                TextViewUtils.setText(countView, "" + (1000 - s.length())); // 更新字数统计
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Click({R.id.ib_back, R.id.commit})
    void onButtonClick(View btn) {
        switch (btn.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.commit:
                // Trimming makes input of only spaces count as empty, which submitFeedback
                // rejects.
                submitFeedback(contentInput.getText().toString().trim()); // 提交反馈
                break;
        }
    }

    private FeedbackRequest feedbackService;

    /**
     * 提交意见反馈
     */
    private void submitFeedback(final String content) {
        // Empty text only shows a toast; no request is sent.
        if (content.length() < 1){
            ToastUtils.showLong("请输入");
            return;
        }
        feedbackService.sendFeedback(this, content, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.load_ing);
                // Reset at the start of each request so a success from an earlier attempt does not
                // close the screen after a failed one.
                submitted = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // On a failed or rejected submission the screen stays open, and the typed text is
                // kept for another try.
                if (submitted) {
                    finish();
                }
            }


            @Override
            public void onSuccess(int i, Header[] headers, String response) {
                FeedbackResponse fr = JsonUtils.fromJson(response, FeedbackResponse.class);
                if (fr.isSuccess()) {
                    ToastUtils.showShort("反馈成功");
                    submitted = true;
                } else if (fr.isTokenTimeOut()) {
                    // An expired token leaves the screen open and asks the user to log in.
                    showLoginTip(); // 登录过期提示登录
                } else {
                    ToastUtils.showShort(fr.getMsg());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Network failures go to the shared handling in BaseActivity; submitted stays
                // false.
                handleNetworkError(throwable);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name must match the onPageEnd call in onPause so the start and end are paired.
        MobclickAgent.onPageStart("意见反馈");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
    }
}
