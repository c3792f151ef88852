/*
 * Subclass of PlayerTatisticActivity that wires its annotations by hand: it reads the extras into
 * uid and csid, binds each view field, attaches the back and share click handlers, then calls
 * initViews. onCreate installs this instance's notifier, registers itself and injects extras
 * before the parent onCreate runs. It then restores the earlier notifier and sets the layout, and
 * setting the layout fires onViewChanged, which does the binding. Because extras are read first,
 * initViews already sees uid and csid when it starts the load. The nested builder starts the
 * activity from a support fragment, a fragment or a context.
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
import android.widget.TextView;

import cn.britenor.android.baseketball.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayerTatisticActivity_ extends PlayerTatisticActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; every setContentView call forwards the view change through
     * it to onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around initialize and the parent onCreate, so the
        // listener registration lands on this instance's notifier, and the previous notifier is
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers view binding and initViews, after the extras
        // are already in place.
        setContentView(R.layout.activity_player_tatistic);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any way of setting content rebinds the views and runs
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

    public static PlayerTatisticActivity_.PlayerTatisticActivityIntentBuilder intent(Context context) {
        return new PlayerTatisticActivity_.PlayerTatisticActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms older than Eclair is the first back press sent to onBackPressed here;
        // the event still goes on to the parent afterwards.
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
        // Each lookup overwrites its field, and a view missing from the layout leaves that field
        // null.
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        timeView = ((TextView) hasViews.findViewById(R.id.tv_time));
        nameLeft = ((TextView) hasViews.findViewById(R.id.tv_name_left));
        nameRight = ((TextView) hasViews.findViewById(R.id.tv_name_right));
        score = ((TextView) hasViews.findViewById(R.id.tv_score_left));
        otherScore = ((TextView) hasViews.findViewById(R.id.tv_score_right));
        avatar = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_avatar));
        nicknameView = ((TextView) hasViews.findViewById(R.id.tv_nickname));
        autographView = ((TextView) hasViews.findViewById(R.id.tv_autograph));
        goal = ((TextView) hasViews.findViewById(R.id.tv_goal));
        assist = ((TextView) hasViews.findViewById(R.id.tv_assist));
        freeThrows = ((TextView) hasViews.findViewById(R.id.tv_free_throws_shooting));
        shootingAverage = ((TextView) hasViews.findViewById(R.id.tv_shooting_average));
        pt = ((TextView) hasViews.findViewById(R.id.tv_p_t));
        frontCourt = ((TextView) hasViews.findViewById(R.id.tv_front_court));
        backcourt = ((TextView) hasViews.findViewById(R.id.tv_backcourt));
        steal = ((TextView) hasViews.findViewById(R.id.tv_st));
        block = ((TextView) hasViews.findViewById(R.id.tv_block));
        fault = ((TextView) hasViews.findViewById(R.id.tv_fault));
        illegality = ((TextView) hasViews.findViewById(R.id.tv_illegality));
        remains = ((TextView) hasViews.findViewById(R.id.tv_remains));
        illegal = ((TextView) hasViews.findViewById(R.id.tv_illegal));
        webView = ((WebView) hasViews.findViewById(R.id.wv_content));
        {
            View view = hasViews.findViewById(R.id.iv_back);
            // Click handlers are attached only when the view exists. Both buttons share
            // onViewClick, which branches on the view id.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PlayerTatisticActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_share);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PlayerTatisticActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // initViews runs last, after every field above is assigned, because it starts the load
        // whose callbacks use these views.
        initViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key keeps the field's current value, which is 0 on first creation, instead
            // of resetting it.
            if (extras_.containsKey("uid")) {
                uid = extras_.getInt("uid");
            }
            if (extras_.containsKey("csid")) {
                csid = extras_.getInt("csid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates uid and csid only; nothing here requests the statistics again.
        injectExtras();
    }

    public static class PlayerTatisticActivityIntentBuilder
        extends ActivityIntentBuilder<PlayerTatisticActivity_.PlayerTatisticActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PlayerTatisticActivityIntentBuilder(Context context) {
            super(context, PlayerTatisticActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Result routing prefers the support fragment, then the platform fragment, then an
            // Activity context. Any other context starts the activity with no result delivered,
            // and adds the options bundle from Jelly Bean on.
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
