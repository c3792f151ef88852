/*
 * Lists a competition round's results in one ListView, in one of two modes chosen by type: 0 shows
 * match results through MatchResultAdapter and 1 shows teams through CompetitionGroupAdapter. The
 * constructor creates the list and adapter for that mode and calls loadResults right away; the
 * success callback refills that same list and notifies its adapter. For any other type no list or
 * adapter is created, yet the request is still sent and showResults changes nothing.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.CompetitionGroupAdapter;
import cn.britenor.android.baseketball.adapter.MatchResultAdapter;
import cn.britenor.android.baseketball.api.CompetitionResultsRequest;
import cn.britenor.android.baseketball.api.impl.CompetitionResultsApi;
import cn.britenor.android.baseketball.entity.CompetitionResults;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.CompetitionResultsResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 赛事结果
 *
 */
public class CompetitionResultsFragment extends BaseView {
	//数据
	private CompetitionResultsRequest competitionRemote;
	/**
	 * Set only when type is 0; teams is set only when type is 1, so the unused one stays null.
	 */
	private List<CompetitionResults.ResutsData> resultsData;
	private int roundId;
	private int competitionId;

	private MatchResultAdapter resultsAdapter;

	private List<CompetitionResults.Team> teams;
	private ListView listView;
	private int type;
	private CompetitionGroupAdapter groupAdapter;

	public CompetitionResultsFragment(Context context, int layoutId, int crid, int cid, int type) {
		super(context, layoutId);
		this.roundId = crid;
		this.type = type;
		this.competitionId = cid;
		competitionRemote = new CompetitionResultsApi();
		if (type == 1) {
			teams = new ArrayList<>();
			groupAdapter = new CompetitionGroupAdapter(getContext(), R.layout.view_amidithion_group_lv_item, teams);
			// listView is assigned in initView, which must already have run for this call to work.
			listView.setAdapter(groupAdapter);
		} else if (type == 0) {
			resultsData = new ArrayList<>();
			resultsAdapter = new MatchResultAdapter(getContext(), R.layout.view_amidithion_lv_item, resultsData);
			listView.setAdapter(resultsAdapter);
		}
		loadResults();
	}

	@Override
	public void initView(View view) {
		listView = view.findViewById(R.id.lv_content);
	}

	@Override
	public void initData() {

	}

	public void loadResults() {
		// type is also sent to the server, so the response must carry the part showResults reads
		// for that mode: getList for 0 and getTeam for 1.
		competitionRemote.requestCompetitionResults(getContext(), competitionId, roundId, type, new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				CompetitionResultsResponse crr = JsonUtils.fromJson(responseBody, CompetitionResultsResponse.class);
				if (crr.isSuccess()) {
					showResults(crr.getData());

				} else if (crr.isTokenTimeOut()) {
					showLoginDialog();
				} else {
					ToastUtils.showShort(crr.getMsg());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
				handleError(error);
			}
		});
	}

	private void showResults(CompetitionResults cr) {
		if (type == 0) {
			// Clearing before addAll replaces the rows, so calling loadResults again refreshes
			// instead of appending.
			resultsData.clear();
			resultsData.addAll(cr.getList());
			resultsAdapter.notifyDataSetChanged();
		} else if (type == 1) {
			teams.clear();
			teams.addAll(cr.getTeam());
			groupAdapter.notifyDataSetChanged();
		}
	}
}
