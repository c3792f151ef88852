/*
 * Base activity that caches display metrics in onCreate for getDensity and getScreenWidth. It also
 * creates one ProgressDialog, which showProgress reuses and dismissProgress and onDestroy close.
 * It offers a session-expired dialog, a static network-error handler, and lookup of the logged-in
 * user's id from preferences.
 */
package cn.britenor.android.baseketball.activity.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.MainActivity_;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.prefs.SharedPrefs;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AppCompatActivity {


    private ProgressDialog progressDialog = null;
    private DisplayMetrics metrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDensity and getScreenWidth read these metrics, so they can only be called after
        // onCreate has run.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        initProgressDialog();
    }

    /**
     * AndroidAnnotations 3's HasViews declares a plain findViewById, which the generic one of the
     * platform does not override.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public float getDensity(){
        return metrics.density;
    }

    public int getScreenWidth(){
        return metrics.widthPixels;
    }

    private void initProgressDialog(){
        progressDialog = new ProgressDialog(BaseActivity.this);
    }

    public void showLoginTip(){
        // The stored user is cleared before the dialog appears. The dialog cannot be cancelled, so
        // only the OK button closes it. OK opens MainActivity with the extra "timeout" set to
        // true, posts UpdateMyFragment on the default EventBus, and finishes this activity.
        UserPrefs.clearUser(BaseActivity.this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.login_tip)

                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MainActivity_.intent(BaseActivity.this).extra("timeout",true).start();
                        EventBus.getDefault().post(new Event.UpdateMyFragment());
                        finish();
                    }
                }).show();
    }

    /**
     * It is static, so any callback can use it without an activity instance. It logs the
     * throwable, then shows a short network-error toast.
     */
    public static void handleNetworkError(Throwable e) {
        LogUtils.error(e);
        ToastUtils.showShort(R.string.network_error);
    }

    public void showProgress(int msgId) {
        showProgressDialog("", getString(msgId));
    }


    private void showProgressDialog(String title, String message) {
        // A dialog that is already showing is dismissed first, so a second call replaces its
        // message rather than stacking.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so none stays attached to the destroyed activity.
        dismissProgress();
    }

    /**
     * 获取登陆用户的id
     */
    public int getLoginUid(){
        // When no user is logged in this returns -1000; otherwise it returns the int stored under
        // "user_uid".
        if (UserPrefs.isUserLogin(this)){
            return SharedPrefs.getInt(this, "user_uid");
        }
        return -1000;
    }
}
