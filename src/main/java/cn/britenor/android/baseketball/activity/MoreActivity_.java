/*
 * Subclass that wires MoreActivity's annotated fields and click handler when the activity is
 * created. onCreate installs its own view notifier, registers itself and reads the type and search
 * extras before the parent's onCreate runs, then restores the previous notifier and sets the
 * layout. Each setContentView override fires the notifier, which calls onViewChanged: that looks
 * up the list view, hooks the back button and then calls initViews, so views and extras are bound
 * before initViews runs. The nested builder creates intents for this class and chooses how to
 * launch them for a result.
 */
package cn.britenor.android.baseketball.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.entity.Search;
import cn.britenor.android.baseketball.widget.MaxListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreActivity_
        extends MoreActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the duration of the parent's onCreate so that listeners
        // registered there go to this activity's notifier; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged and therefore initViews, which is why the extras
        // must already have been injected at this point.
        setContentView(R.layout.activity_more);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static MoreActivityIntentBuilder intentBuilder(Context context) {
        return new MoreActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The extra back-key handling applies only below Eclair; on newer versions the platform
        // calls onBackPressed itself.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list is looked up by the lv_content id, so the layout must contain a MaxListView
        // with that id.
        listView = ((MaxListView) hasViews.findViewById(R.id.lv_content));
        View view = hasViews.findViewById(R.id.iv_back);
        // If the layout has no iv_back view, no back handler is attached and nothing fails.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MoreActivity_.this.onBackClick(view);
                }

            }
            );
        }
        // initViews runs after the views are bound, since populateList and setupItemClick use
        // listView.
        initViews();
    }

    /**
     * Each key is read only if it is present, so a missing extra leaves the field's current value
     * in place; a missing bundle leaves both fields unchanged.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("search")) {
                search =((Search) extras_.getSerializable("search"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent overwrites type and search, but the list is not rebuilt, because
        // initViews runs only from onViewChanged.
        injectExtras();
    }

    public static class MoreActivityIntentBuilder
            extends ActivityIntentBuilder<MoreActivity_.MoreActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MoreActivityIntentBuilder(Context context) {
            super(context, MoreActivity_.class);
        }

        /**
         * Launch targets are tried in order: the support fragment, then the platform fragment
         * (with the stored options on Jelly Bean and later), then an Activity context through
         * ActivityCompat. Any other context gets a plain startActivity, so no result can come
         * back.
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
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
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
