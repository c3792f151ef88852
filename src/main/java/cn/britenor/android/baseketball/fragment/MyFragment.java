/*
 * Shows the signed-in user's profile: avatar, name, signature, age, height and weight above a tab
 * strip over three pages (home, achievements, team), each built for the login uid. initViews
 * builds the pages, wires the pager and calls refreshUserInfo. That method either blanks the
 * header when nobody is logged in or fetches the player record over HTTP and fills the header in.
 * Header refreshes also run on UpdateMyFragment events, while refreshPages reloads the three pages
 * for the current login uid. The settings icon opens login when signed out and settings otherwise.
 */
package cn.britenor.android.baseketball.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.LoginActivity_;
import cn.britenor.android.baseketball.activity.MainActivity;
import cn.britenor.android.baseketball.activity.SettingActivity_;
import cn.britenor.android.baseketball.adapter.ViewPagerAdapter;
import cn.britenor.android.baseketball.api.PlayerSearchRequest;
import cn.britenor.android.baseketball.api.impl.PlayerSearchApi;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.entity.SearchPlayer;
import cn.britenor.android.baseketball.fragment.base.BaseFragment;
import cn.britenor.android.baseketball.page.AchievementFragment;
import cn.britenor.android.baseketball.page.MyTeamPage;
import cn.britenor.android.baseketball.page.PersonalHomeView;
import cn.britenor.android.baseketball.response.SearchPlayerResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.SharedPrefs;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.PagerSlidingTabStrip;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 我的Fragment
 */
@EFragment(R.layout.fragment_my)
public class MyFragment extends BaseFragment {
	@ViewById(R.id.pst_content)
	PagerSlidingTabStrip tabStrip;
	@ViewById(R.id.vp_content)
	ViewPager viewPager;
	@ViewById(R.id.iv_set)
	ImageView settingsButton;

	//头像&姓名&个性签名
	@ViewById(R.id.sdv_content)
	SimpleDraweeView avatarView;
	@ViewById(R.id.tv_name)
	TextView nameView;
	@ViewById(R.id.tv_personalized_signature)
	TextView signatureView;

	//年龄&身高&体重
	@ViewById(R.id.tv_kg)
	TextView weightView;
	@ViewById(R.id.tv_kg_info)
	TextView weightInfoView;
	@ViewById(R.id.tv_cm)
	TextView heightView;
	@ViewById(R.id.tv_cm_info)
	TextView heightInfoView;
	@ViewById(R.id.tv_age)
	TextView ageView;
	@ViewById(R.id.tv_age_info)
	TextView ageInfoView;

	/**
	 * Created in initViews, so loadUserInfo must not run before the views are bound.
	 */
	private PlayerSearchRequest userApi;

	private MainActivity activity;
	private List<View> pages;
	private ViewPagerAdapter adapter;
	private PersonalHomeView homePage;
	private AchievementFragment achievementPage;
	private MyTeamPage teamPage;

	/**
	 * Views are bound by the time this runs. The activity is stored before the pages are created
	 * because each page is constructed with it.
	 */
	@AfterViews
	void initViews() {
		userApi = new PlayerSearchApi();
		activity = (MainActivity) getActivity();
		EventBus.getDefault().register(this);

		pages = new ArrayList<>();
		//主页
		homePage = new PersonalHomeView(activity, R.layout.view_home_page, getBaseActivity().getLoginUid(), 0, null, true);
		pages.add(homePage.getView());
		//成就
		achievementPage = new AchievementFragment(activity, R.layout.view_achievement, getBaseActivity().getLoginUid(), true);
		pages.add(achievementPage.getView());
		//球队
		teamPage = new MyTeamPage(activity, R.layout.view_team, getBaseActivity().getLoginUid(), true);
		pages.add(teamPage.getView());

		// The add order of pages must match the titles in R.array.my_title.
		adapter = new ViewPagerAdapter(pages, getResources().getStringArray(R.array.my_title));
		viewPager.setAdapter(adapter);

		tabStrip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
		// Text size is 14 scaled by density, so a density of 3.0 gives 42.
		tabStrip.setTextSize((int) (14 * activity.getDensity()));
		tabStrip.setViewPager(viewPager);

		// Fills the header immediately, using the login state at the time the view is created.
		refreshUserInfo();
	}

