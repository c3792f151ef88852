/*
 * Shows a competition's integral rows in a plain list. The constructor builds an adapter over its
 * own list, attaches it to the list view from initView, and requests the rows for the competition
 * id it was given. The reply is parsed from JSON. On success the rows are appended to the shared
 * list and the adapter is notified; a token timeout opens the login prompt, and any other server
 * result shows its message as a toast. Transport failures go to handleError.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.LeagueIntegralAdapter;
import cn.britenor.android.baseketball.api.CompetitionIntegralRequest;
import cn.britenor.android.baseketball.api.impl.CompetitionIntegralApi;
import cn.britenor.android.baseketball.entity.CompetitionIntegral;
import cn.britenor.android.baseketball.entity.LeagueIntegral;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.CompetitionIntegralResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 积分
 */
public class CompetitionIntegralPage extends BaseView {

    private ListView listView;

    /**
     * Backing list shared with the adapter. Rows are added to this same instance, so the adapter
     * has to be notified after each change instead of being given a new list.
     */
    private List<LeagueIntegral> items;

    private LeagueIntegralAdapter adapter = null;

    private CompetitionIntegralRequest dataService;

    /**
     * Set once in the constructor and sent unchanged with every request.
     */
    private int competitionId;

    public CompetitionIntegralPage(Context context, int layoutId, int cid) {
        super(context, layoutId);
        competitionId = cid;
        dataService = new CompetitionIntegralApi();
        items = new ArrayList<>();
        adapter = new LeagueIntegralAdapter(getContext(), R.layout.view_league_integral_item, items);
        // listView is assigned only in initView, so this line needs initView to have run during
        // super(...); otherwise it throws NullPointerException.
        listView.setAdapter(adapter);
        // Loading starts as soon as the page is built, so callers don't have to trigger it.
        loadIntegral();
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_integral);
    }

    @Override
    public void initData() {

    }

    public void loadIntegral() {
        dataService.requestCompetitionIntegral(getContext(), competitionId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CompetitionIntegralResponse cir = JsonUtils.fromJson(responseString, CompetitionIntegralResponse.class);
                if (cir.isSuccess()) {
                    CompetitionIntegral competitionIntegral = cir.getData();
                    // Appends without clearing, so each further call to loadIntegral adds its rows
                    // after the ones already shown.
                    items.addAll(competitionIntegral.getList());
                    adapter.notifyDataSetChanged();
                } else if (cir.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(cir.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handleError(throwable);
            }
        });
    }
}
