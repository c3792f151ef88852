/*
 * Extends StartScreenActivity to run the splash screen with its views bound automatically.
 * onCreate puts the window in fullscreen and registers this activity with its own notifier before
 * the parent's onCreate runs, then inflates the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged to bind the splash image, hook the background click to
 * onViewClick and finally call initViews. The static intent method returns a builder that targets
 * this subclass and picks how to launch it.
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

import cn.britenor.android.baseketball.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartScreenActivity_
    extends StartScreenActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier; notifyViewChanged later
     * calls them with this activity as the source of views.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must enclose init_ so that registerOnViewChangedListener attaches this activity
        // to this notifier and not another one; the earlier notifier is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating only after super.onCreate means view fields are bound and initViews runs once
        // the parent's onCreate has finished.
        setContentView(R.layout.activity_start_screen);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent call comes first so the new views exist before listeners look them up.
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

    public static StartScreenActivity_.StartScreenIntentBuilder intent(Context context) {
        return new StartScreenActivity_.StartScreenIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed only exists from Eclair on, so on older platforms a first, non-repeated
        // Back press is routed to it by hand; the event is still passed to the parent either way.
        if (SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing sdv_content leaves ivSplash null, while the background view below only gets a
        // click listener if it is found.
        ivSplash = ((SimpleDraweeView) hasViews.findViewById(R.id.sdv_content));
        {
            View view = hasViews.findViewById(R.id.iv_bg);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StartScreenActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // Runs after binding and listener setup, so initViews can use ivSplash.
        initViews();
    }

    public static class StartScreenIntentBuilder
        extends ActivityIntentBuilder<StartScreenActivity_.StartScreenIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public StartScreenIntentBuilder(Context context) {
            super(context, StartScreenActivity_.class);
        }

        /**
         * Chooses a launcher in order: support fragment, framework fragment (passing lastOptions
         * from Jelly Bean on), an Activity context through ActivityCompat, and otherwise plain
         * startActivity, where requestCode is dropped and no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
