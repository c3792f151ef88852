/*
 * Wires the personal home page into creation. initialize registers this activity as listener on
 * its own notifier and reads uid, name and nameType from the intent before super.onCreate.
 * setContentView then fires onViewChanged, which binds eight views and the back click, and only
 * after that calls initViews. So initViews finds both the extras and the views set when it builds
 * pages and starts the player request. setIntent reads the extras again, and the static intent()
 * builder launches the screen, for a result if needed.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.widget.PagerSlidingTabStrip;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalHomePageActivity_ extends PersonalHomePageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in just for initialize and super.onCreate so registration
        // reaches this activity's notifier. The previous one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_personal_home_page);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras must be read here, before setContentView. initViews, fired by that call, passes
        // uid and name to every page and to the request.
        injectExtras();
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
     * Returns a new builder for each call, tied to the caller's context.
     */
    public static PersonalHomePageActivity_.PersonalHomePageActivityIntentBuilder intent(Context context) {
        return new PersonalHomePageActivity_.PersonalHomePageActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5 is a first back press (repeat count 0) routed to onBackPressed. Other
        // keys and later platforms fall straight through to super.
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
        // Every view field is bound before initViews runs. A view missing from the layout leaves
        // its field null, and initViews or the request callback would then fail on it.
        tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.pst_content));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vp_content));
        avatarView = ((SimpleDraweeView) hasViews.findViewById(R.id.sdv_content));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_nickname));
        signatureView = ((TextView) hasViews.findViewById(R.id.tv_personalized_signature));
        weightView = ((TextView) hasViews.findViewById(R.id.tv_kg));
        heightView = ((TextView) hasViews.findViewById(R.id.tv_cm));
        ageView = ((TextView) hasViews.findViewById(R.id.tv_age));
        {
            // The back view is wired only if the layout contains it. onBackClick finishes the
            // activity.
            View view = hasViews.findViewById(R.id.iv_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PersonalHomePageActivity_.this.onBackClick(view);
                    }

                }
                );
            }
        }
        // Last step, so initViews runs with all fields from this method and from injectExtras set.
        initViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present. Without a "uid" key, uid stays 0
            // and nameType stays 0.
            if (extras_.containsKey("uid")) {
                uid = extras_.getInt("uid");
            }
            if (extras_.containsKey("name")) {
                name = extras_.getString("name");
            }
            if (extras_.containsKey("nameType")) {
                nameType = extras_.getInt("nameType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first so getIntent returns it when the extras are read again.
        // Pages already built keep the old uid.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class PersonalHomePageActivityIntentBuilder
        extends ActivityIntentBuilder<PersonalHomePageActivity_.PersonalHomePageActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PersonalHomePageActivityIntentBuilder(Context context) {
            super(context, PersonalHomePageActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch source is tried in order: support fragment, then platform fragment, then
            // Activity context, then any other Context. Only the first one that is set is used.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Fragment.startActivityForResult takes an options bundle only from API 16, so
                    // lastOptions is dropped on older devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // An Activity context goes through ActivityCompat, which passes the
                        // request code and options on to the platform call.
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // Any other Context cannot get a result back, so requestCode is dropped.
                        // The options bundle is passed only on API 16 and later.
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
