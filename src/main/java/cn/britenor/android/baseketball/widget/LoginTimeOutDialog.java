/*
 * Single retry button whose click listener is the dialog itself; onClick dismisses before calling
 * the caller's callback, so the callback runs while the dialog is already closing.
 */
package cn.britenor.android.baseketball.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.britenor.android.baseketball.R;

/**
 * 登录超时 dialog: retry closes it and hands back to the listener.
 */
public class LoginTimeOutDialog extends Dialog implements View.OnClickListener {

    private onClickListener listener;

    public LoginTimeOutDialog(Context context, int theme, onClickListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_timeout);
        findViewById(R.id.btn_retry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // A null callback makes retry a plain close.
        if (listener != null) {
            listener.onClick();
        }
    }

    public interface onClickListener {
        void onClick();
    }
}
