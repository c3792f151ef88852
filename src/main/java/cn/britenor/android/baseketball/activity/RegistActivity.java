/*
 * Drives the phone registration screen. The get-code button asks the server to send a verification
 * code and starts a 60-second button countdown. The verify button checks the typed phone and code
 * locally, then asks the server whether the phone already has an account, and only a phone that
 * passes moves on to the password screen. The code returned by the server is kept in serverCode
 * and compared with the typed code in validateInput, so a code must be requested before
 * verification can pass. The countdown runs on countdownHandler, whose pending messages are
 * cleared in onDestroy.
 */
package cn.britenor.android.baseketball.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.api.impl.UserRemoteImpl;
import cn.britenor.android.baseketball.entity.Verify;
import cn.britenor.android.baseketball.response.VerifyResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.PhoneLegalityUtils;
import cn.britenor.android.baseketball.utils.PhoneValidator;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.widget.ImageDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

@EActivity(R.layout.activity_regist)
public class RegistActivity extends BaseActivity {
    @ViewById
    EditText phoneEditText;
    @ViewById
    EditText codeEditText;
    @ViewById
    TextView errorCodeText;
    @ViewById
    Button getCodeButton;

    /**
     * Registration type supplied by the caller; it defaults to 1 and is forwarded unchanged to the
     * password screen as "type".
     */
    @Extra
    int registType = 1;

    private UserRemote verifyService = null;
    private String phone = "";
    /**
     * Stays -1 until a non-empty code is typed; after validateInput it holds the parsed code,
     * which is forwarded to the password screen as "code".
     */
    private int verifyCode = -1;
    /**
     * Zero means no code has arrived from the server yet; validateInput stops with a "get code"
     * toast while it stays 0.
     */
    private int serverCode = 0;
    private ImageDialog imageDialog = null;
    /**
     * Set to 1 before each code request and passed to the server with it.
     */
    private int sendType = 1;
    private boolean canRegister = false;
    private int countdownSeconds = 60;

    @AfterViews
    void initViews() {
        verifyService = new UserRemoteImpl();
    }

    @Click({R.id.iv_back, R.id.btn_get_vreify_code, R.id.btn_verify_phone, R.id.login})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_vreify_code:
                sendType = 1;
                phone = TextViewUtils.getText(phoneEditText);
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.please_input_phone);
                    break;
                }
                // Reset before every start because the last countdown leaves it at -1. Without the
                // reset, the first message would see -1, fail the "> 0" test and re-enable the
                // button at once.
                countdownSeconds = 60;
                // The countdown starts before the request result arrives, so the button is
                // disabled even if the request later fails.
                countdownHandler.sendEmptyMessage(1);
                sendVerifyCode();
                break;
            case R.id.btn_verify_phone:
                // The server existence check runs only after every local check has passed.
                if (validateInput()) {
                    checkUser();
                }
                break;
            case R.id.login:
                LoginActivity_.intent(this).start();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求服务器发送验证码
     */
    private void sendVerifyCode() {
        verifyService.getValidateCode(this, phone, sendType, new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                VerifyResponse resp = JsonUtils.fromJson(responseBody, VerifyResponse.class);
                Verify verify = resp.getData();
                // Only a successful reply stores a code. A token timeout prompts a new login, and
                // any other failure shows the server's message.
                if (resp.isSuccess()) {
                    // 获取验证码成功
                    serverCode = verify.getValidatecode();
                } else if (resp.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                handleNetworkError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 发送是否用户存在
     */
    private void checkUser() {
        verifyService.checkUser(this, phone, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Cleared at the start of each check so that a result from an earlier check cannot
                // trigger navigation.
                canRegister = false;
                showProgress(R.string.verify_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                VerifyResponse verifyResponse = JsonUtils.fromJson(responseBody, VerifyResponse.class);
                if (verifyResponse.isSuccess()) {
                    Verify verify = verifyResponse.getData();
                    // Only an is_user value of 0 allows registration; any other value leaves the
                    // user on this screen with no message.
                    if (verify.getIs_user() == 0) {
                        canRegister = true;
                    }
                } else if (verifyResponse.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(verifyResponse.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                handleNetworkError(error);
            }

            @Override
            public void onFinish() {
                // Navigation happens here, after the progress dialog is dismissed, and only if
                // onSuccess set canRegister. Finishing this screen removes it from the back stack.
                super.onFinish();
                dismissProgress();
                if (canRegister) {
                    SetPasswordActivity_.intentBuilder(RegistActivity.this).extra("mobile", phone)
                            .extra("code", verifyCode).extra("type", registType).start();
                    finish();
                }
            }
        });
    }

    /**
     * 校验手机号和验证码
     */
    private boolean validateInput() {
        boolean isValid = false;
        phone = TextViewUtils.getText(phoneEditText);
        String vCode = TextViewUtils.getText(codeEditText);
        // The code is parsed before any check, so verifyCode updates even when a later check
        // fails; an empty field keeps the previous value.
        if (vCode != null && !vCode.equals("")) {
            verifyCode = Integer.parseInt(vCode);
        }
        // Checks run in order and stop at the first failure, each with its own feedback. For
        // example, a valid phone with code 1234 and a serverCode of 5678 reveals the error label
        // and returns false.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.please_input_phone);
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            ToastUtils.showShort(R.string.phone_format_error);
        } else if (StringUtils.isEmpty(vCode)) {
            ToastUtils.showShort(R.string.please_input_code);
        } else if (serverCode == 0) {
            ToastUtils.showShort(R.string.get_code);
        } else if (verifyCode != serverCode) {
            errorCodeText.setVisibility(View.VISIBLE);
        } else if (!PhoneLegalityUtils.isLegal(phone)) {
            imageDialog = new ImageDialog(this, R.style.my_dialog, R.mipmap.phone_illegal);
            imageDialog.show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Each message with what 1 shows the remaining seconds, reposts itself after 1000 ms and then
     * decrements the counter. Starting at 60, the button reads 60s down to 1s over about 60
     * seconds; the message that sees 0 re-enables the button and stops reposting.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdownSeconds > 0) {
                        getCodeButton.setEnabled(false);
                        getCodeButton.setText("重新获取(" + countdownSeconds + "s)");
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText("获取验证码");
                    }
                    countdownSeconds--;
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so none reach the button after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
