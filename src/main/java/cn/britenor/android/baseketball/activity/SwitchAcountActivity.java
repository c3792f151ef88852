/*
 * Lets a user whose account is already stored on the device log in again by typing only a
 * password, or leave for the other account screens. initViews shows the stored avatar and nickname
 * and creates the remote service; a login click checks the password and sends it with the stored
 * mobile number. The response handler shows a loading dialog in onStart, sorts failures into token
 * timeout, a code-40004 dialog, a retry dialog or a toast, and saves the returned user on success.
 * onFinish then opens the main screen only when loginSuccess was set.
 */
package cn.britenor.android.baseketball.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.api.impl.UserRemoteImpl;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.response.UserResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.http.HttpClientManager;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.ImageDialog;
import cn.britenor.android.baseketball.widget.LoginErrorDialog;
import cn.britenor.android.baseketball.widget.LoginTimeOutDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

@EActivity(R.layout.activity_switch_acount)
public class SwitchAcountActivity extends BaseActivity {

    @ViewById
    EditText passwordInput;

    @ViewById
    SimpleDraweeView avatar;
    @ViewById
    TextView nickname;

    /**
     * Set by validatePassword and reused by login, including a retry from the timeout dialog.
     */
    private String password = "";

    private UserRemote accountService = null;

    /**
     * Reset in onStart and read in onFinish, so navigation happens at most once per request and
     * only after the success branch ran.
     */
    private boolean loginSuccess = false;

    private ImageDialog loadingDialog = null;

    private LoginErrorDialog errorDialog = null;

    private LoginTimeOutDialog timeoutDialog = null;

    @AfterViews
    void initViews() {
        // UserPrefs.getUser must return a user here and in login, since both dereference it; the
        // same placeholder serves the loading, failure and empty states.
        FrescoImageLoader.display(avatar, UserPrefs.getUser(this).getImg(), R.mipmap.avatar,
                R.mipmap.avatar, R.mipmap.avatar, true);
        TextViewUtils.setText(nickname, UserPrefs.getUser(this).getNickname());
        accountService = new UserRemoteImpl();
    }

    @Click({R.id.btn_login, R.id.forgot_password, R.id.ib_switch, R.id.tv_regist})
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_password:
                // Each branch that opens another screen also finishes this one, so this screen
                // does not stay on the back stack.
                ForgotPasswordActivity_.intent(this).extra("type", 2).start();
                finish();
                break;
            case R.id.ib_switch:
                UserPrefs.clearProfileFields(this);
                LoginActivity_.intent(this).start();
                finish();
                break;
            case R.id.tv_regist:
            	RegistActivity_.intent(this).extra("type", 1).start();
                finish();
                break;
            case R.id.btn_login:
                // Invalid input only shows a toast from validatePassword; no request is sent.
                if (validatePassword()) {
                    login();
                }
                break;
        }
    }

    private void login() {
        // The mobile number comes from the stored user, not from input.
        accountService.login(this, UserPrefs.getUser(this).getMobile(), 1, password, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                loginSuccess = false;
                // Created on every attempt and dismissed in onFinish, which depends on onStart
                // having run first.
                loadingDialog = new ImageDialog(SwitchAcountActivity.this, R.style.my_dialog, R.mipmap.login_ing);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                UserResponse response = JsonUtils.fromJson(content, UserResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.showShort(R.string.login_success);
                    JPushInterface.setAlias(SwitchAcountActivity.this.getApplication(), response.getData().getAlias(), null);
                    loginSuccess = true;
                    User user = response.getData();
                    // The server's base address is prepended to the returned image path before the
                    // user is saved, so the stored value is a full address.
                    user.setImg("http://app.hoops.example/" + user.getImg());
                    UserPrefs.saveUser(SwitchAcountActivity.this, user);
                    UserPrefs.setUserLogin(SwitchAcountActivity.this, true);
                } else {
                    if (response.isTokenTimeOut()) {
                        showLoginTip();
                    } else if (response.getCode() == 40004) {
                        errorDialog = new LoginErrorDialog(SwitchAcountActivity.this, R.style.my_dialog);
                        errorDialog.setCanceledOnTouchOutside(false);
                        errorDialog.show();
                    }else if (HttpClientManager.getInstance().getClient().getConnectTimeout() > 30000){
                    	timeoutDialog = new LoginTimeOutDialog(SwitchAcountActivity.this, R.style.my_dialog, new LoginTimeOutDialog.onClickListener() {
    						
    						@Override
    						public void onClick() {
    							login();
    						}
    					});
                    	timeoutDialog.setCanceledOnTouchOutside(false);
                    	timeoutDialog.show();
                    }else {
                    	ToastUtils.showShort(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                // Transport failures go to the shared handler; loginSuccess stays false, so
                // onFinish only closes the dialog.
                BaseActivity.handleNetworkError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
                if (loginSuccess) {
                    // The event is posted before the main screen starts, so listeners for
                    // UpdateMyFragment can refresh with the new user.
                    EventBus.getDefault().post(new Event.UpdateMyFragment());
                    MainActivity_.intent(SwitchAcountActivity.this).start();
                    SwitchAcountActivity.this.finish();
                }
            }
        });
    }

    /**
     * Stores the field's text in password and accepts 8 to 12 characters: "abcd1234" (8) passes, a
     * 7- or 13-character entry shows password_error, and empty input shows please_input_password.
     */
    private boolean validatePassword() {
        boolean valid = false;
        password = TextViewUtils.getText(passwordInput);
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.please_input_password);
        } else if (password.length() < 8 || password.length() > 12) {
            ToastUtils.showShort(R.string.password_error);
        } else {
            valid = true;
        }
        return valid;
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the profile fields and goes to the main screen instead of a plain finish;
		// returning false skips the parent's key handling for Back.
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			UserPrefs.clearProfileFields(this);
			EventBus.getDefault().post(new Event.UpdateMyFragment());
			MainActivity_.intent(this).start();
			finish();
			return false;
		}
    	return super.onKeyDown(keyCode, event);
	}
}
