/*
 * Inflates a layout in the constructor, then calls initView and initData in that order; subclasses
 * fill those two in and reach the view, context and host activity through getters. A static
 * handler logs errors and shows a toast.
 */
package cn.britenor.android.baseketball.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

public abstract class BaseView {
    private View view;
    private Context context;
    private BaseActivity activity;
    private boolean first;


    public BaseView(Context context, int layoutId) {
        this.context = context;
        // The cast happens at once, so the context passed in must be a BaseActivity or
        // construction throws ClassCastException.
        activity = (BaseActivity) context;
        // With a null root the view has no parent, so the caller must attach getView() to a
        // container itself.
        view = View.inflate(context, layoutId, null);
        // Both calls run before any subclass field initializers, so subclass fields given values
        // in their declarations are assigned afterwards and can overwrite what initView or
        // initData stored.
        initView(view);
        initData();
    }


    public abstract void initView(View v);

    public abstract void initData();


    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    // Clears the stored user and asks to log in again; confirming closes the hosting activity
    protected void showLoginDialog() {
        UserPrefs.clearUser(context);
        // Not cancelable, so only the OK button closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.login_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                })
                .show();
    }

    public static void handleError(Throwable throwable) {
        // Every throwable, whatever its type, is logged and then shown as the same network_error
        // toast.
        LogUtils.error(throwable);
        ToastUtils.showShort(R.string.network_error);
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public BaseActivity getActivity() {
        return activity;
    }
}
