/*
 * Subclasses the about activity to bind its views. onCreate installs a notifier, setting the
 * layout fires it, and onViewChanged finds the WebView, attaches the back click and then calls
 * initViews. A nested builder starts the screen from a support fragment, a fragment, an activity
 * or a plain context.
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
import android.webkit.WebView;

import cn.britenor.android.baseketball.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This subclass is the one to launch, through intent(context). It binds the injected views and the
 * click handler, then calls initViews.
 */
public final class AboutActivity_
  extends AboutActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds this activity's own listeners. It is the current notifier only while super.onCreate
   * runs.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration goes to whichever notifier is current, so the swap must come first. The
    // previous notifier is restored afterwards, so later registrations do not land here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate triggers the first onViewChanged, and with it
    // initViews.
    setContentView(R.layout.activity_about);
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so each call binds the views again and runs
    // initViews again.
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

  public static AboutActivity_ .AboutActivityIntentBuilder intent(Context context) {
    return new AboutActivity_ .AboutActivityIntentBuilder(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the first back press is forwarded to onBackPressed here, and the event
    // still goes on to super.
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
    public void onViewChanged(HasViews hasViews) {
    // The WebView is assigned even if the lookup returns null, but the click listener is attached
    // only when iv_back exists. initViews runs last, so it sees the bound views.
    webView = ((WebView) hasViews.findViewById(cn.britenor.android.baseketball.R.id.wv_content));
    View view = hasViews.findViewById(cn.britenor.android.baseketball.R.id.iv_back);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AboutActivity_.this.onBackClick(view);
        }

      }
      );
    }
    initViews();
  }

  public static class AboutActivityIntentBuilder
    extends ActivityIntentBuilder<AboutActivity_ .AboutActivityIntentBuilder>
  {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AboutActivityIntentBuilder(Context context) {
      super(context, AboutActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // The order is support fragment, then fragment, then an Activity context. A context that is
      // not an Activity can't take a result, so it just starts the screen and requestCode is
      // dropped.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          // The options bundle is passed only on API 16 and above, where this overload exists.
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
