/*
 * Extends CompetitionDetailsActivity to bind its views, click handlers and the "cid" extra before
 * the parent's own code uses them. onCreate installs this class's notifier, registers the activity
 * as a listener and reads the extras, runs the parent onCreate, restores the previous notifier and
 * then sets the layout. Each setContentView overload then calls notifyViewChanged, which runs
 * onViewChanged: it looks up every view by id, routes the clicks to onTabClick and finally calls
 * initViews. The nested builder makes intents that target this class and picks how to launch them
 * when a result is wanted.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionDetailsActivity_ extends CompetitionDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in initialize and calls it each time the content view is
     * set.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current static one, so the registration in
        // initialize lands on it. initialize runs before super.onCreate so competitionId is
        // already injected when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations elsewhere do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged once the layout is inflated.
        setContentView(R.layout.activity_competition_details);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means the findViewById calls in onViewChanged
        // see the inflated views.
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
     * Entry point for callers: returns a builder whose intent targets this class.
     */
    public static CompetitionDetailsActivity_.CompetitionDetailsActivityIntentBuilder intent(Context context) {
        return new CompetitionDetailsActivity_.CompetitionDetailsActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 (Eclair) a first back press with no repeat calls onBackPressed here. In
        // every case the key still goes on to super.onKeyDown.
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
        // findViewById returns null for ids missing from the layout. Fields may then be null, and
        // the listeners below are attached only to views that were found.
        standingsTab = ((RelativeLayout) hasViews.findViewById(R.id.rl_standings));
        contentContainer = ((FrameLayout) hasViews.findViewById(R.id.fl_content));
        newsTab = ((RelativeLayout) hasViews.findViewById(R.id.rl_news));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        toastIcon = ((ImageView) hasViews.findViewById(R.id.iv_toast));
        lineIndicator = ((ImageView) hasViews.findViewById(R.id.iv_line));
        standingsText = ((TextView) hasViews.findViewById(R.id.tv_standings));
        banner = ((SimpleDraweeView) hasViews.findViewById(R.id.sdv_content));
        statisticText = ((TextView) hasViews.findViewById(R.id.tv_statistic_list));
        statisticTab = ((RelativeLayout) hasViews.findViewById(R.id.rl_statistic_list));
        scheduleTab = ((RelativeLayout) hasViews.findViewById(R.id.rl_schedule));
        seekIcon = ((ImageView) hasViews.findViewById(R.id.iv_seek));
        attentionIcon = ((ImageView) hasViews.findViewById(R.id.iv_attention));
        newsText = ((TextView) hasViews.findViewById(R.id.tv_news));
        scheduleText = ((TextView) hasViews.findViewById(R.id.tv_schedule));
        {
            // The back button is not kept in a field, and its clicks also go to onTabClick, so
            // that method sees the ib_back id as well as the tab ids.
            View view = hasViews.findViewById(R.id.ib_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CompetitionDetailsActivity_.this.onTabClick(view);
                    }

                }
                );
            }
        }
        if (seekIcon!= null) {
            seekIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailsActivity_.this.onTabClick(view);
                }

            }
            );
        }
        if (attentionIcon!= null) {
            attentionIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailsActivity_.this.onTabClick(view);
                }

            }
            );
        }
        if (scheduleTab!= null) {
            scheduleTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailsActivity_.this.onTabClick(view);
                }

            }
            );
        }
        if (standingsTab!= null) {
            standingsTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailsActivity_.this.onTabClick(view);
                }

            }
            );
        }
        if (statisticTab!= null) {
            statisticTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailsActivity_.this.onTabClick(view);
                }

            }
            );
        }
        if (newsTab!= null) {
            newsTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CompetitionDetailsActivity_.this.onTabClick(view);
                }

            }
            );
        }
        // Runs last, after every field is bound and every listener is attached.
        initViews();
    }

    /**
     * Copies the int extra "cid" into competitionId. When there are no extras or the key is
     * missing, competitionId keeps its current value.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if ((extras_!= null) && extras_.containsKey("cid")) {
            competitionId = extras_.getInt("cid");
        }
    }

    /**
     * Re-reads the extras so competitionId follows the new intent. The views are not refreshed
     * here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class CompetitionDetailsActivityIntentBuilder
        extends ActivityIntentBuilder<CompetitionDetailsActivity_.CompetitionDetailsActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CompetitionDetailsActivityIntentBuilder(Context context) {
            super(context, CompetitionDetailsActivity_.class);
        }

        /**
         * Launch order: support fragment first, then framework fragment (with options on API 16+),
         * then an Activity context through ActivityCompat. Otherwise it falls back to a plain
         * startActivity, where the request code is dropped because no activity can receive the
         * result.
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
