/*
 * Requests a team's performances with isNow set to 0 and keeps only the first entry of each
 * successful reply. The constructor builds the list, adapter and API client, attaches the adapter
 * to the list view found in initView, then calls loadData. Each reply clears the list before
 * adding, so reloading never stacks rows. An expired token opens the login dialog, and any other
 * error message is shown as a toast.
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

/**
 * Shows one performance row for a team, or none when it has none, fetched as soon as the page is
 * constructed.
 */
public class TeamRecentRecordPage extends BaseView {

    private ListView listView;

    /**
     * Passed unchanged as the fifth request argument; nothing here changes it.
     */
    private int isNow = 0;
    private int teamId;

    private CompetitionRequests api = null;

    private List<TeamPerformance.TeamPerformanceList> performances;
    private TeamPerformanceAdapter adapter;

    public TeamRecentRecordPage(Context context, int layoutId, int tid) {
        super(context, layoutId);

        teamId = tid;
        performances = new ArrayList<TeamPerformance.TeamPerformanceList>();
        adapter = new TeamPerformanceAdapter(getContext(), R.layout.view_wheel_next_lv_item, performances);
        api = new CompetitionApi();
        // listView is only assigned in initView, so this depends on initView having run before the
        // constructor body.
        listView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_content);
    }

    @Override
    public void initData() {

    }

    public void loadData() {
        requestPerformance();
    }

    private void requestPerformance() {
        // The 1000 and 1 are passed as given alongside teamId and isNow.
        api.queryTeamPerformance(getContext(), 1000, 1, teamId, isNow, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                TeamPerformanceResponse teamPerformanceResponse = JsonUtils.fromJson(responseBody, TeamPerformanceResponse.class);
                if (teamPerformanceResponse.isSuccess()) {
                    performances.clear();
                    // An empty reply list leaves no rows, and a reply with three entries, for
                    // example, gives one row holding the first.
                    if (!teamPerformanceResponse.getData().getList().isEmpty()) {
                        performances.add(teamPerformanceResponse.getData().getList().get(0));
                    }
                    adapter.notifyDataSetChanged();

                    // Logs the row count, which is always 0 or 1.
                    LogUtils.debugObject(performances.size());
                } else if (teamPerformanceResponse.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(teamPerformanceResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseView.handleError(error);
            }
        });
    }

}
