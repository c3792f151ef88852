/*
 * Lists a team's members, fetched as soon as the page is built. initView creates the member list
 * and its adapter. requestMembers appends each successful reply to that list and sets
 * lastPageReached when the reply reports its last page; after that, loadData sends nothing.
 * Tapping a row opens that member's personal home page.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.PersonalHomePageActivity_;
import cn.britenor.android.baseketball.adapter.MembersAdapter;
import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.api.impl.CompetitionApi;
import cn.britenor.android.baseketball.entity.Members;
import cn.britenor.android.baseketball.entity.TeamMembers;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.TeamMembersResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class TeamMembersPage extends BaseView {
    private ListView listView;

    private MembersAdapter adapter;

    private List<Members> members;

    private CompetitionRequests api = null;

    /**
     * Once true, requestMembers returns without making a request; nothing in this class resets it.
     */
    private boolean lastPageReached = false;

    private int teamId;

    public TeamMembersPage(Context context, int layoutId, int tid) {
        super(context, layoutId);

        teamId = tid;

        api = new CompetitionApi();
        loadData();
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.lv_content);

        // The list and adapter are created with the view, so they already exist when the
        // constructor calls loadData and a reply arrives.
        members = new ArrayList<Members>();
        adapter = new MembersAdapter(getContext(), R.layout.view_team_members_lv_item, members);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The uid and nickname come from the members entry at the tapped position, the
                // same list the adapter shows, and nameType is fixed at 1.
                PersonalHomePageActivity_.intent(getContext()).extra("uid", members.get(position).getUid())
                        .extra("name", members.get(position).getNickname()).extra("nameType", 1).start();
            }
        });
    }

    public void loadData() {
        requestMembers();
    }

    private void requestMembers() {
        if (!lastPageReached) {
            // queryTeamMembers takes no page index, so each call asks for the same data. The results
            // are appended, not replaced.
            api.queryTeamMembers(getContext(), teamId, new HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    TeamMembersResponse teamMemberResponse = JsonUtils.fromJson(responseBody, TeamMembersResponse.class);
                    if (teamMemberResponse.isSuccess()) {
                        TeamMembers teamMembers = teamMemberResponse.getData();
                        members.addAll(teamMembers.getList());

                        if (teamMembers.isLastPage()) {
                            lastPageReached = true;
                        }

                        // Redrawn only on success. On error a toast or the login dialog is shown
                        // and the existing rows stay as they were.
                        adapter.notifyDataSetChanged();
                    } else if (teamMemberResponse.isTokenTimeOut()) {
                        showLoginDialog();
                    } else {
                        ToastUtils.showShort(teamMemberResponse.getMsg());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    BaseView.handleError(error);
                }
            });
        }
    }

}
