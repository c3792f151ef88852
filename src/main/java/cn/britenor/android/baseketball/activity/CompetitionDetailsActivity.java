/*
 * Shows one competition's details. initViews creates the two request objects, starts the details
 * fetch, places the tab underline after the first layout and shows the schedule page. The details
 * response fills the banner and title and sets format, which decides whether the second tab shows
 * league standings or cup rounds. For a logged-in user it also sets the follow state. Tab clicks
 * move the underline and swap a lazily built page into the single content container. Leaving by
 * either back path posts UpdateAttention when the shown follow state differs from the stored one.
 */
package cn.britenor.android.baseketball.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.CompetitionDetailsRequest;
import cn.britenor.android.baseketball.api.FollowCompetitionRequest;
import cn.britenor.android.baseketball.api.impl.CompetitionDetailsApi;
import cn.britenor.android.baseketball.api.impl.FollowCompetitionApi;
import cn.britenor.android.baseketball.page.CompetitionIntegralPage;
import cn.britenor.android.baseketball.page.CompetitionRoundPage;
import cn.britenor.android.baseketball.page.CompetitionSchedulePage;
import cn.britenor.android.baseketball.page.NewsListPage;
import cn.britenor.android.baseketball.page.TechnicalView;
import cn.britenor.android.baseketball.entity.CompetitionDetails;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.response.CompetitionDetailsResponse;
import cn.britenor.android.baseketball.response.FollowCompetitionResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 赛事详情
 */
@EActivity(R.layout.activity_competition_details)
public class CompetitionDetailsActivity extends BaseActivity {
    /**
     * Comes in with the launching intent, and every request and every sub-page is keyed by it.
     */
    @Extra
    int competitionId;

