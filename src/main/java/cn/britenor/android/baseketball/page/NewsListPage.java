/*
 * Shows a paged news list for one competition, with pull-to-refresh and load-more. A pull, or the
 * auto-refresh posted from the constructor, runs refreshFromStart, which resets paging and clears
 * the list; load-more runs loadNextPage. Both share page, lastPageReached and items. Each reply is
 * checked against the page it was sent for before its rows are appended, and onFinish ends both
 * the pull header and the list's load-more state. Tapping a row opens the details screen with that
 * row's fields as extras.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.NewsDetailsActivity_;
import cn.britenor.android.baseketball.adapter.NewsAdapter;
import cn.britenor.android.baseketball.api.CompetitionNewsRequest;
import cn.britenor.android.baseketball.api.impl.CompetitionNewsApi;
import cn.britenor.android.baseketball.entity.News;
import cn.britenor.android.baseketball.entity.NewsContent;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.NewsResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.widget.ListLoadMore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Description: 资讯列表
 */
public class NewsListPage extends BaseView {

    ListLoadMore listView;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Both are inflated in initView with no parent. headerView becomes the pull header, and
     * footerView is attached to the list as the load-more view.
     */
    private View headerView, footerView;

    /**
     * pageSize is sent with each request. page is the next page to ask for, starting at 1, and it
     * moves on only after a reply that is not the last page.
     */
    private int pageSize = 20;
    private int page = 1;
    /**
     * Once set, loadNextPage sends no request until refreshFromStart clears it.
     */
    private boolean lastPageReached = false;

    private int competitionId;

    private CompetitionNewsRequest dataService;

    private List<NewsContent> items;

    private NewsAdapter adapter;

    public NewsListPage(Context context, int layoutId, int cid) {
        super(context, layoutId);
        competitionId = cid;
        dataService = new CompetitionNewsApi();
        items = new ArrayList<>();
        adapter = new NewsAdapter(getContext(), R.layout.fragment_news_lv_item, items);
        listView.setAdapter(adapter);
        // These use headerView, listView and refreshLayout from initView, and they are set before
        // startAutoRefresh so the first automatic pull already uses them.
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // Pull feel: resistance 1.7, and a pull past 1.2 times the header height starts a refresh.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        startAutoRefresh();
    }

    @Override
    public void initView(View view) {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_listview_footer, null);
        listView = view.findViewById(R.id.lv_content);
        refreshLayout = view.findViewById(R.id.rcfl_news);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every extra reads the same row by position. position indexes items directly,
                // which matches because the header view is added to the refresh layout, not to the
                // list.
                NewsDetailsActivity_.intent(getContext())
                        .extra("id", items.get(position).getId())
                        .extra("image", UrlUtils.cleanUrl(items.get(position).getThumbnail()))
                        .extra("url", items.get(position).getUrl())
                        .extra("title", items.get(position).getTitle())
                        .extra("data", items.get(position).getCreate_time())
                        .extra("average", items.get(position).getAuthor())
                        .extra("content", items.get(position).getContext())
                        .start();
            }
        });
        listView.setOnRefreshListner(new ListLoadMore.onRefreshListner() {
            @Override
            public void loadMore() {
                loadNextPage();
            }
        });
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list cannot scroll further up, so dragging down
                // in the middle of the list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshFromStart();
            }
        });
    }

    public void startAutoRefresh() {
        // autoRefresh runs from the view's queue 100 ms later, not inside the constructor, and it
        // reaches refreshFromStart through the pull handler.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    //从头开始刷新
    private void refreshFromStart() {
        // Resetting page to 1 also makes any reply still in flight for a later page fail its
        // requestedPage check.
        page = 1;
        // The list is cleared and redrawn empty now, so no stale row stays if the request fails.
        items.clear();
        adapter.notifyDataSetChanged();
        lastPageReached = false;
        loadNextPage();
    }

    //加载下页
    private void loadNextPage() {
        if (lastPageReached) {
            ToastUtils.showShort("已经是最后一页");
            // The footer count guards the removal; footerView is the only footer this class adds.
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
        } else {
            // Captured so the reply can tell whether page changed while it was out. For example, a
            // request goes out with page 3, a pull resets page to 1, and the reply sees 3 != 1 and
            // returns without adding rows.
            final int requestedPage = page;
            dataService.requestCompetitionNews(getContext(), pageSize, page, competitionId, new HttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtils.info(responseString);
                    NewsResponse newsResponse = JsonUtils.fromJson(responseString, NewsResponse.class);
                    if (requestedPage != page) {
                        // A refresh started over from page 1 while this page was out.
                        return;
                    }
                    if (newsResponse.isSuccess()) {
                        News news = newsResponse.getData();
                        items.addAll(news.getList());
                        //判断是否是最后一页
                        if (news.isLastPage()) {
                            lastPageReached = true;
                        } else {
                            listView.setLoadMoreView(footerView);
                            // The only place page grows. An error or server-failure reply leaves
                            // it unchanged, so the next load-more asks for the same page again.
                            page++;
                        }
                        // A successful response redraws the list with its new rows. On failure or
                        // a server error, the list stays as it was (empty after a refresh).
                        adapter.notifyDataSetChanged();
                    } else if (newsResponse.isTokenTimeOut()) {
                        showLoginDialog();
                    } else {
                        ToastUtils.showShort(newsResponse.getMsg());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    handleError(throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    refreshLayout.refreshComplete();
                    listView.refreshComplete();
                }
            });
        }

    }


}
