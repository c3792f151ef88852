/*
 * Collects a phone number and password, checks them locally, then sends a login request and reacts
 * to the server's reply. The click handler calls validateInput, which fills the phone and password
 * fields that doLogin then sends. The request callbacks share the loginSucceeded flag: onStart
 * clears it and shows a loading dialog, onSuccess sets it only for a successful reply, and
 * onFinish dismisses the dialog and, if the flag is set, posts an update event and closes the
 * screen. Unsuccessful replies lead to a re-login prompt, an error dialog, a retry dialog or a
 * toast.
 */
package cn.britenor.android.baseketball.activity;

import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.api.impl.UserRemoteImpl;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.response.UserResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.PhoneValidator;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpClientManager;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.ImageDialog;
import cn.britenor.android.baseketball.widget.LoginErrorDialog;
import cn.britenor.android.baseketball.widget.LoginTimeOutDialog;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById
    EditText phoneInput;
    @ViewById
    EditText passwordInput;

    private String phone = "";
    private String password = "";
    private UserRemote userApi = null;
    private ImageDialog loadingDialog = null;
    private boolean loginSucceeded = false;
    private LoginErrorDialog errorDialog = null;
    private LoginTimeOutDialog timeOutDialog = null;

    @AfterViews
    void initViews(){
        userApi = new UserRemoteImpl();
        // This value on the shared client manager is also the threshold that the reply handler
        // compares against before it offers the retry dialog.
        HttpClientManager.getInstance().setTimeout(30000);
    }

    @Click({R.id.iv_back,R.id.btn_login,R.id.forgot_password,R.id.regist})
    void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                // A request is sent only when every local check passes; otherwise validateInput
                // has already shown a toast.
                if (validateInput()){
                    doLogin();
                }
                break;
            case R.id.forgot_password:
                // Opens the password reset screen with type 2 and closes this screen, so Back does
                // not return here.
                ForgotPasswordActivity_.intent(this).extra("type",2).start();
                finish();
                break;
            case R.id.regist:
                RegistActivity_.intent(this).extra("type",1).start();
                finish();
                break;
        }
    }

    private void doLogin(){
        // Each call registers a new handler, and the retry dialog calls doLogin again, so one
        // attempt's state must not carry over to the next.
        userApi.login(this, phone, 1, password, new HttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
                // The flag is cleared at the start of every attempt so that a retry does not close
                // the screen based on an earlier result.
                loginSucceeded = false;
                loadingDialog = new ImageDialog(LoginActivity.this, R.style.my_dialog,R.mipmap.login_ing);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UserResponse response = JsonUtils.fromJson(responseBody, UserResponse.class);
                if (response.isSuccess()){
                    ToastUtils.showShort(R.string.login_success);
                    // The push alias comes from the returned user data and is registered before
                    // the user is stored locally.
                    JPushInterface.setAlias(getApplication(), response.getData().getAlias(), null);

                    loginSucceeded = true;
                    User user = response.getData();
                    // The returned image path is stored with the server address in front of it, so
                    // later readers of the saved user get the full address.
                    user.setImg("http://app.server.example/"+user.getImg());
                    UserPrefs.saveUser(LoginActivity.this, user);
                    UserPrefs.setUserLogin(LoginActivity.this, true);
                }else if (response.isTokenTimeOut()){//Token失效
                    showLoginTip();
                }else if (response.getCode() == 40004){//登录失败
                    errorDialog = new LoginErrorDialog(LoginActivity.this,R.style.my_dialog);
                    errorDialog.setCanceledOnTouchOutside(false);
                    errorDialog.show();
                }
                else {
                    // The retry dialog appears only when the client's connect timeout is above
                    // 30000; otherwise the server's message is shown as a toast.
                    if (HttpClientManager.getInstance().getClient().getConnectTimeout() > 30000){
                        timeOutDialog = new LoginTimeOutDialog(LoginActivity.this, R.style.my_dialog, new LoginTimeOutDialog.onClickListener() {
                            @Override
                            public void onClick() {
                                doLogin();
                            }
                        });
                        timeOutDialog.setCanceledOnTouchOutside(false);
                        timeOutDialog.show();
                    }else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // Network failures do not set the flag, so onFinish only dismisses the dialog and
                // the screen stays open.
                BaseActivity.handleNetworkError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is created in onStart, so this depends on onStart having run for the
                // same request.
                loadingDialog.dismiss();
                if (loginSucceeded){
                    // MainActivity handles this event by refreshing the competition and "my"
                    // fragments that already exist.
                    EventBus.getDefault().post(new Event.UpdateMyFragment());
                    finish();
                }
            }
        });
    }
    /**
     * Checks run in order and stop at the first failure, so only one toast appears. For example, a
     * non-empty phone that fails the format check shows the format error, and the password is
     * never examined. The password length must be 8 to 12 inclusive, so 7 characters is rejected
     * and 12 is accepted.
     */
    private boolean validateInput(){
        boolean allVaild = false;
        phone = TextViewUtils.getText(phoneInput);
        password = TextViewUtils.getText(passwordInput);
        if (StringUtils.isEmpty(phone)){
            ToastUtils.showShort(R.string.please_input_phone);
        }else if(!PhoneValidator.isValidPhone(phone)){
            ToastUtils.showShort(R.string.phone_format_error);
        }else if (StringUtils.isEmpty(password)){
            ToastUtils.showShort(R.string.please_input_password);
        }else if (password.length() < 8 || password.length() > 12){
            ToastUtils.showShort(R.string.password_error);
        }else {
            allVaild = true;
        }
        return allVaild;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页");
        MobclickAgent.onPause(this);
    }
}
