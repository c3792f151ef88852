/*
 * Shows a pull-to-refresh, paged list of competitions to a logged-in user, or a login prompt
 * otherwise. updateLoginState picks which view is visible and, when logged in, starts an automatic
 * refresh. The pull handler calls refreshData, which resets paging before calling
 * loadCompetitions, and the list's load-more listener calls loadCompetitions directly. Both paths
 * share pageIndex, lastPage and the competitions list that the adapter wraps. Each successful page
 * is appended to that list, and onFinish redraws it and ends both refresh indicators.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.os.Handler;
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

public class CompetitionListPage extends BaseView implements AdapterView.OnItemClickListener {
    private TextView noLoginView;//未登录提示
    private TextView noGameView;//无赛事提示

    private ListLoadMore competitionList;
    private MyPtrClassicFrameLayout refreshLayout;

    private View footerView;
    private View refreshHeader;

    private CompetitionRequests api = null;

    private List<CompetitionContent> competitions;
    private CompetitionContentAdapter adapter;

    /**
     * pageIndex is the next page to request and starts at 1; it advances only after a page that is
     * not the last, and refreshData puts it back to 1.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private boolean lastPage = false;

    private Handler handler = null;

    /**
     * setupList and updateLoginState use views that are only assigned in initView, so those views
     * must already be set when the super constructor returns.
     */
    public CompetitionListPage(Context context, int layoutId) {
        super(context, layoutId);

        handler = new Handler();

        setupList();
        updateLoginState();
    }

    private void setupList() {
        api = new CompetitionApi();

        competitions = new ArrayList<CompetitionContent>();
        // The adapter wraps the same list instance that loads append to and refreshData clears, so
        // changes appear after notifyDataSetChanged.
        adapter = new CompetitionContentAdapter(getContext(), R.layout.view_participator_attention_lv_item, competitions);
        competitionList.setAdapter(adapter);

        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // With a resistance of 1.7 the header moves slower than the finger, and with a ratio of
        // 1.2 a release starts a refresh only once the header is pulled to 1.2 times its height.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
    }

    @Override
    public void initView(View view) {
        refreshHeader    = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_listview_footer, null);

        noLoginView = view.findViewById(R.id.tv_no_login);
        noGameView = view.findViewById(R.id.tv_no_game);

        competitionList = view.findViewById(R.id.lv_competition);
        refreshLayout = view.findViewById(R.id.rcfl_competition);
    }

    @Override
    public void initData() {
        competitionList.setOnItemClickListener(this);
        // Loads the next page at the current pageIndex; once lastPage is set, it only shows the
        // toast.
        competitionList.setOnRefreshListner(new ListLoadMore.onRefreshListner() {
            @Override
            public void loadMore() {
                loadCompetitions();
            }
        });

        noLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity_.intent(getContext()).start();
            }
        });

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // This runs on each pull check, and the refresh is allowed only when the list
                // content is scrolled to its top.
                ViewUtils.hide(noGameView);
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

    }

    /**
     * 更新登录状态
     */
    public void updateLoginState() {
        // Everything is hidden first, so exactly one of refreshLayout and noLoginView ends up
        // shown, and noGameView stays hidden either way.
        ViewUtils.hide(noLoginView);
        ViewUtils.hide(refreshLayout);
        ViewUtils.hide(noGameView);

        if (UserPrefs.isUserLogin(getContext())) {
            ViewUtils.show(refreshLayout);
            // The refresh is posted with a 100 ms delay rather than run at once; autoRefresh leads
            // to onRefreshBegin and so to refreshData.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 100);
        } else {
            ViewUtils.show(noLoginView);
        }
    }

    /**
     * 往下拉刷新数据
     */
    private void refreshData() {
        // Reset order for a fresh load: page 1, empty list, lastPage cleared. Without clearing
        // lastPage, a refresh after the final page would only show the toast. The list is told at
        // once that it is empty, so a tap or scroll before the reply finds no stale rows.
        pageIndex = 1;
        competitions.clear();
        adapter.notifyDataSetChanged();
        lastPage = false;

        loadCompetitions();
    }

    /**
     * 加载赛事
     */
    private void loadCompetitions() {
        // Past the last page no request is sent, and any footer is taken off, until refreshData
        // clears lastPage.
        if (lastPage) {
            ToastUtils.showShort("已经是最后一页");
            if (competitionList.getFooterViewsCount() > 0) {
                competitionList.removeFooterView(footerView);
            }
            return;
        }

        api.queryAllCompetition(getContext(), pageSize, pageIndex, 1, getActivity().getLoginUid(), new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                ParticipatorResponse participatorResponse = JsonUtils.fromJson(responseBody, ParticipatorResponse.class);
                if (!isFirst()) {
                    setFirst(true);
                }

                if (participatorResponse.isSuccess()) {
                    ViewUtils.show(competitionList);

                    Participator participator = participatorResponse.getData();
                    // Rows are appended, so each load-more page lands below the earlier ones. The
                    // adapter gets setNoData(true) for real rows and setNoData(false) for the
                    // placeholder below.
                    competitions.addAll(participator.getList());
                    adapter.setNoData(true);

                    // After a non-last page the footer is attached and pageIndex advances; for
                    // example, after page 1 of 20 rows the next load asks for page 2.
                    if (participator.isLastPage()) {
                        lastPage = true;
                    } else {
                        competitionList.setLoadMoreView(footerView);
                        pageIndex++;
                    }
                } else if (participatorResponse.getMsg().equals("没有数据")) {
                    // When the message matches that text, one CompetitionContent holding only a
                    // short name is added, so the list shows a single row instead of nothing.
                    CompetitionContent noContent = new CompetitionContent();
                    noContent.setShort_name("(\uff1e\ufe4f\uff1c)暂时没比赛打");
                    competitions.add(noContent);
                    adapter.setNoData(false);
                } else if (participatorResponse.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(participatorResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseView.handleError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Redraws the rows added in onSuccess and ends both the pull-down header and the
                // list's load-more state.
                adapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                competitionList.refreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the shared competitions list, and that row's id is sent as the cid
        // extra.
        CompetitionDetailsActivity_.intent(getContext()).extra("cid", competitions.get(position).getId()).start();
    }
}
