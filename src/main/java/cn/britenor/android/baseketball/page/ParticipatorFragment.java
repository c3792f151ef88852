/*
 * Shows the logged-in user's competitions in a paged list with pull-to-refresh, 20 rows per page.
 * updateView shows the refresh layout only when a user is logged in and starts an automatic
 * refresh 100 ms later. A pull calls resetAndLoad, which clears everything and loads page 1, and
 * the list's load-more callback calls loadPage for later pages. page and isLastPage persist
 * between calls: page advances only after a successful page that is not the last, and once the
 * last page is reached, further loads only show a toast and remove the footer. Tapping a row opens
 * competition details for that row's id.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.CompetitionDetailsActivity_;
import cn.britenor.android.baseketball.activity.LoginActivity_;
import cn.britenor.android.baseketball.adapter.CompetitionContentAdapter;
import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.api.impl.CompetitionApi;
import cn.britenor.android.baseketball.entity.CompetitionContent;
import cn.britenor.android.baseketball.entity.Participator;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.ParticipatorResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.ListLoadMore;
import cn.britenor.android.baseketball.widget.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ParticipatorFragment extends BaseView implements AdapterView.OnItemClickListener {
    private CompetitionRequests participatorRemote = null;
    private ListLoadMore listView;
    private MyPtrClassicFrameLayout refreshLayout;
    private TextView noLoginText;
    private TextView noGameText;
    private View headerView;
    private View footerView;
    private List<CompetitionContent> participators;
    private CompetitionContentAdapter adapter;
    private int pageSize = 20;
    /**
     * The 1-based page the next request will ask for.
     */
    private int page = 1;
    /**
     * Once true, loadPage stops making requests until resetAndLoad clears it.
     */
    private boolean isLastPage = false;

    public ParticipatorFragment(Context context, int layoutId) {
        super(context, layoutId);
        setupAdapter();
    }

    /**
     * Uses listView, refreshLayout and headerView, which initView creates, so initView must have
     * run before the constructor calls this.
     */
    private void setupAdapter() {
        participatorRemote = new CompetitionApi();
        participators = new ArrayList<>();
        adapter = new CompetitionContentAdapter(getContext(), R.layout.view_participator_attention_lv_item, participators);
        listView.setAdapter(adapter);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
    }

    @Override
    public void initView(View view) {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_listview_footer, null);
        listView = view.findViewById(R.id.lv_competition);
        refreshLayout = view.findViewById(R.id.rcfl_competition);
        noLoginText = view.findViewById(R.id.tv_no_login);
        noGameText = view.findViewById(R.id.tv_no_game);
    }

    @Override
    public void initData() {
        listView.setOnRefreshListner(new ListLoadMore.onRefreshListner() {
            @Override
            public void loadMore() {
                // Scrolling to the end loads the next page without resetting.
                loadPage();
            }
        });
        listView.setOnItemClickListener(this);
        noLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity_.intent(getContext()).start();
            }
        });
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The empty-state text is hidden whenever a pull is checked, before deferring to
                // the default test of whether the content is scrolled to the top.
                ViewUtils.hide(noGameText);
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                resetAndLoad();
            }
        });
    }

    public void updateView() {
        ViewUtils.hide(noLoginText);
        ViewUtils.hide(refreshLayout);
        ViewUtils.hide(noGameText);
        if (UserPrefs.isUserLogin(getContext())) {
            ViewUtils.show(refreshLayout);
            // autoRefresh ends up in onRefreshBegin and therefore resetAndLoad, so each
            // login-state update restarts from page 1.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 100);
        } else {
            ViewUtils.show(noLoginText);
        }
    }

    private void resetAndLoad() {
        // page and isLastPage are reset before loading so the request asks for page 1 even after
        // the last page was reached; the list is cleared and the adapter notified so old rows
        // disappear at once.
        page = 1;
        participators.clear();
        adapter.notifyDataSetChanged();
        isLastPage = false;
        loadPage();
    }

    private void loadPage() {
        if (isLastPage) {
            ToastUtils.showShort("已经是最后一页");
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
        } else {
            // Requests page number page with pageSize rows for the logged-in uid.
            participatorRemote.queryAllCompetition(getContext(), pageSize, page, 2, getActivity().getLoginUid(), new HttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    ParticipatorResponse participatorResponse = JsonUtils.fromJson(responseBody, ParticipatorResponse.class);
                    // The BaseView flag is set on the first response and left as it is afterwards.
                    if (!isFirst()) {
                        setFirst(true);
                    }
                    if (participatorResponse.isSuccess()) { //成功
                        Participator participator = participatorResponse.getData();
                        // Rows are appended, not replaced; only resetAndLoad starts the list over.
                        participators.addAll(participator.getList());
                        adapter.setNoData(true);
                        // Example: page 1 is not last, so the footer is attached and page becomes
                        // 2; if page 2 then reports last, isLastPage turns true and page stays 2.
                        if (participator.isLastPage()) {
                            isLastPage = true;
                        } else {
                            listView.setLoadMoreView(footerView);
                            page++;
                        }
                    } else if (participatorResponse.isTokenTimeOut()) {
                        showLoginDialog();
                    } else {
                        // The exact server message "没有数据" is turned into one placeholder row whose
                        // only set field is short_name, with setNoData(false), whereas real data
                        // sets it to true.
                        if (participatorResponse.getMsg().equals("没有数据")) {
                            CompetitionContent competitionContent = new CompetitionContent();
                            competitionContent.setShort_name("暂无关注的赛事");
                            participators.add(competitionContent);
                            adapter.setNoData(false);
                        } else {
                            ToastUtils.showShort(participatorResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    handleError(error);
                }

                @Override
                public void onFinish() {
                    // Runs after either callback, so the adapter is notified and both refresh
                    // indicators end whatever the outcome.
                    super.onFinish();
                    adapter.notifyDataSetChanged();
                    refreshLayout.refreshComplete();
                    listView.refreshComplete();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into participators, the list the adapter displays.
        CompetitionDetailsActivity_.intent(getContext()).
                extra("cid", participators.get(position).getId()).start();
    }
}
