/*
 * Personal home page for any player given by the uid extra. initViews shows the passed name at
 * once, builds the home, achievement and team pages for that uid, attaches them to the pager and
 * tab strip, and then starts the player request. When the request succeeds, the header is filled
 * from the server record and the same record is passed to the home page. The request is sent only
 * from initViews, after homePage is set, so the success callback can use it. onResume and onPause
 * mark the page for MobclickAgent.
 */
package cn.britenor.android.baseketball.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.adapter.ViewPagerAdapter;
import cn.britenor.android.baseketball.api.PlayerSearchRequest;
import cn.britenor.android.baseketball.api.impl.PlayerSearchApi;
import cn.britenor.android.baseketball.entity.SearchPlayer;
import cn.britenor.android.baseketball.page.AchievementFragment;
import cn.britenor.android.baseketball.page.MyTeamPage;
import cn.britenor.android.baseketball.page.PersonalHomeView;
import cn.britenor.android.baseketball.response.SearchPlayerResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.widget.PagerSlidingTabStrip;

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

/**
 * 个人主页: the player's header and the three pages the My tab shows (home, achievements, teams),
 * for the given uid whether or not anyone is logged in.
 */
@EActivity(R.layout.activity_personal_home_page)
public class PersonalHomePageActivity extends BaseActivity {
	@ViewById(R.id.pst_content)
	PagerSlidingTabStrip tabStrip;
	@ViewById(R.id.vp_content)
	ViewPager viewPager;

	//头像&姓名&个性签名
	@ViewById(R.id.sdv_content)
	SimpleDraweeView avatarView;
	@ViewById(R.id.tv_nickname)
	TextView nameView;
	@ViewById(R.id.tv_personalized_signature)
	TextView signatureView;

	//年龄&身高&体重
	@ViewById(R.id.tv_kg)
	TextView weightView;
	@ViewById(R.id.tv_cm)
	TextView heightView;
	@ViewById(R.id.tv_age)
	TextView ageView;

	@Extra
	int uid;
	@Extra
	String name;
	/**
	 * Passed only to the home page constructor.
	 */
	@Extra
	int nameType;

	private PlayerSearchRequest playerService;
	/**
	 * Kept in a field because loadPlayer's callback hands it the loaded record; the other two
	 * pages are built once and not kept.
	 */
	private PersonalHomeView homePage;

	@AfterViews
	void initViews() {
		playerService = new PlayerSearchApi();
		// The name from the extra shows until the server answers. The nickname then replaces it.
		TextViewUtils.setText(nameView, name);

		// The page order (home, achievement, team) must match R.array.my_title.
		List<View> pages = new ArrayList<View>();
		// All three pages receive the same uid, so they show that player rather than the logged-in
		// user.
		homePage = new PersonalHomeView(this, R.layout.view_home_page, uid, nameType, name, false);
		pages.add(homePage.getView());
		pages.add(new AchievementFragment(this, R.layout.view_achievement, uid, false).getView());
		pages.add(new MyTeamPage(this, R.layout.view_team, uid, false).getView());
		// The adapter pairs pages and titles by index, so pages[0] gets the first title of
		// R.array.my_title.
		viewPager.setAdapter(new ViewPagerAdapter(pages, getResources().getStringArray(R.array.my_title)));
		tabStrip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
		// The size is scaled by screen density and truncated to int. For example, density 1.5
		// gives 14 × 1.5 = 21, and density 2.75 gives 38.5, which becomes 38.
		tabStrip.setTextSize((int) (14 * getDensity()));
		tabStrip.setViewPager(viewPager);

		// The request is sent only after homePage exists, since the success callback calls
		// homePage.showPlayerInfo.
		loadPlayer();
	}

	@Click(R.id.iv_back)
	void onBackClick(View view) {
		finish();
	}

	private void loadPlayer() {
		playerService.searchPlayer(this, uid, new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				SearchPlayerResponse response = JsonUtils.fromJson(responseBody, SearchPlayerResponse.class);
				// Only a successful response touches the views. A token timeout shows the login
				// tip, and any other failure shows the server's msg as a toast.
				if (response.isSuccess()) {
					SearchPlayer.DataList dataList = response.getData().getList();
					// The image path from the server is passed through UrlUtils.cleanUrl and put
					// after a fixed host before Fresco loads it. R.mipmap.my_icon is passed for
					// each of the three drawable arguments.
					FrescoImageLoader.display(avatarView, "http://app.example/" + UrlUtils.cleanUrl(dataList.getImg()),
							R.mipmap.my_icon, R.mipmap.my_icon, R.mipmap.my_icon, true);
					TextViewUtils.setText(nameView, dataList.getNickname());
					TextViewUtils.setText(signatureView, dataList.getAutograph());
					// 0 means unset, as on the My tab.
					if (dataList.getWeight() != 0) {
						TextViewUtils.setNumber(weightView, dataList.getWeight());
					}
					if (dataList.getHeight() != 0) {
						TextViewUtils.setNumber(heightView, dataList.getHeight());
					}
					if (dataList.getAge() != 0) {
						TextViewUtils.setNumber(ageView, dataList.getAge());
					}
					// The home page gets the full record after the header, so both show the same
					// data.
					homePage.showPlayerInfo(dataList);
				} else if (response.isTokenTimeOut()) {
					showLoginTip();
				} else {
					ToastUtils.showShort(response.getMsg());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
				// Network-level failures go to BaseActivity's handler. The header keeps the extra
				// name and the layout defaults.
				handleNetworkError(e);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match in onPageStart and onPageEnd for MobclickAgent to pair them.
		MobclickAgent.onPageStart("个人主页");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("个人主页");
		MobclickAgent.onPause(this);
	}
}
