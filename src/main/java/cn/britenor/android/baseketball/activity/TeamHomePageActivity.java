/*
 * Shows a team's home page: a header with badge, name and stats, a follow toggle, and three
 * swipeable pages. initViews creates the team and follow services and calls loadTeamData, which
 * starts the team request and, without waiting for it, builds the stats, members and schedule
 * pages and wires them to the tab strip. The team response fills the header and, for a logged-in
 * user, the follow state. toggleFollow sends the opposite of that state and updates the icons from
 * the server's reply, while the requesting flag keeps one follow request in flight at a time.
 */
package cn.britenor.android.baseketball.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.adapter.ViewPagerAdapter;
import cn.britenor.android.baseketball.api.TeamRequest;
import cn.britenor.android.baseketball.api.FollowTeamRequest;
import cn.britenor.android.baseketball.api.impl.FollowTeamApi;
import cn.britenor.android.baseketball.api.impl.TeamApi;
import cn.britenor.android.baseketball.entity.TeamInfo;
import cn.britenor.android.baseketball.page.SchedulePage;
import cn.britenor.android.baseketball.page.TeamMembersPage;
import cn.britenor.android.baseketball.page.TeamStatsFragment;
import cn.britenor.android.baseketball.response.FollowTeamResponse;
import cn.britenor.android.baseketball.response.TeamInfoResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.PagerSlidingTabStrip;
import cn.britenor.android.baseketball.widget.SlideLinerLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

@EActivity(R.layout.activity_team_home_page)
public class TeamHomePageActivity extends BaseActivity {
	@ViewById(R.id.ll_content)
	SlideLinerLayout contentLayout;
	@ViewById(R.id.iv_toast)
	ImageView toastImage;
	@ViewById(R.id.iv_attention)
	ImageView attentionImage;
	@ViewById(R.id.pst_content)
	PagerSlidingTabStrip tabStrip;
	@ViewById(R.id.vp_content)
	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;

	private TeamStatsFragment basicsPage;
	private TeamMembersPage membersPage;
	private SchedulePage dynamicPage;
	// 用于存放多个页卡
	private List<View> pageViews;

	/**
	 * Guards toggleFollow: set before the request is sent and cleared in onFinish, whether the
	 * request succeeded or failed.
	 */
	private boolean requesting;
	// 球队信息控件
	@ViewById
	SimpleDraweeView logo;
	@ViewById
	TextView shortName;
	@ViewById
	TextView autograph;
	@ViewById
	TextView weight;
	@ViewById
	TextView height;
	@ViewById
	TextView age;

	@Extra
	int teamId;
	@Extra
	int sourceType;
	@Extra
	String teamName;

	private TeamRequest teamService;
	private FollowTeamRequest followService;
	/**
	 * Stays -1 until a team or follow response sets it; the code treats 1 as following and 0 as
	 * not following.
	 */
	private int followState = -1;

	@AfterViews
	void initViews() {
		teamService = new TeamApi();
		followService = new FollowTeamApi();
		loadTeamData();
	}

