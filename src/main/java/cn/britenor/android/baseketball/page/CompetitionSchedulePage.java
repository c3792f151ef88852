/*
 * Shows a competition's rounds as swipeable tabs, with one ScheduleView page per round. The
 * constructor stores the competition id and calls loadData, which requests the rounds. On success
 * the current round id is saved, then setupRounds builds the titles and pages, sets the pager
 * adapter, styles the tab strip and selects the tab for the current round. An expired token opens
 * the login dialog, and any other error message is shown as a toast.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.CompetitionDetailsActivity;
import cn.britenor.android.baseketball.adapter.ViewPagerAdapter;
import cn.britenor.android.baseketball.api.CompetitionRoundRequest;
import cn.britenor.android.baseketball.api.impl.CompetitionRoundApi;
import cn.britenor.android.baseketball.entity.CompetitionRound;
import cn.britenor.android.baseketball.entity.CompetitionRoundResponse;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.widget.MyPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CompetitionSchedulePage extends BaseView {
    private CompetitionDetailsActivity detailsActivity;

    private MyPagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    private ViewPagerAdapter pagerAdapter;

    /**
     * currentRoundId is set from the reply before setupRounds runs, and it is used only to choose
     * the starting tab.
     */
    private int currentRoundId;
    private int competitionId;

    private CompetitionRoundRequest api;

    private List<View> pageViews;

    public CompetitionSchedulePage(Context context, int layoutId, int cid) {
        super(context, layoutId);

        competitionId = cid;
        api = new CompetitionRoundApi();
        pageViews = new ArrayList<View>();
        loadData();
    }

    @Override
    public void initView(View view) {
        // The context is cast here, so this page must be created with a CompetitionDetailsActivity
        // as its context; that activity is handed on to each ScheduleView.
        detailsActivity = (CompetitionDetailsActivity) getContext();

        viewPager = view.findViewById(R.id.vp_content);
        tabStrip  = view.findViewById(R.id.pst_content);
    }

    @Override
    public void initData() {

    }

    public void loadData() {
        requestRounds();
    }

    /**
     * Titles and pages are built in the same index order, so tab i shows round i. If no crid
     * matches currentRoundId, currentPage stays 0. For example, crids 5, 6 and 7 with a current
     * round of 6 select index 1.
     */
    private void setupRounds(List<CompetitionRound.RoundList> roundList) {
        int size = roundList.size();
        String[] title = new String[size];

        int currentPage = 0;
        CompetitionRound.RoundList rl = null;
        for(int i = 0;i < size;i++) {
            rl = roundList.get(i);
            title[i] = rl.getValue();
            if (rl.getCrid() == currentRoundId) {
                currentPage = i;
            }

            //加入item
            ScheduleView wheelNextView = new ScheduleView(detailsActivity, R.layout.view_wheel_next, rl.getCrid(), competitionId);
            pageViews.add(wheelNextView.getView());
        }

        //适配viewpager
        pagerAdapter = new ViewPagerAdapter(pageViews, title);
        viewPager.setAdapter(pagerAdapter);

        //tab
        tabStrip.setTextColor(Color.parseColor("#6F6F79"));
        tabStrip.setTextSize(13);

        // Checked tabs use size 14 and white text, while the others use size 13 and gray.
        tabStrip.setTextCheckedSize(14, 0, true);
        tabStrip.setTextCheckedColor(Color.parseColor("#FFFFFF"), 0, true);

        tabStrip.setViewPager(viewPager);
        // Selects the index found in the loop, which is 0 when no round matched.
        viewPager.setCurrentItem(currentPage);
    }

    private void requestRounds() {
        // Requests the rounds of competitionId, passing the two fixed numbers as given. A null or
        // empty round list only shows a toast, and the pager is left without an adapter.
        api.requestCompetitionRound(getContext(), competitionId, -1000, 0, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                CompetitionRoundResponse crr = JsonUtils.fromJson(responseBody, CompetitionRoundResponse.class);
                if (crr.isSuccess()) {
                    CompetitionRound competitionRound = crr.getData();
                    // Saved before setupRounds, which reads it to choose the starting tab.
                    currentRoundId = competitionRound.getNowRoundId();

                    List<CompetitionRound.RoundList> roundList = competitionRound.getList();
                    if (roundList != null && roundList.size() > 0) {
                        setupRounds(roundList);
                    } else {
                        ToastUtils.showShort("赛程没还安排");
                    }
                } else if (crr.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(crr.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseView.handleError(error);
            }
        });
    }

}
