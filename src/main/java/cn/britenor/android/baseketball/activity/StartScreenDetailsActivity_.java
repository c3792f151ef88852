/*
 * Extends StartScreenDetailsActivity to show a detail page with its views bound and its "url"
 * extra read automatically. onCreate registers this activity with its own notifier and copies the
 * url extra into the field before the parent's onCreate runs, then inflates the layout. Each
 * setContentView overload fires the notifier, which binds the web view, hooks the back button to
 * onViewClick and calls initViews. setIntent re-reads the extra, and the static intent method
 * returns a builder that targets this subclass.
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
import android.webkit.WebView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartScreenDetailsActivity_
    extends StartScreenDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gathers listeners registered while it is swapped in as the current notifier and calls them
     * on each content change.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping around init_ and super.onCreate makes the registration land on this notifier;
        // the prior one is restored before inflation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged through the override below, so webView is bound and
        // initViews runs only after super.onCreate.
        setContentView(R.layout.activity_start_screen_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the extra here, before the parent's onCreate and before initViews, means url is
        // already set when the page setup runs.
        readUrlExtra();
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

    public static StartScreenDetailsActivity_.StartScreenDetailsIntentBuilder intent(Context context) {
        return new StartScreenDetailsActivity_.StartScreenDetailsIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair there is no onBackPressed dispatch, so a first, non-repeated Back press
        // calls it directly; the parent still receives the event.
        if (SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound without a null check, so a layout lacking the webview id leaves the field null;
        // ib_back only gets its listener when present.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        {
            View view = hasViews.findViewById(R.id.ib_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StartScreenDetailsActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // Runs last, so initViews sees both webView and url.
        initViews();
    }

    /**
     * Leaves url unchanged when the intent has no extras or no "url" key; a key that is present
     * with a null value sets url to null.
     */
    private void readUrlExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Lets a replacement intent update url: if it carries url "b" the field becomes "b", and
        // if it has no such key the earlier value stays.
        super.setIntent(newIntent);
        readUrlExtra();
    }

    public static class StartScreenDetailsIntentBuilder
        extends ActivityIntentBuilder<StartScreenDetailsActivity_.StartScreenDetailsIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public StartScreenDetailsIntentBuilder(Context context) {
            super(context, StartScreenDetailsActivity_.class);
        }

        /**
         * Launch order: support fragment, then framework fragment (with lastOptions from Jelly
         * Bean on), then an Activity context through ActivityCompat; any other context uses
         * startActivity, and the requestCode is lost.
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