	/**
	 * The logged-out path resets the avatar to the placeholder icon through an empty URL, clears
	 * the name and signature, and hides all six stat views. The logged-in path hands off to the
	 * asynchronous loadUserInfo, so the header changes only when the response arrives.
	 */
	public void refreshUserInfo() {
		if (!UserPrefs.isUserLogin(getActivity())) {
			FrescoImageLoader.display(avatarView, "", R.mipmap.my_icon, R.mipmap.my_icon, R.mipmap.my_icon, false);
			TextViewUtils.setText(nameView, "");
			TextViewUtils.setText(signatureView, "");

			ViewUtils.invisible(ageView);
			ViewUtils.invisible(ageInfoView);
			ViewUtils.invisible(heightView);
			ViewUtils.invisible(heightInfoView);
			ViewUtils.invisible(weightView);
			ViewUtils.invisible(weightInfoView);
		} else loadUserInfo();
	}

	/**
	 * Each null check covers a call made before initViews has built that page. The login uid is
	 * read again on every call, so a newly signed-in user is picked up.
	 */
	public void refreshPages() {
		if (homePage != null) {
			homePage.setUserId(getBaseActivity().getLoginUid());
			homePage.initContent();
		}
		if (achievementPage != null)
			achievementPage.refresh(getBaseActivity().getLoginUid());
		if (teamPage != null)
			teamPage.reload(getBaseActivity().getLoginUid());
	}

	@Click(R.id.iv_set)
	void onSettingClick(View v) {
		// Only iv_set is bound to this handler, so the switch has a single case.
		switch (v.getId()) {
			case R.id.iv_set:
				if (!UserPrefs.isUserLogin(getActivity())) {
					// Request code 1 identifies this login result when it comes back to the
					// activity.
					LoginActivity_.intent(getActivity()).startForResult(1);
				} else {
					//设置
					SettingActivity_.intent(getActivity()).start();
				}
				break;
		}
	}

	/**
	 * Looks up the player by the uid stored under "user_uid" in shared preferences, and updates
	 * the header from the callback.
	 */
	private void loadUserInfo() {
		userApi.searchPlayer(getActivity(), SharedPrefs.getInt(getActivity(), "user_uid"), new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				// Three outcomes follow. Success fills the views, a token timeout asks the user to
				// log in again, and any other failure shows the server's message as a toast.
				SearchPlayerResponse spr = JsonUtils.fromJson(responseBody, SearchPlayerResponse.class);
				if (spr.isSuccess()) {
					SearchPlayer.DataList dataList = spr.getData().getList();

					FrescoImageLoader.display(avatarView, "http://app.example/" + UrlUtils.cleanUrl(dataList.getImg()), R.mipmap.my_icon, R.mipmap.my_icon, R.mipmap.my_icon, true);
					TextViewUtils.setText(nameView, dataList.getNickname());
					TextViewUtils.setText(signatureView, dataList.getAutograph());

					// Zero is treated as unset, so that stat is left untouched. For example, a
					// weight of 0 leaves weightView hidden after a logged-out reset.
					if (dataList.getWeight() != 0) {
						TextViewUtils.setNumber(weightView, dataList.getWeight());
						ViewUtils.show(weightView);
						ViewUtils.show(weightInfoView);
					}
					if (dataList.getHeight() != 0) {
						TextViewUtils.setNumber(heightView, dataList.getHeight());
						ViewUtils.show(heightView);
						ViewUtils.show(heightInfoView);
					}
					if (dataList.getAge() != 0) {
						TextViewUtils.setNumber(ageView, dataList.getAge());
						ViewUtils.show(ageView);
						ViewUtils.show(ageInfoView);
					}

					//刷新内容
					homePage.showPlayerInfo(dataList);
				} else if (spr.isTokenTimeOut()) {
					showLoginDialog();
				} else ToastUtils.showShort(spr.getMsg());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
				// Transport failures go to the shared error handler and leave the header as it
				// was.
				BaseFragment.handleError(error);
			}
		});
	}

	/**
	 * Delivered by EventBus on the main thread, so the views can be updated directly.
	 */
	public void onEventMainThread(Event.UpdateMyFragment event) {
		refreshUserInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initViews.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing is reported under "我的" and is closed by the matching call in onPause.
		MobclickAgent.onPageStart("我的");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的");
	}
}
