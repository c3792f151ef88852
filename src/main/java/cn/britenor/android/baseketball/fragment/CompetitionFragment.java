/*
 * Hosts the competition tab, where four page objects each supply a View that goes into a ViewPager
 * driven by a tab strip, in the order participated, followed, league and college. After the views
 * are bound, initViews registers on EventBus, builds the pages and attaches a tab-selection
 * listener that refreshes the newly selected page. The followed-events page is refreshed lazily.
 * An UpdateAttention event only sets a dirty flag unless that page is currently showing, and the
 * flag is consumed once the page is shown. The EventBus registration lasts until onDestroy.
 */
package cn.britenor.android.baseketball.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.MainActivity;
import cn.britenor.android.baseketball.activity.SearchActivity_;
import cn.britenor.android.baseketball.adapter.ViewPagerAdapter;
import cn.britenor.android.baseketball.entity.Event;
import cn.britenor.android.baseketball.fragment.base.BaseFragment;
import cn.britenor.android.baseketball.page.CompetitionListPage;
import cn.britenor.android.baseketball.page.ParticipatorFragment;
import cn.britenor.android.baseketball.page.ParticipatorListPage;
import cn.britenor.android.baseketball.page.ParticipatorTypePage;
import cn.britenor.android.baseketball.widget.PagerSlidingTabStrip;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 赛事Fragment
 */
@EFragment(R.layout.fragment_competition)
public class CompetitionFragment extends BaseFragment {
	@ViewById(R.id.pst_competition)
	PagerSlidingTabStrip tabStrip;
	@ViewById(R.id.vp_content)
	ViewPager viewPager;
	private ViewPagerAdapter adapter;
	private List<View> pages;
	private CompetitionListPage participatorPage;//参与赛事
	private ParticipatorFragment attentionPage;//关注赛事
	private ParticipatorTypePage officialPage;//联赛
	private ParticipatorListPage collegePage;//大学赛

	private MainActivity activity;

	/**
	 * Set by each UpdateAttention event and cleared only after the followed page at index 1 has
	 * been refreshed while visible.
	 */
	private boolean attentionDirty = false;

	/**
	 * Runs after view binding, so tabStrip and viewPager are already assigned here. The activity
	 * must be stored before initPages because every page is constructed with it.
	 */
	@AfterViews
	void initViews() {
		EventBus.getDefault().register(this);
		activity = (MainActivity) getActivity();

		initPages();
		addPageSelectedListener();
	}

	@Click(R.id.iv_seek)
	void onSearchClick(View v) {
		//跳转到搜索
		SearchActivity_.intent(getActivity()).start();
	}

	/**
	 * The null checks cover calls made before initViews has built the pages.
	 */
	public void refreshPages() {
		if (participatorPage != null)
			participatorPage.updateLoginState();
		if (attentionPage != null)
			attentionPage.updateView();
	}

	/**
	 * EventBus delivers this on the main thread, so the flag and the page update stay on the UI
	 * thread.
	 */
	public void onEventMainThread(Event.UpdateAttention event) {
		attentionDirty = true;
		refreshAttentionIfDirty();
	}

	/**
	 * Returns early while the views or pages are not built yet, which leaves the flag set for a
	 * later call. Index 1 is the followed page, matching the order pages are added in initPages.
	 */
	public void refreshAttentionIfDirty() {
		if (tabStrip == null || attentionPage == null || activity == null)
			return;
		if (viewPager.getCurrentItem() == 1 && attentionDirty) {
			attentionPage.updateView();
			attentionDirty = false;
		}
	}

	private void addPageSelectedListener() {
		tabStrip.setOnSelectedPageListener(new PagerSlidingTabStrip.OnSelectedPageListener() {
			@Override
			public void onSelected(int position) {
				// Positions follow the add order in initPages. Each refresh is skipped while that
				// page's isFirst() reports true.
				switch (position) {
					case 0:
						if (!participatorPage.isFirst())
							participatorPage.updateLoginState();
						break;
					case 1:
						refreshAttentionIfDirty();
						if (!attentionPage.isFirst())
							attentionPage.updateView();
						break;
					case 2:
						if (!officialPage.isFirst())
							officialPage.startAutoRefresh();
						break;
					case 3:
						if (!collegePage.isFirst())
							collegePage.startAutoRefresh();
						break;
				}
			}
		});
	}

	/**
	 * The order of pages.add must match the titles in R.array.competition_title and the positions
	 * used by the selection listener.
	 */
	private void initPages() {
		pages = new ArrayList<>();

		//参与赛事
		participatorPage = new CompetitionListPage(activity, R.layout.view_participator);
		pages.add(participatorPage.getView());

		//关注赛事
		attentionPage = new ParticipatorFragment(activity, R.layout.view_attention);
		pages.add(attentionPage.getView());

		//联赛
		officialPage = new ParticipatorTypePage(activity, R.layout.view_official);
		pages.add(officialPage.getView());

		//大学赛
		collegePage = new ParticipatorListPage(activity, R.layout.view_college);
		pages.add(collegePage.getView());

		adapter = new ViewPagerAdapter(pages, getResources().getStringArray(R.array.competition_title));
		viewPager.setAdapter(adapter);

		tabStrip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
		// Scales 10 by the activity's density, so a density of 2.0 gives a text size of 20.
		tabStrip.setTextSize((int) (10 * activity.getDensity()));
		tabStrip.setViewPager(viewPager);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initViews, so the bus stops delivering events to a
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("赛事");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("赛事");
	}
}
