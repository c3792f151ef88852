/*
 * Extends WelcomeActivity to set up its window and bind its view for the splash screen. During
 * onCreate this class's own notifier is swapped in, so initWindow registers the activity as its
 * listener, loads the fade animation and sets the window fullscreen. After the base onCreate, the
 * old notifier is put back and activity_welcome is loaded. Every setContentView overload then
 * calls notifyViewChanged, which reaches onViewChanged; that binds the ImageView and starts the
 * animation. IntentBuilder launches this activity from a fragment, an activity or another context.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeActivity_ extends WelcomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration inside initWindow goes to whichever notifier is installed at that
        // moment, so this instance's notifier must be swapped in first. The previous notifier is
        // restored once super.onCreate returns, so later registrations by other objects are not
        // captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initWindow(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore. Through the override below, this triggers onViewChanged, which
        // needs welcomeAnimation already loaded by initWindow.
        setContentView(R.layout.activity_welcome);
    }

    private void initWindow(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        welcomeAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
        // The fullscreen flag is set before any content view exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is in place, so view lookups in onViewChanged
        // find the inflated views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static WelcomeActivity_ .IntentBuilder intentBuilder(Context context) {
        return new WelcomeActivity_ .IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms older than Eclair, and only on the first back press (repeat count 0),
        // is onBackPressed called by hand. The key event is still passed to super in every case.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no iv_welcome view, findViewById returns null and welcomeImage is null
        // when the animation starts.
        welcomeImage = ((ImageView) hasViews.findViewById(R.id.iv_welcome));
        startWelcomeAnimation();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<WelcomeActivity_.IntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, WelcomeActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch targets in order: a support fragment, then a platform fragment, then an
            // Activity through ActivityCompat. Otherwise a plain context start is used, which
            // carries no request code. lastOptions is passed to fragments and contexts only from
            // Jelly Bean on.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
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
