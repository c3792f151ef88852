/*
 * Edits the user's shoes value in a dialog and saves it to the server and to local preferences.
 * initViews opens the edit dialog prefilled from the initialText extra; a commit validates the
 * text into the input field and, if it is non-empty, sends it. On a successful reply only the
 * shoes value returned by the server is copied into the stored user. Every reply or failure ends
 * in onFinish, which hides the progress indicator and closes the screen. Cancelling the dialog
 * also closes the screen.
 */
package cn.britenor.android.baseketball.activity;

import android.content.DialogInterface;
import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.UserRemote;
import cn.britenor.android.baseketball.api.impl.UserRemoteImpl;
import cn.britenor.android.baseketball.entity.User;
import cn.britenor.android.baseketball.response.UserResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.EditDialog;

import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

@EActivity(R.layout.activity_my_sneaker)
public class MySneakerActivity extends BaseActivity {
    /**
     * Stays empty when the launching intent has no such extra, so the dialog then opens blank.
     */
    @Extra
    String initialText = "";
    private EditDialog editDialog = null;
    private String input = "";
    private UserRemote userApi = null;

    @AfterViews
    void initViews() {
        userApi = new UserRemoteImpl();
        editDialog = new EditDialog(this, R.style.my_dialog, new EditDialog.onClickListner() {
            @Override
            public void commit() {
                // validateInput stores the dialog text in input, which is the value passed on to
                // the request.
                if (validateInput()){
                    updateShoes(input);
                }
            }
        });
        // The dialog is the only interactive part of the screen, so cancelling it closes the
        // activity.
        editDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
               finish();
            }
        });
        editDialog.setText(initialText);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
    }
    private void updateShoes(final String shoes){
        userApi.setShoes(this, shoes, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.commit_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                UserResponse response = JsonUtils.fromJson(responseBody, UserResponse.class);
                if (response.isSuccess()){
                    // The stored user is read, only its shoes value is replaced with the server's,
                    // and it is saved back, so every other stored field is kept.
                    User user = UserPrefs.getUser(MySneakerActivity.this);
                    user.setShoes(response.getData().getShoes());
                    UserPrefs.saveUser(MySneakerActivity.this,user);
                    ToastUtils.showShort(R.string.set_shoes_suc);
                }else if (response.isTokenTimeOut()){//Token失效
                    // An expired token produces a re-login prompt instead of a save; the screen
                    // still closes in onFinish.
                    showLoginTip();
                }else {
                    ToastUtils.showShort(response.getMsg());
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
                // The screen closes after every request, whether the save succeeded or not.
                finish();
            }
        });
    }
    @Click(R.id.iv_back)
    void onBackClick(View v){
        finish();
    }
    /**
     * Only an empty string is rejected; in that case a toast is shown and no request is sent.
     */
    private boolean validateInput(){
        boolean allVaild = false;
        input = editDialog.getText();
        if (StringUtils.isEmpty(input)){
            ToastUtils.showShort(R.string.toast_tips);
        }else {
            allVaild = true;
        }

        return allVaild;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的战鞋");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的战鞋");
        MobclickAgent.onPause(this);
    }
}