    @ViewById
    SimpleDraweeView banner;
    @ViewById(R.id.fl_content)
    FrameLayout contentContainer;
    @ViewById(R.id.iv_seek)
    ImageView seekIcon;
    @ViewById(R.id.iv_attention)
    ImageView attentionIcon;
    @ViewById(R.id.iv_toast)
    ImageView toastIcon;
    @ViewById(R.id.iv_line)
    ImageView lineIndicator;
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.rl_schedule)
    RelativeLayout scheduleTab;
    @ViewById(R.id.tv_schedule)
    TextView scheduleText;
    @ViewById(R.id.rl_standings)
    RelativeLayout standingsTab;
    @ViewById(R.id.tv_standings)
    TextView standingsText;
    @ViewById(R.id.rl_statistic_list)
    RelativeLayout statisticTab;
    @ViewById(R.id.tv_statistic_list)
    TextView statisticText;
    @ViewById(R.id.rl_news)
    RelativeLayout newsTab;
    @ViewById(R.id.tv_news)
    TextView newsText;

    /**
     * Each page is built on first use and kept, so returning to a tab shows the same instance with
     * its state.
     */
    private CompetitionSchedulePage scheduleView;
    private CompetitionIntegralPage leagueIntegralView;
    private NewsListPage newsView;
    private CompetitionRoundPage cupResultView;
    private TechnicalView technicalView;

    private CompetitionDetailsRequest detailsApi;
    private FollowCompetitionRequest followApi;

    /**
     * -1 means not yet known. It stays that way until a logged-in details load or a follow
     * response sets it to 0 or 1.
     */
    private int followState = -1;
    /**
     * True while a follow request is in flight. It blocks a second toggle and is cleared in the
     * handler's onFinish.
     */
    private boolean attentionPending;
    /**
     * This is the follow state currently shown on this screen. On the back key or the on-screen
     * back button it is compared with the stored preference to decide whether to post
     * UpdateAttention.
     */
    private boolean attention;
    /**
     * Stays at league until the details response overrides it.
     */
    private int format = 1;//1联赛，2杯赛

    @AfterViews
    void initViews() {
        followApi = new FollowCompetitionApi();
        detailsApi = new CompetitionDetailsApi();
        // The fetch only starts here. Its result arrives later and calls showSchedule again to
        // relabel the standings tab.
        loadDetails();
        setupIndicator();
        showSchedule();
    }

    private void showSchedule() {
        // showSchedule runs both at start and after the details load, so the null check keeps one
        // schedule page. The standings label is left as it is when format is neither 1 nor 2.
        if (scheduleView == null) {
            scheduleView = new CompetitionSchedulePage(this, R.layout.view_schedule, competitionId);
        }
        setContent(scheduleView.getView());
        if (format == 1) {//联赛
            TextViewUtils.setText(standingsText, getResources().getString(R.string.standings));
        } else if (format == 2) {//杯赛
            TextViewUtils.setText(standingsText, getResources().getString(R.string.amidithion));
        }
    }

    //设置子页
    private void setContent(View view) {
        // Clearing first keeps exactly one page in the container. It also detaches the previous
        // page, so a cached page can be added again later without already having a parent.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
    }

    private void setupIndicator() {
        // Left and right edges read 0 before layout, so the first placement waits for the first
        // global layout. The listener is then removed, so it runs only once.
        scheduleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveIndicator(scheduleText, 0);
                scheduleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    //导航线移动
    private void moveIndicator(TextView v, int position) {
        // getLeft is relative to the text's parent, and a quarter of the screen width is added per
        // position, matching four equal tabs. The line starts 15 px left of the text and is 30 px
        // wider. Example: on a 1080 px screen with text from 40 to 160 at position 2, the margin
        // is 40 + 540 - 15 = 565 and the width is 120 + 30 = 150.
        int left = v.getLeft();
        int rigth = v.getRight();
        int length = getScreenWidth() / 4;
        // The cast requires the indicator's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineIndicator.getLayoutParams();
        params.setMargins(left + (length * position) - 15, 0, 0, 0);
        params.width = rigth - left + 30;
        lineIndicator.setLayoutParams(params);
    }

    //关注赛事
    private void toggleAttention() {
        if (!attentionPending) {
            attentionPending = true;
            // The request asks for the opposite of the known state. It sends 0 only when the
            // competition is followed, and 1 otherwise, which includes the unknown -1.
            int follow = 1;
            if (this.followState == 1) {
                follow = 0;
            }
            // The call carries the competition, the logged-in user's uid and the target state.
            followApi.followCompetition(this, competitionId, getLoginUid(), follow, new HttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgress(R.string.load_ing);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    FollowCompetitionResponse ar = JsonUtils.fromJson(responseBody, FollowCompetitionResponse.class);
                    if (ar.isSuccess()) {
                        Animation amin = AnimationUtils.loadAnimation(CompetitionDetailsActivity.this, R.anim.attention_amin);
                        // The state comes from the server's reply, not from the value sent. A
                        // value other than 0 or 1 updates followState but leaves the icons and
                        // attention alone, and the toast icon is still shown.
                        followState = ar.getData().getIs_follow();

                        if (followState == 0) {
                            TextViewUtils.setImageRes(toastIcon, R.mipmap.cancel_attention_succeed);
                            TextViewUtils.setImageRes(attentionIcon, R.mipmap.attention);
                            attention = false;
                        } else if (followState == 1) {
                            TextViewUtils.setImageRes(toastIcon, R.mipmap.attention_succeed);
                            TextViewUtils.setImageRes(attentionIcon, R.mipmap.already_attention);
                            attention = true;
                        }
                        // The toast icon is made visible for the animation, and the listener hides
                        // it again when the animation ends.
                        ViewUtils.show(toastIcon);
                        toastIcon.setAnimation(amin);
                        amin.start();
                        amin.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ViewUtils.hide(toastIcon);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    } else if (ar.isTokenTimeOut()) {
                        showLoginTip();
                    } else {
                        ToastUtils.showShort(ar.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the guard here lets the user toggle again once the request has
                    // ended.
                    attentionPending = false;
                    dismissProgress();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    handleNetworkError(error);
                }
            });
        } else {
            // While a request is pending, followState still holds the old value, so 1 means a
            // cancel is under way and 0 means a follow is. With -1 no toast is shown.
            if (followState == 1)
                ToastUtils.showShort("正在取消关注");
            else if (followState == 0)
                ToastUtils.showShort("正在关注");
        }

    }

    //加载赛事详情数据
    private void loadDetails() {
        detailsApi.requestCompetitionDetails(this, competitionId, getLoginUid(), new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                // The banner height is set to 47% of the screen width before loading. For example,
                // a 1080 px screen gives (int) 507.6 = 507 px.
                params.height = (int) (getScreenWidth() * 0.47);
                banner.setLayoutParams(params);
                showProgress(R.string.load_ing);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                CompetitionDetailsResponse cdr = JsonUtils.fromJson(responseBody, CompetitionDetailsResponse.class);
                // On failure the title, format and follow state are left as they were. A timed-out
                // token prompts a login instead of a toast.
                if (cdr.isSuccess()) {
                    CompetitionDetails competitionDetails = cdr.getData();
                    FrescoImageLoader.display(banner, "http://app.sports-portal.example/" + UrlUtils.cleanUrl(competitionDetails.getBaner()), R.mipmap.competition_details_bg, R.mipmap.competition_details_bg,
                            R.mipmap.competition_details_bg, false);
                    TextViewUtils.setText(titleView, competitionDetails.getFull_name());

                    // format must be set before showSchedule so the standings tab gets the
                    // matching label.
                    format = cdr.getData().getFormat();
                    showSchedule();

                    // The follow state is read only when logged in. Storing it in UserPrefs gives
                    // the back checks a baseline from load time.
                    if (UserPrefs.isUserLogin(CompetitionDetailsActivity.this)) {
                        // When logged out, followState stays -1 and attention stays false. A later
                        // tap on the follow icon is refused before toggleAttention.
                        followState = cdr.getData().getIs_follow();
                        if (followState == 0) {
                            TextViewUtils.setImageRes(attentionIcon, R.mipmap.attention);
                            attention = false;
                            UserPrefs.setAttention(CompetitionDetailsActivity.this, false);
                        } else if (followState == 1) {
                            TextViewUtils.setImageRes(attentionIcon, R.mipmap.already_attention);
                            UserPrefs.setAttention(CompetitionDetailsActivity.this, true);
                            attention = true;
                        }
                    }
                } else if (cdr.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(cdr.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                handleNetworkError(error);
            }
        });

    }

    @Click({R.id.ib_back, R.id.iv_seek, R.id.iv_attention, R.id.rl_schedule, R.id.rl_standings, R.id.rl_statistic_list, R.id.rl_news})
    void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Leaving with the on-screen button reports a changed follow state as the back
                // key does.
                if (attention != UserPrefs.isAttention(this))
                    EventBus.getDefault().post(new Event.UpdateAttention());
                finish();
                break;
            case R.id.iv_seek:
                SearchActivity_.intent(this).start();
                break;
            case R.id.iv_attention://关注赛事
                // Following needs a logged-in user, because the request carries the login uid.
                if (UserPrefs.isUserLogin(this)) {
                    toggleAttention();
                } else {
                    ToastUtils.showShort("请登录");
                }
                break;
            case R.id.rl_schedule://赛程
                moveIndicator(scheduleText, 0);
                if (scheduleView == null) {
                    scheduleView = new CompetitionSchedulePage(this, R.layout.view_schedule, competitionId);
                }
                setContent(scheduleView.getView());
                break;
            case R.id.rl_standings://联赛X杯赛形式
                moveIndicator(standingsText, 1);
                // If format is neither 1 nor 2, the underline moves but the previous page stays in
                // the container.
                if (format == 1) {
                    if (leagueIntegralView == null) {
                        leagueIntegralView = new CompetitionIntegralPage(this, R.layout.view_league_integral, competitionId);
                    }

                    setContent(leagueIntegralView.getView());
                } else if (format == 2) {
                    if (cupResultView == null) {
                        cupResultView = new CompetitionRoundPage(this, R.layout.view_cup_result, competitionId);
                    }

                    setContent(cupResultView.getView());
                }

                break;
            case R.id.rl_statistic_list://统计榜单
                moveIndicator(statisticText, 2);
                if (technicalView == null) {
                    technicalView = new TechnicalView(this, R.layout.view_technical, competitionId);
                }
                setContent(technicalView.getView());
                break;
            case R.id.rl_news://赛事新闻
                moveIndicator(newsText, 3);
                if (newsView == null) {
                    newsView = new NewsListPage(this, R.layout.view_news, competitionId);
                }
                setContent(newsView.getView());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A toggle changes attention but not the stored preference. If they differ on back,
        // UpdateAttention is posted so other screens can refresh, as ib_back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (attention != UserPrefs.isAttention(this))
                EventBus.getDefault().post(new Event.UpdateAttention());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These calls pair with the end calls in onPause, using the same page name.
        MobclickAgent.onPageStart("赛事详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("赛事详情");
        MobclickAgent.onPause(this);
    }
}
