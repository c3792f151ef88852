/*
 * Prepares TeamStatisticsActivity by reading csid from the launching intent and binding the
 * two-sided score, team, web, image, player list and stat views. Six views route their clicks to
 * onViewClick. onCreate injects csid before super.onCreate and registers this activity on its own
 * view notifier. It then inflates the layout, so onViewChanged binds everything and calls
 * initViews. setIntent refreshes csid, and TeamStatisticsActivityIntentBuilder decides how the
 * screen is launched.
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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.widget.MaxListView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeamStatisticsActivity_ extends TeamStatisticsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Instance notifier that receives this activity's registration in initialize, so only this
     * activity's own setContentView calls drive onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced for the span of initialize and super.onCreate, so
        // registrations made in that window go to this instance. The previous one is restored
        // straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Both the listener registration and the csid injection run before super.onCreate, so the
        // superclass already sees csid set.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Until this call the view fields are null; inflating here fires onViewChanged through the
        // overload below.
        setContentView(R.layout.activity_team_statistics);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so replacing the content again re-binds
        // every field and calls initViews once more.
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
     * Entry point for callers, who add extras such as "csid" to the builder and then start it.
     */
    public static TeamStatisticsActivity_.TeamStatisticsActivityIntentBuilder intent(Context context) {
        return new TeamStatisticsActivity_.TeamStatisticsActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only before Eclair is a first, non-repeated back press turned into onBackPressed here;
        // the event is always handed on to super.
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
        // Fields are filled by id one by one. A field whose id is missing from the layout becomes
        // null, and a view of another type fails the cast with a ClassCastException.
        shootingAverageRight = ((TextView) hasViews.findViewById(R.id.tv_shooting_average_right));
        ptLeft = ((TextView) hasViews.findViewById(R.id.tv_p_t_left));
        ptRight = ((TextView) hasViews.findViewById(R.id.tv_p_t_right));
        frontCourtLeft = ((TextView) hasViews.findViewById(R.id.tv_front_court_left));
        frontCourtRight = ((TextView) hasViews.findViewById(R.id.tv_front_court_right));
        backcourtLeft = ((TextView) hasViews.findViewById(R.id.tv_backcourt_left));
        backcourtRight = ((TextView) hasViews.findViewById(R.id.tv_backcourt_right));
        stealLeft = ((TextView) hasViews.findViewById(R.id.tv_st_left));
        stealRight = ((TextView) hasViews.findViewById(R.id.tv_st_right));
        blockLeft = ((TextView) hasViews.findViewById(R.id.tv_block_left));
        blockRight = ((TextView) hasViews.findViewById(R.id.tv_block_right));
        faultLeft = ((TextView) hasViews.findViewById(R.id.tv_fault_left));
        faultRight = ((TextView) hasViews.findViewById(R.id.tv_fault_right));
        illegalityLeft = ((TextView) hasViews.findViewById(R.id.tv_illegality_left));
        illegalityRight = ((TextView) hasViews.findViewById(R.id.tv_illegality_right));
        remainsLeft = ((TextView) hasViews.findViewById(R.id.tv_remains_left));
        remainsRight = ((TextView) hasViews.findViewById(R.id.tv_remains_right));
        illegalLeft = ((TextView) hasViews.findViewById(R.id.tv_illegal_left));
        illegalRight = ((TextView) hasViews.findViewById(R.id.tv_illegal_right));
        teamLeft = ((TextView) hasViews.findViewById(R.id.tv_team_left));
        teamRight = ((TextView) hasViews.findViewById(R.id.tv_team_right));
        // The two web views are bound among the text fields, each side paired with its counterpart
        // under a _left or _right id.
        webViewLeft = ((WebView) hasViews.findViewById(R.id.wv_left));
        webViewRight = ((WebView) hasViews.findViewById(R.id.wv_right));
        iconLeft = ((ImageView) hasViews.findViewById(R.id.iv_icon_left));
        iconRight = ((ImageView) hasViews.findViewById(R.id.iv_icon_right));
        imageLeft = ((ImageView) hasViews.findViewById(R.id.iv_left));
        imageRight = ((ImageView) hasViews.findViewById(R.id.iv_right));
        // Four player lists use the MaxListView widget and are bound as A to D.
        playerListA = ((MaxListView) hasViews.findViewById(R.id.lv_player_a));
        playerListB = ((MaxListView) hasViews.findViewById(R.id.lv_player_b));
        playerListC = ((MaxListView) hasViews.findViewById(R.id.lv_player_c));
        playerListD = ((MaxListView) hasViews.findViewById(R.id.lv_player_d));
        score = ((TextView) hasViews.findViewById(R.id.tv_score_left));
        otherScore = ((TextView) hasViews.findViewById(R.id.tv_score_right));
        scrollView = ((ScrollView) hasViews.findViewById(R.id.sv_content));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        timeView = ((TextView) hasViews.findViewById(R.id.tv_time));
        // sd_left_icon and sd_right_icon are bound as badges here and also get click listeners
        // below, so the same views both display and react.
        badgeLeft = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_left_icon));
        badgeRight = ((SimpleDraweeView) hasViews.findViewById(R.id.sd_right_icon));
        nameLeft = ((TextView) hasViews.findViewById(R.id.tv_name_left));
        nameRight = ((TextView) hasViews.findViewById(R.id.tv_name_right));
        goalLeft = ((TextView) hasViews.findViewById(R.id.tv_goal_left));
        goalRight = ((TextView) hasViews.findViewById(R.id.tv_goal_right));
        assistLeft = ((TextView) hasViews.findViewById(R.id.tv_assist_left));
        assistRight = ((TextView) hasViews.findViewById(R.id.tv_assist_right));
        freeThrowsLeft = ((TextView) hasViews.findViewById(R.id.tv_free_throws_shooting_left));
        freeThrowsRight = ((TextView) hasViews.findViewById(R.id.tv_free_throws_shooting_right));
        shootingAverageLeft = ((TextView) hasViews.findViewById(R.id.tv_shooting_average_left));
        {
            // Back, share, both badges and the two ll_tuiji containers all go to onViewClick,
            // which has to tell them apart by view id.
            View view = hasViews.findViewById(R.id.iv_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeamStatisticsActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            // Each lookup is null-checked, so a layout without the share view simply gets no
            // listener for it.
            View view = hasViews.findViewById(R.id.iv_share);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeamStatisticsActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            // Looked up again by id rather than through badgeLeft, with the same null check.
            View view = hasViews.findViewById(R.id.sd_left_icon);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeamStatisticsActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.sd_right_icon);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeamStatisticsActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            // The ll_tuiji containers are not stored in fields; here they serve only as click
            // targets.
            View view = hasViews.findViewById(R.id.ll_tuiji_left);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeamStatisticsActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_tuiji_right);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeamStatisticsActivity_.this.onViewClick(view);
                    }

                }
                );
            }
        }
        // Called after all fields and listeners are set, so initViews can rely on them.
        initViews();
    }

    private void injectExtras() {
        // With no extras csid keeps its existing value. The key is read only when present, so an
        // intent with "csid" 12 sets csid to 12.
        Bundle extras_ = getIntent().getExtras();
        if ((extras_!= null) && extras_.containsKey("csid")) {
            csid = extras_.getInt("csid");
        }
    }

    /**
     * A new intent updates csid but does not call initViews again, so views already filled keep
     * the old data.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class TeamStatisticsActivityIntentBuilder
        extends ActivityIntentBuilder<TeamStatisticsActivity_.TeamStatisticsActivityIntentBuilder>
    {

        /**
         * The fragment fields take priority over the context when the builder launches for a
         * result.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public TeamStatisticsActivityIntentBuilder(Context context) {
            super(context, TeamStatisticsActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only the first match applies: support fragment, platform fragment, Activity context,
            // then any other context. The support fragment call takes no options.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Options are passed only from Jelly Bean on, because older platforms lack the
                    // Bundle overloads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat copes with options on every level, so this branch needs
                        // no version check.
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can only start the screen; the request code is
                        // lost and no result comes back.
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
