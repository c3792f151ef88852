/*
 * Extends ForgotPasswordActivity to bind its four views, its click handlers and the "type" extra.
 * onCreate swaps in this class's notifier, registers the activity as a listener and reads the
 * extras before the parent onCreate runs. It then restores the previous notifier and sets the
 * activity_forgot_password layout. Each setContentView overload calls notifyViewChanged, which
 * runs onViewChanged: the views are looked up by id, every click goes to onButtonClick, and
 * initViews runs last. setIntent reads the extras again, and the nested builder chooses how to
 * launch the screen.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgotPasswordActivity_ extends ForgotPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in initialize and calls it after each setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets initialize register on it. Extras are injected before
        // super.onCreate, so type is already set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout through the override below, which triggers onViewChanged.
        setContentView(R.layout.activity_forgot_password);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the inflated views.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static ForgotPasswordActivity_.ForgotPasswordActivityIntentBuilder intent(Context context) {
        return new ForgotPasswordActivity_.ForgotPasswordActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 an unrepeated back press calls onBackPressed here; the key is always passed
        // on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids leave these fields null; listeners below are attached only to views that
        // were found.
        errorCodeView = ((TextView) hasViews.findViewById(R.id.tv_error_code));
        getCodeButton = ((Button) hasViews.findViewById(R.id.btn_get_vreify_code));
        phoneInput = ((EditText) hasViews.findViewById(R.id.et_phone));
        codeInput = ((EditText) hasViews.findViewById(R.id.et_code));
        // The views without a field (back, verify, login) share one local variable, and each gets
        // a listener that forwards to onButtonClick.
        View view = hasViews.findViewById(R.id.iv_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.btn_verify_phone);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.tv_login);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        // The get-code button is bound as a field so the countdown can change its text and enabled
        // state; its clicks also go to onButtonClick.
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordActivity_.this.onButtonClick(view);
                }

            }
            );
        }
        // initViews creates the remote service only after every view and listener is in place.
        initViews();
    }

    /**
     * Copies the int extra "type" into type. With no extras or no such key, the field keeps its
     * default of 1.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if ((extras_!= null) && extras_.containsKey("type")) {
            type = extras_.getInt("type");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class ForgotPasswordActivityIntentBuilder
        extends ActivityIntentBuilder<ForgotPasswordActivity_.ForgotPasswordActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ForgotPasswordActivityIntentBuilder(Context context) {
            super(context, ForgotPasswordActivity_.class);
        }

        /**
         * Launch order: support fragment, then framework fragment, then an Activity context
         * through ActivityCompat. Otherwise it uses a plain startActivity, which drops the request
         * code.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
