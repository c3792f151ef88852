/*
 * Lists competitions page by page and opens a competition's details when a row is tapped. The
 * constructor runs setupList after super(...), which configures the refresh layout and binds an
 * adapter to the competitions list; initData registers the item, pull and load-more listeners.
 * refreshFromStart and load-more both go through loadNextPage, which shares page, lastPageReached
 * and the list with its reply handler. The constructor sends no request; loading begins with
 * startAutoRefresh or a user pull.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.CompetitionDetailsActivity_;
import cn.britenor.android.baseketball.adapter.CompetitionBannerAdapter;
import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.api.impl.CompetitionApi;
import cn.britenor.android.baseketball.entity.CompetitionContent;
import cn.britenor.android.baseketball.entity.Participator;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.ParticipatorResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.widget.ListLoadMore;
import cn.britenor.android.baseketball.widget.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 参与赛事
 */
public class ParticipatorTypePage extends BaseView implements AdapterView.OnItemClickListener {

    /**
     * Both are inflated in initView with no parent. headerView goes to the refresh layout, and
     * footerView is attached to the list by setLoadMoreView.
     */
    private View headerView, footerView;
    private ListLoadMore listView;
    private MyPtrClassicFrameLayout refreshLayout;
    private List<CompetitionContent> competitions;
    private CompetitionBannerAdapter adapter;

    /**
     * Assigned in setupList. Its = null initializer runs before the constructor body continues
     * past super(...), so it doesn't overwrite that assignment.
     */
    private CompetitionRequests dataService = null;

    /**
     * pageSize is sent with each request. page is the next page to ask for, starting at 1.
     */
    private int pageSize = 20;
    private int page = 1;
    private boolean lastPageReached = false;

    public ParticipatorTypePage(Context context, int layoutId) {
        super(context, layoutId);
        // Must come after super(...): setupList dereferences listView and refreshLayout, which
        // only initView assigns.
        setupList();
    }

    private void setupList() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setHeaderView(headerView);
        dataService = new CompetitionApi();
        competitions=new ArrayList<>();
        adapter=new CompetitionBannerAdapter(getContext(),R.layout.view_participator_lv_item,competitions);
        // The adapter shares the competitions instance, so later clears and additions only need a
        // notify.
        listView.setAdapter(adapter);
        //下拉刷新
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
    }

    @Override
    public void initView(View view) {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_listview_footer, null);
        listView= view.findViewById(R.id.lv_competition);
        refreshLayout= view.findViewById(R.id.rcfl_competition);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list cannot scroll further up, so dragging down in
                // the middle of the list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshFromStart();
            }
        });
        listView.setOnRefreshListner(new ListLoadMore.onRefreshListner() {
            public void loadMore() {
                //加载下一页数据
                loadNextPage();
            }
        });
    }

    public void startAutoRefresh() {
        // autoRefresh runs from the view's queue 100 ms later, not during this call, and it goes
        // through the pull handler into refreshFromStart.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    //从头开始刷新
    private void refreshFromStart() {
        // Paging is reset before the request. The list is told at once that it is empty, so a tap
        // or scroll before the reply finds no stale rows; onFinish redraws it whatever happens.
        page = 1;
        competitions.clear();
        adapter.notifyDataSetChanged();
        lastPageReached = false;
        loadNextPage();
    }

    //加载下页(下拉刷新，上拉加载都调用这个方法)
    private void loadNextPage() {
        // After the last page, load-more does nothing until a refresh clears the flag. The footer
        // set by an earlier page is removed once the last page arrives.
        if (!lastPageReached) {
            // This is the same call as in ParticipatorListPage, except that it passes 3 where that
            // class passes 4.
            // A reply for a page asked before a pull started over is dropped, so it neither
            // lands after the new first page nor moves page on.
            final int requested = page;
            dataService.queryAllCompetition(getContext(), pageSize, page, 3, new HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (requested != page) {
                        return;
                    }
                    ParticipatorResponse participatorResponse = JsonUtils.fromJson(responseString, ParticipatorResponse.class);
                    // The first reply that passes the stale check sets the base class's first
                    // flag, whatever the server result.
                    if (!isFirst()) {
                        setFirst(true);
                    }
                    if (participatorResponse.isSuccess()) {
                        Participator participator = participatorResponse.getData();
                        competitions.addAll(participator.getList());
                        //判断是否是最后一页
                        if (participator.isLastPage()) {
                            lastPageReached = true;
                            listView.removeFooterView(footerView);
                        } else {
                            listView.setLoadMoreView(footerView);
                            // The only place page grows. For example, pages 1 and 2 arriving as
                            // non-last leave page at 3 for the next load-more; an error reply
                            // leaves page as it was.
                            page++;
                        }
                    } else if (participatorResponse.isTokenTimeOut()){
                        showLoginDialog();
                    } else {
                        ToastUtils.showShort(participatorResponse.getMsg());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    handleError(throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs for every reply handled here, stale or not, so the list redraw and the
                    // end of both loading indicators don't depend on success.
                    adapter.notifyDataSetChanged();
                    refreshLayout.refreshComplete();
                    listView.refreshComplete();
                }
            });
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes competitions directly. No header is added to the list, so row positions
        // match list indexes.
        CompetitionDetailsActivity_.intent(getContext()).extra("cid",competitions.get(position).getId()).start();
    }
}
