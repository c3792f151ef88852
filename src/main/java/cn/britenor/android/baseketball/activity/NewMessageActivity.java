/*
 * Settings screen for push messages. initViews attaches the switch listener and then shows the
 * stored preference on the switch. Each toggle writes the new choice to UserPrefs and resumes or
 * stops push through the application object, so the stored flag and the push state change
 * together. onResume and onPause bracket the page for MobclickAgent under the page name 消息推送.
 */
package cn.britenor.android.baseketball.activity;

import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.app.MyApplication;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.MySwitchButton;

import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 消息推送: one switch that stops or resumes push and keeps the choice in UserPrefs.
 */
@EActivity(R.layout.activity_new_message)
public class NewMessageActivity extends BaseActivity {

    @ViewById
    MySwitchButton pushSwitch;

    @AfterViews
    void initViews() {
        // The listener must be set first: it measures the switch, which setState needs.
        pushSwitch.setOnMyswitchButtonListener(new MySwitchButton.OnMyswitchButtonListener() {
            @Override
            public void onButtonOnClick(int state) {
                // getApplication is cast to MyApplication, the object that owns the push start and
                // stop calls.
                MyApplication application = (MyApplication) getApplication();
                if (state == MySwitchButton.ON) {
                    // The preference is written before push is switched, so the next setState in
                    // initViews reflects this choice. Any state other than ON counts as off.
                    UserPrefs.setNewMessageToPush(NewMessageActivity.this, true);
                    application.resumePush();
                } else {
                    UserPrefs.setNewMessageToPush(NewMessageActivity.this, false);
                    application.stopPush();
                }
            }
        });
        // Applies the stored flag to the switch on every view binding.
        pushSwitch.setState(UserPrefs.isNewMessageToPush(this));
    }

    @Click(R.id.ib_back)
    void onViewClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must use the same name so MobclickAgent pairs them into one
        // page visit.
        MobclickAgent.onPageStart("消息推送");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息推送");
        MobclickAgent.onPause(this);
    }
}
