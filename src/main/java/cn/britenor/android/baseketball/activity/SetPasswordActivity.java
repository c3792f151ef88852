/*
 * Final step of either registration or password recovery. mode picks which one, and the phone
 * number and verification code arrive as extras. The submit button is enabled only while both
 * password fields are non-empty. On submit, validateInput checks the entries in a fixed order and
 * shows the first problem it finds. A request is sent only when every check passes, and success
 * opens the login screen and closes this one.
 */
package cn.britenor.android.baseketball.activity;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.api.impl.UserRemoteImpl;
import cn.britenor.android.baseketball.response.base.BaseResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.PhoneLegalityUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.widget.ImageDialog;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.util.TextUtils;

@EActivity(R.layout.activity_set_password)
public class SetPasswordActivity extends BaseActivity {

    @ViewById
    EditText passwordInput;
    @ViewById
    EditText affirmPasswordInput;
    /**
     * Used only to position the illegal-password dialog relative to this layout.
     */
    @ViewById
    LinearLayout dialogAnchor;
    @ViewById
    Button submitButton;
    /**
     * These track whether each password field is non-empty. The submit button is enabled only
     * while both are true.
     */
    private boolean passwordFilled;
    private boolean affirmFilled;

    @Extra
    int verifyCode = 0;
    @Extra
    String phone = "";
    /**
     * 设置密码原因
     * 1 注册
     * 其他 找回密码
     */
    @Extra
    int mode = 1;
    /**
     * Filled by validateInput from the two fields. The request methods then send affirmPassword.
     */
    private String password = "";
    private String affirmPassword = "";
    private UserRemote userApi = null;

    @AfterViews
    void initViews() {
        userApi = new UserRemoteImpl();
    }

    /**
     * The login link opens the login screen and closes this one without submitting.
     */
    @Click({R.id.btn_set_password, R.id.login})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                LoginActivity_.intent(this).start();
                finish();
                break;
            case R.id.btn_set_password:
                // A mode of 1 registers the account. Any other value resets the password.
                if (validateInput()) {
                    if (mode == 1) {
                        submitRegister();
                    } else {
                        submitResetPassword();
                    }
                }
                break;
        }
    }

    /**
     * One handler serves both fields and tells them apart by view id. It updates only the flag for
     * the field that changed, then recomputes the button state from both flags.
     */
    @AfterTextChange(value = {R.id.initial_password, R.id.affirm_password})
    void onPasswordChanged(TextView textView) {
        EditText et = (EditText) textView;
        switch (et.getId()) {
            case R.id.initial_password:
                if (StringUtils.isNotEmpty(et.getText().toString())) {
                    passwordFilled = true;
                } else {
                    passwordFilled = false;
                }
                break;
            case R.id.affirm_password:
                if (StringUtils.isNotEmpty(et.getText().toString())) {
                    affirmFilled = true;
                } else {
                    affirmFilled = false;
                }
                break;
        }
        // For example, typing into the first field while the second is empty leaves the button
        // disabled with the "before" background.
        if (passwordFilled && affirmFilled) {
            submitButton.setBackgroundResource(R.mipmap.after_set_password);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.mipmap.before_set_password);
            submitButton.setEnabled(false);
        }
    }

    private void submitRegister() {
        // Sends affirmPassword, which validateInput has already required to equal password. The
        // constant 1 passed here is the only difference in the arguments from the reset request.
        userApi.register(this, phone, affirmPassword, 1, verifyCode, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.regist_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                BaseResponse baseResponse = JsonUtils.fromJson(responseBody, BaseResponse.class);
                // Success shows a toast, opens login and closes this screen. An expired token
                // prompts login. Any other failure shows the server's message and keeps the screen
                // open.
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort(R.string.regist_success);
                    LoginActivity_.intent(SetPasswordActivity.this).start();
                    SetPasswordActivity.this.finish();
                } else if (baseResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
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
            }
        });
    }

    private void submitResetPassword() {
        // Follows the same flow and outcome handling as submitRegister, but uses the
        // reset-password strings and has no constant argument.
        userApi.resetPassword(this, phone, affirmPassword, verifyCode, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.resetPassword_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                BaseResponse baseResponse = JsonUtils.fromJson(responseBody, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort(R.string.resetPassword_success);
                    LoginActivity_.intent(SetPasswordActivity.this).start();
                    SetPasswordActivity.this.finish();
                } else if (baseResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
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
            }
        });
    }

    /**
     * Each check runs only if the earlier ones passed. The first failure shows its own message and
     * the method returns false.
     */
    private boolean validateInput() {
        //验证
        password = passwordInput.getText().toString();
        affirmPassword = affirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.please_input_password);
        } else if (!PhoneLegalityUtils.isLegalPassword(password)) {
            ImageDialog imageDialog = new ImageDialog(this, R.style
                    .my_dialog_background_trans, R.mipmap.password_illegal);
            Window dialogWindow = imageDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // With TOP gravity, y is an offset from the top of the screen. For an anchor with top
            // 400 and measured height 120, y is 280, placing the dialog one anchor-height above
            // the anchor's top edge.
            lp.y = dialogAnchor.getTop() - dialogAnchor.getMeasuredHeight();
            dialogWindow.setAttributes(lp);
            imageDialog.show();
        } else if (password.length() < 8 || password.length() > 12) {
            ToastUtils.showShort(R.string.password_error);
        } else if (TextUtils.isEmpty(affirmPassword)) {
            ToastUtils.showShort(R.string.please_input_password_again);
        } else if (!password.equals(affirmPassword)) {
            // The two entries are compared exactly as typed, without trimming, so a trailing space
            // makes them differ.
            ToastUtils.showShort(R.string.proofreader_password_error);
        } else {
            return true;
        }
        return false;
    }
}