	@Click({ R.id.iv_back, R.id.iv_attention })
	void handleClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_attention:
			// Guests only get a toast; following requires a logged-in user.
			if (UserPrefs.isUserLogin(this)) {
				toggleFollow();
			} else {
				ToastUtils.showShort("请登录");
			}
			break;
		}
	}

	private void toggleFollow() {
		if (!requesting) {
			requesting = true;
			// Requests the opposite of the current state: 1 becomes 0, while 0 or the initial -1
			// becomes 1.
			int follow = 1;
			if (followState == 1) {
				follow = 0;
			}
			followService.followTeam(this, teamId, getLoginUid(), follow, new HttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					showProgress(R.string.load_ing);
				}

				public void onSuccess(int statusCode, Header[] headers, String json) {

					FollowTeamResponse response = JsonUtils.fromJson(json, FollowTeamResponse.class);

					if (response.isSuccess()) {
						Animation amin = AnimationUtils.loadAnimation(TeamHomePageActivity.this,
								R.anim.attention_amin);
						// The icons follow the value the server returns, not the value requested,
						// so the reply alone decides which images are shown.
						followState = response.getData().getIs_follow();
						LogUtils.info(followState + "    is");
						// A value other than 0 or 1 leaves both images unchanged but still plays
						// the toast animation.
						if (followState == 0) {
							TextViewUtils.setImageRes(toastImage, R.mipmap.cancel_attention_succeed);
							TextViewUtils.setImageRes(attentionImage, R.mipmap.attention);
						} else if (followState == 1) {
							TextViewUtils.setImageRes(toastImage, R.mipmap.attention_succeed);
							TextViewUtils.setImageRes(attentionImage, R.mipmap.already_attention);
						}
						// The toast image is made visible and animated, then hidden again in
						// onAnimationEnd.
						ViewUtils.show(toastImage);
						toastImage.setAnimation(amin);
						amin.start();
						amin.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								ViewUtils.hide(toastImage);
							}
						});
					} else {
						if (response.isTokenTimeOut()) {
							showLoginTip();
						} else {
							ToastUtils.showShort(response.getMsg());
						}
					}
				}

				@Override
				public void onFinish() {
					// Cleared here, after success or failure, so the next tap can send another
					// request.
					requesting = false;
					dismissProgress();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
					handleNetworkError(e);
				}
			});
		} else {
			// While a request is pending, a tap only shows a toast matching the current state;
			// with state -1 nothing is shown.
			if (followState == 1) {
				ToastUtils.showShort("正在取消关注");
			} else if (followState == 0) {
				ToastUtils.showShort("正在关注");
			}
		}
	}

	private void loadTeamData() {
		// The request is asynchronous; the page setup below runs at once, before the team data
		// arrives.
		teamService.requestTeam(this, teamId, getLoginUid(), new HttpResponseHandler() {
			public void onStart() {
				super.onStart();
				showProgress(R.string.load_ing);
			};
			public void onFinish() {
				super.onFinish();
				dismissProgress();
			};

			@Override
			public void onSuccess(int statusCode, Header[] headers, String json) {
				TeamInfoResponse response = JsonUtils.fromJson(json, TeamInfoResponse.class);
				if (response.isSuccess()) {
					TeamInfo info = response.getData();
					// The badge path is cleaned and prefixed with the server's base address; the
					// team logo serves as the placeholder, failure and empty image.
					FrescoImageLoader.display(logo, "http://app.hoops.example/" + UrlUtils.cleanUrl(info.getBadge()),
							R.mipmap.team_logo, R.mipmap.team_logo, R.mipmap.team_logo, true);
					TextViewUtils.setText(shortName, info.getShort_name());
					TextViewUtils.setText(autograph, info.getAutograph());
					TextViewUtils.setText(weight, info.getWeight());
					TextViewUtils.setText(height, info.getHeight());
					TextViewUtils.setText(age, info.getAge());
					// For guests followState stays -1 and the follow icon keeps its layout
					// default.
					if (UserPrefs.isUserLogin(TeamHomePageActivity.this)) {
						followState = response.getData().getIs_follow();
						if (followState == 0) {
							TextViewUtils.setImageRes(attentionImage, R.mipmap.attention);
						} else if (followState == 1) {
							TextViewUtils.setImageRes(attentionImage, R.mipmap.already_attention);
						}
					}
				} else {
					// Failures other than a token timeout are dropped without any message.
					if (response.isTokenTimeOut()) {
						showLoginTip();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
				handleNetworkError(e);
			}
		});
		// Each call rebuilds all three pages and replaces the adapter; initViews calls it once.
		pageViews = new ArrayList<View>();
		basicsPage = new TeamStatsFragment(TeamHomePageActivity.this, R.layout.view_basics, teamId, teamName);
		pageViews.add(basicsPage.getView());
		membersPage = new TeamMembersPage(TeamHomePageActivity.this, R.layout.view_team_members, teamId);
		pageViews.add(membersPage.getView());
		dynamicPage = new SchedulePage(this, R.layout.view_team_dynamic, teamId);
		pageViews.add(dynamicPage.getView());

		// Titles are matched by position, so the team_home_page_title array must list stats,
		// members and schedule in that order.
		pagerAdapter = new ViewPagerAdapter(pageViews, getResources().getStringArray(R.array.team_home_page_title));
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
		// The size is scaled by screen density: 14 at density 2.0 becomes 28.
		tabStrip.setTextSize((int) (14 * getDensity()));
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnSelectedPageListener(new PagerSlidingTabStrip.OnSelectedPageListener() {
			@Override
			public void onSelected(int index) {
				// Only the third tab, the schedule page, loads its data on selection; the other
				// two pages get no call here.
				switch (index) {
				case 2:
					dynamicPage.loadPages();
					break;
				}

			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired with onPageEnd in onPause under the same page name, along with
		// the session resume and pause calls.
		MobclickAgent.onPageStart("球队主页");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("球队主页");
		MobclickAgent.onPause(this);
	}
}
