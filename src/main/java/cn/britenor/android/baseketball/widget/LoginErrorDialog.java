/*
 * Fixed layout with no listener; the content text is its only wired control, and a tap there
 * dismisses rather than cancels, so no OnCancelListener fires for that tap.
 */
package cn.britenor.android.baseketball.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.britenor.android.baseketball.R;

/**
 * 登录失败 (wrong mobile or password) dialog; a tap on it closes it.
 */
public class LoginErrorDialog extends Dialog {

    public LoginErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_error);
        findViewById(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
