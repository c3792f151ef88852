/*
 * Edits the user's signature. The field is prefilled from the autograph extra, a counter shows its
 * length as the user types, and commit sends the text to the server. On a successful reply, the
 * stored user's autograph is replaced with the value the server returns, and the screen closes
 * once the request finishes. The committed flag links the success callback to onFinish, which
 * decides whether to close.
 */
package cn.britenor.android.baseketball.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.api.impl.UserRemoteImpl;
import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.response.UserResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 修改个性签名
 */
@EActivity(R.layout.activity_set_signature)
public class SetSignatureActivity extends BaseActivity {

    @ViewById
    EditText signatureInput;
    @ViewById
    TextView countText;
    /**
     * Filled from the "autograph" extra; stays empty when that extra is missing.
     */
    @Extra
    String initialAutograph = "";
    private UserRemote userApi = null;
    /**
     * Set only by a successful reply and cleared at the start of each request, so a failed second
     * attempt does not close the screen.
     */
    private boolean committed = false;

    @AfterViews
    void initViews() {
        userApi = new UserRemoteImpl();
        TextViewUtils.setText(signatureInput, initialAutograph);
        // The cursor goes to the end of the prefilled text, so typing appends to it.
        signatureInput.setSelection(signatureInput.length());
    }

    @Click({R.id.ib_back, R.id.commit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.commit:
                // The current field text is read at click time and passed on; nothing here checks
                // it for emptiness.
                submitSignature(TextViewUtils.getText(signatureInput));
                break;
        }
    }

    @AfterTextChange(R.id.et_signature)
    void updateCount(Editable editable, TextView textView) {
        // Counts the characters of the current text, so "hello" shows 5.
        countText.setText(textView.getText().length() + "");
    }

    private void submitSignature(String autograph) {
        userApi.setSignature(this, autograph, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                committed = false;
                showProgress(R.string.commit_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UserResponse userResponse = JsonUtils.fromJson(responseBody, UserResponse.class);
                if (userResponse.isSuccess()) {
                    ToastUtils.showShort(R.string.commit_success);
                    committed = true;
                    User user = UserPrefs.getUser(SetSignatureActivity.this);
                    // The stored autograph is taken from the server's reply, not from the input
                    // field.
                    user.setAutograph(userResponse.getData().getAutograph());
                    UserPrefs.saveUser(SetSignatureActivity.this, user);
                } else if (userResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(userResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseActivity.handleNetworkError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // Closing waits until after dismissProgress so the dialog is gone first. A failed
                // or expired request leaves the screen open for another try.
                if (committed) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改个性签名");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改个性签名");
        MobclickAgent.onPause(this);
    }
}
