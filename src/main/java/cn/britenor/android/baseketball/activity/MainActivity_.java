/*
 * Wires the main screen to its layout. onCreate registers this activity on its own notifier and
 * then sets the layout. Each setContentView overload fires onViewChanged, which binds the tab
 * RadioGroup before calling initViews, so initViews can rely on tabGroup. The static intent()
 * returns a MainIntentBuilder, through which other screens launch this activity, with or without a
 * request code.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the tab group around MainActivity. Launch it through intent().
 */
public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is global, so it is replaced only long enough for init_ and
        // super.onCreate to run and is then restored. setContentView comes after the restore and
        // notifies through the field directly, so the binding still reaches this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Each call returns a fresh builder tied to the given context. Options set on it end up in the
     * intent that startForResult or a plain start sends.
     */
    public static MainActivity_.MainIntentBuilder intent(Context context) {
        return new MainActivity_.MainIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is mapped to onBackPressed here, and only on its first press
        // (repeat count 0). Newer platforms do this themselves, and the key event is passed to
        // super either way.
        if (SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binding must come before initViews. A layout without rg_content would leave tabGroup
        // null.
        tabGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_content));
        initViews();
    }

    public static class MainIntentBuilder
        extends ActivityIntentBuilder<MainActivity_.MainIntentBuilder>
    {

        public MainIntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A plain Context cannot receive a result, so requestCode is dropped there.
            if (context instanceof Activity) {
                // With an Activity context, the request code and lastOptions reach the platform
                // through ActivityCompat, so onActivityResult in that activity gets the result.
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
