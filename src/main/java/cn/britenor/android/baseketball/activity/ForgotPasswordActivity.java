/*
 * First step of password recovery: the user enters a phone number, requests a code and types it
 * back. Requesting a code resets a 60-second countdown driven by countdownHandler, and sends
 * getValidateCode with verify type 2. The code the server returns is kept in verifyCode, and
 * validateInput compares the typed code with it on the device. On success, the phone, code and
 * type extra go to SetPasswordActivity_ and this screen closes. onDestroy clears pending countdown
 * messages.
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

@EActivity(R.layout.activity_forgot_password)
public class ForgotPasswordActivity extends BaseActivity {

    @ViewById
    EditText phoneInput; // 输入手机号码

    @ViewById
    EditText codeInput; // 输入收到的验证码

    @ViewById
    TextView errorCodeView; // 验证码错误时显示的错误信息

    @ViewById
    Button getCodeButton;

    /**
     * Passed on unchanged to SetPasswordActivity_; stays 1 when the launching intent has no "type"
     * extra.
     */
    @Extra
    int type = 1; // 类型标识

    /**
     * Set both when a code is requested and during validation; the value from validation is the
     * one forwarded.
     */
    private String phone = "";
    /**
     * Stays -1 until a non-empty code has been parsed.
     */
    private int inputCode = -1; // 输入的验证码
    /**
     * Zero means no code has been received yet, and validateInput refuses to continue while it is
     * zero.
     */
    private int verifyCode = 0; // 服务器发回的验证码
    private ImageDialog illegalPhoneDialog = null;
    private UserRemote verifyService = null;
    private int verifyType = 1; // 验证码类型
    private int countdown = 60; // 验证码60秒倒计时
    /**
     * Each message 1 is a tick: while countdown is above 0, it disables the button, shows the
     * seconds and posts the next tick 1000 ms later, then decrements. Starting at 60, the ticks
     * show 60s down to 1s. The next tick sees 0, re-enables the button and schedules nothing more.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 倒计时
                    if (countdown > 0) {
                        getCodeButton.setEnabled(false);
                        getCodeButton.setText("重新获取(" + countdown + "s)");
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText("获取验证码");
                    }
                    countdown--;
                    break;
            }
            return false;
        }
    });

    @AfterViews
    void initViews() {
        // The remote service exists only after the views are bound, so the click handlers depend
        // on this having run.
        verifyService = new UserRemoteImpl();
    }

    @Click({R.id.iv_back, R.id.btn_get_vreify_code, R.id.btn_verify_phone, R.id.tv_login})
    void onButtonClick(View btn) {
        switch (btn.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_vreify_code:
                verifyType = 2; // 找回密码时的验证码类型为2
                phone = TextViewUtils.getText(phoneInput);
                // Only emptiness is checked before requesting; the phone format is checked later,
                // in validateInput.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(R.string.please_input_phone);
                    return;
                }
                // Resetting to 60 makes each request count down from the full minute.
                countdown = 60;
                // The countdown starts at once, without waiting for the server's reply.
                countdownHandler.sendEmptyMessage(1); // 开始倒计时
                // 服务端发送验证码到手机上
                sendVerifyCode();
                break;
            case R.id.btn_verify_phone:
                // 完成手机号码验证
                if (validateInput()) {
                    // Forwards the phone, the parsed code and the type extra to the next step.
                    SetPasswordActivity_.intentBuilder(this)
                            .extra("mobile", phone)
                            .extra("code", inputCode)
                            .extra("type", type)
                            .start();
                    // Closing here means Back from the next screen does not return to this one.
                    finish();
                }
                break;
            case R.id.tv_login:
                // Switches to the login screen and closes this one.
                LoginActivity_.intent(this).start();
                finish();
                break;
        }
    }

    /**
     * 发送验证码到手机上
     */
    private void sendVerifyCode() {
        verifyService.getValidateCode(this, phone, verifyType, new HttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                VerifyResponse verifyResponse = JsonUtils.fromJson(response, VerifyResponse.class);
                // Data is read before the success check; only a successful response stores its
                // code in verifyCode.
                Verify verify = verifyResponse.getData();
                if (verifyResponse.isSuccess()) {
                    verifyCode = verify.getValidatecode();
                } else if (verifyResponse.isTokenTimeOut()) {
                    showLoginTip(); // 登录过期提示登录
                } else {
                    ToastUtils.showShort(verifyResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                handleNetworkError(throwable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler no longer touches the button after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own message. The
     * order is: phone empty, phone format, code empty, no code received yet, code mismatch, phone
     * legality. For example, typing 1234 when verifyCode is 5678 shows errorCodeView and returns
     * false.
     */
    private boolean validateInput() {
        phone = TextViewUtils.getText(phoneInput);
        String code = TextViewUtils.getText(codeInput);

        if (code != null && !code.equals("")) {
            // The code is compared as an int, so "0123" becomes 123 and matches a received code of
            // 123.
            inputCode = Integer.parseInt(code);
        }

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.please_input_phone);
            return false;
        }
        if (!PhoneValidator.isPhoneNumber(phone)) { // 判断是否是手机号
            ToastUtils.showShort(R.string.phone_format_error);
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.please_input_code);
            return false;
        }
        if (verifyCode == 0) {
            ToastUtils.showShort(R.string.get_code);
            return false;
        }
        if (inputCode != verifyCode) { // 验证码输入错误
            errorCodeView.setVisibility(View.VISIBLE);
            return false;
        }
        if (!PhoneLegalityUtils.isLegal(phone)) { // 手机是否合法
            // Numbers rejected by PhoneLegalityUtils show an image dialog instead of a toast.
            illegalPhoneDialog = new ImageDialog(ForgotPasswordActivity.this, R.style.my_dialog, R.mipmap.phone_illegal);
            illegalPhoneDialog.show();
            return false;
        }

        return true;
    }
}
