/*
 * Shows one team's performance rows in a plain list, fetched from the constructor through reload.
 * Each successful reply replaces the whole list, so calling reload again refreshes the rows
 * instead of appending to them. A token timeout opens the login prompt, and other server results
 * show their message as a toast. Every request uses the same fixed page arguments and isNow value,
 * so the class keeps no paging state.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.TeamPerformanceAdapter;
import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.api.impl.CompetitionApi;
import cn.britenor.android.baseketball.entity.TeamPerformance;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.TeamPerformanceResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class TeamPerformancePage extends BaseView {

    private ListView listView;

    /**
     * The same instance the adapter was built with. It is cleared and refilled in place, so the
     * adapter keeps seeing it.
     */
    private List<TeamPerformance.TeamPerformanceList> items;

    private TeamPerformanceAdapter adapter;

    /**
     * Sent unchanged with every request; nothing in this class changes it.
     */
    private int isNow = 1;

    private CompetitionRequests dataService = null;

    private int teamId;

    public TeamPerformancePage(Context context, int layoutId, int tid) {
        super(context, layoutId);
        teamId = tid;
        items = new ArrayList<>();
        adapter = new TeamPerformanceAdapter(getContext(), R.layout.view_wheel_next_lv_item, items);
        dataService = new CompetitionApi();
        // listView is assigned only in initView, so this needs initView to have run during
        // super(...).
        listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_content);
    }

    @Override
    public void initData() {

    }

    public void reload() {
        requestPerformance();
    }

    private void requestPerformance() {
        // The 1000 and 1 are fixed arguments, and no other page is ever requested.
        dataService.queryTeamPerformance(getContext(), 1000, 1, teamId, isNow, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                TeamPerformanceResponse teamPerformanceResponse = JsonUtils.fromJson(responseString, TeamPerformanceResponse.class);
                if (teamPerformanceResponse.isSuccess()) {
                    // Clearing before adding means that a second successful reload shows its rows
                    // once, not twice.
                    items.clear();
                    items.addAll(teamPerformanceResponse.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Logs only the row count after the update.
                    LogUtils.debugObject(items.size());
                } else if (teamPerformanceResponse.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(teamPerformanceResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handleError(throwable);
            }
        });
    }
}
