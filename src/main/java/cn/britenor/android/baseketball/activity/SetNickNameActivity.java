/*
 * Lets a user change their nickname. The input field is prefilled from the initialNickname extra,
 * and a running character count is shown. On commit, the trimmed input is checked against two
 * legality rules and a reserved name, and each failure shows an image dialog. Otherwise the
 * nickname is sent to the user API. On success the server's nickname is written into the saved
 * user, and the screen closes once the request finishes.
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
import cn.britenor.android.baseketball.utils.PhoneLegalityUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.ImageDialog;

import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 设置昵称
 */
@EActivity(R.layout.activity_set_nickname)
public class SetNickNameActivity extends BaseActivity {

    @ViewById
    EditText nicknameInput;//昵称输入框
    @ViewById
    TextView countText;
    /**
     * Filled from the "nickname" extra when present. Otherwise stays empty, so the length() call
     * in initViews has a string to measure.
     */
    @Extra
    String initialNickname = "";
    private ImageDialog dialog = null;
    private String inputNickname = "";
    private UserRemote userApi = null;
    /**
     * Set only on a successful response and read in onFinish to decide whether to close. It is
     * cleared in onStart so each request starts unconfirmed.
     */
    private boolean committed = false;

    @AfterViews
    void initViews() {
        userApi = new UserRemoteImpl();
        TextViewUtils.setText(nicknameInput, initialNickname);
        // Places the cursor after the prefilled text.
        nicknameInput.setSelection(initialNickname.length());
    }

    @Click({R.id.ib_back, R.id.commit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.commit:
                // validateNickname also stores the trimmed input in inputNickname, which the
                // reserved-name check and submitNickname both read. It must therefore run before
                // either of them.
                if (!validateNickname()) {
                    dialog = new ImageDialog(SetNickNameActivity.this, R.style.my_dialog,
                            R.mipmap.nick_illegal_character);
                    dialog.show();
                } else {
                    // 保留昵称不可使用
                    if (validateNickname() && inputNickname.equals("示例官方号")) {
                        dialog = new ImageDialog(SetNickNameActivity.this, R.style.my_dialog,
                                R.mipmap.nick_preregist);
                        dialog.show();
                    } else {
                        submitNickname();
                    }
                }
                break;
        }
    }

    /**
     * Counts the raw, untrimmed text, so an input of "  ab" shows 4 even though only "ab" would be
     * submitted.
     */
    @AfterTextChange(R.id.et_nickname)
    void updateCount(Editable editable, TextView textView) {

        countText.setText(textView.getText().toString().length() + "");
    }
    private void submitNickname() {

        userApi.setNickname(this, inputNickname, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                committed = false;
                showProgress(R.string.commit_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UserResponse userResponse = JsonUtils.fromJson(responseBody, UserResponse.class);
                // Three outcomes. Success updates the stored user. An expired token prompts login.
                // Any other failure shows the server's message.
                if (userResponse.isSuccess()) {
                    ToastUtils.showShort(R.string.commit_success);
                    committed = true;
                    // Saves the nickname returned by the server rather than the local input, so
                    // the cached user matches what the server stored.
                    User user = UserPrefs.getUser(SetNickNameActivity.this);
                    user.setNickname(userResponse.getData().getNickname());
                    UserPrefs.saveUser(SetNickNameActivity.this, user);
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
                // Closing waits until onFinish, after the response has been handled. A failed or
                // rejected request leaves the screen open for another try.
                if (committed) {
                    SetNickNameActivity.this.finish();
                }
                dismissProgress();
            }
        });
    }

    private boolean validateNickname() {
        inputNickname = nicknameInput.getText().toString().trim();
        // The input is accepted if it satisfies either the name rule or the password rule.
        return PhoneLegalityUtils.isLegalName(inputNickname) || PhoneLegalityUtils.isLegalPassword(inputNickname);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("修改昵称");
        MobclickAgent.onResume(SetNickNameActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改昵称");
        MobclickAgent.onPause(SetNickNameActivity.this);
    }
}
