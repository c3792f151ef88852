/*
 * Builds one pager tab per round of a competition. The constructor asks the server for the round
 * list of the given competition id. On success it records the server's current round id, and if
 * the list is non-empty, setupPages creates a results view for each round, titles each tab from
 * the round's value and selects the tab whose round id matches the current one. initView casts the
 * context to CompetitionDetailsActivity, so building the page from any other Context throws
 * ClassCastException.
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

/**
 * 赛果
 */
public class CompetitionRoundPage extends BaseView {

    /**
     * Passed to every results view as its host. It is assigned in initView by the cast below.
     */
    private CompetitionDetailsActivity detailsActivity;
    private ViewPager viewPager;
    private MyPagerSlidingTabStrip tabStrip;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Replaced with a new list by each successful reload, together with a new adapter.
     */
    private List<View> pageViews;

    private CompetitionRoundRequest dataService; //接口

    //参数
    private int competitionId; //比赛的ID
    /**
     * Set from each successful reply before setupPages reads it. The round whose crid equals this
     * value becomes the selected tab.
     */
    private int currentRoundId; //当前的轮次

    public CompetitionRoundPage(Context context, int layoutId, int cid) {
        super(context, layoutId);
        competitionId = cid;
        dataService = new CompetitionRoundApi();
        reload();
    }

    @Override
    public void initView(View view) {
        detailsActivity = (CompetitionDetailsActivity) getContext();
        viewPager = view.findViewById(R.id.vp_content);
        tabStrip = view.findViewById(R.id.pst_content);
    }

    @Override
    public void initData() {

    }

    /**
     * Public entry for fetching again. Each successful call with rounds rebuilds the whole pager:
     * new views, new titles and a new adapter.
     */
    public void reload() {
        requestRounds();
    }

    private void requestRounds() {
        // The arguments after the competition id are fixed values, sent the same way on every
        // call.
        dataService.requestCompetitionRound(getContext(), competitionId, -1000, 1, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CompetitionRoundResponse crr = JsonUtils.fromJson(responseString, CompetitionRoundResponse.class);
                if (crr.isSuccess()) {
                    CompetitionRound competitionRound = crr.getData();
                    // Stored before the list is checked, so it is updated even when the reply has
                    // no rounds.
                    currentRoundId = competitionRound.getNowRoundId();//指定当前轮次
                    List<CompetitionRound.RoundList> roundList = competitionRound.getList();
                    // A null or empty list leaves the pager as it was and only shows a toast.
                    if (roundList != null && roundList.size() > 0) {
                        setupPages(roundList);
                    } else {
                        ToastUtils.showShort("赛果还没安排");
                    }
                } else if (crr.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(crr.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handleError(throwable);
            }
        });
    }

    private void setupPages(List<CompetitionRound.RoundList> roundList) {
        pageViews = new ArrayList<>();
        int size = roundList.size();
        // Defaults to the first tab when no round matches. For example, rounds with crid 7, 8, 9
        // and a current id of 8 give currentPage 1. If several rounds match, the last one wins
        // because the loop keeps overwriting.
        int currentPage = 0;
        String[] title = new String[size];
        for (int i = 0; i < size; i++) {
            CompetitionRound.RoundList rl = roundList.get(i);
            title[i] = rl.getValue();
            if (rl.getCrid() == currentRoundId) {
                currentPage = i;
            }
            CompetitionResultsFragment resultsView;
            // The two branches differ only in the last argument: isGroup == 1 passes 1, and any
            // other value, 0 or otherwise, passes 0.
            if (rl.getIsGroup() == 1) {
                //分组的
                resultsView = new CompetitionResultsFragment(detailsActivity, R.layout.view_amidithion_vp_item, rl.getCrid(), competitionId, 1);
            } else {
                resultsView = new CompetitionResultsFragment(detailsActivity, R.layout.view_amidithion_vp_item, rl.getCrid(), competitionId, 0);
            }
            // Only each results object's view is kept, so title[i] and pageViews index i describe
            // the same round when both go to the adapter.
            pageViews.add(resultsView.getView());
        }
        pagerAdapter = new ViewPagerAdapter(pageViews, title);
        viewPager.setAdapter(pagerAdapter);
        //设置标签
        tabStrip.setTextColor(Color.parseColor("#6F6F79"));
        tabStrip.setTextSize(13);
        tabStrip.setTextCheckedSize(14, 0, true);
        tabStrip.setTextCheckedColor(Color.parseColor("#FFFFFF"), 0, true);
        // The strip is bound only after setAdapter, and setCurrentItem comes last, once both the
        // pager and the strip are set up.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(currentPage);
    }
}
