/*
 * Shows the news tab: a pull-to-refresh list of news items under a three-image banner pager, with
 * clicks that open search, a banner's link or an item's details. A refresh resets paging, then
 * requests the banner data and page 1 side by side. Later pages load when the list asks for more,
 * and responses for pages requested before a refresh are dropped. The banner advances itself
 * through a Handler message that reschedules itself; onPause stops it and onResume restarts it
 * once a banner exists.
 */
package cn.britenor.android.baseketball.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.BannerPagerAdapter;
import cn.britenor.android.baseketball.adapter.NewsAdapter;
import cn.britenor.android.baseketball.activity.MainActivity;
import cn.britenor.android.baseketball.activity.NewsDetailsActivity_;
import cn.britenor.android.baseketball.activity.SearchActivity_;
import cn.britenor.android.baseketball.activity.StartScreenDetailsActivity_;
import cn.britenor.android.baseketball.api.NewsInfoRequest;
import cn.britenor.android.baseketball.api.NewsAdRequest;
import cn.britenor.android.baseketball.api.impl.NewsAdApi;
import cn.britenor.android.baseketball.api.impl.NewsInfoApi;
import cn.britenor.android.baseketball.entity.News;
import cn.britenor.android.baseketball.entity.NewsContent;
import cn.britenor.android.baseketball.entity.NewsHead;
import cn.britenor.android.baseketball.fragment.base.BaseFragment;
import cn.britenor.android.baseketball.response.NewsHeadResponse;
import cn.britenor.android.baseketball.response.NewsResponse;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.widget.ListLoadMore;
import cn.britenor.android.baseketball.widget.MyPtrClassicFrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 新闻
 */
@EFragment(R.layout.fragment_news)
public class NewsFragment extends BaseFragment {

    /**
     * Bound by view id before initViews runs; initViews adds the banner header and the adapter to
     * it.
     */
    @ViewById(R.id.lv_news)
    ListLoadMore newsList;

    @ViewById(R.id.rcfl_news)
    MyPtrClassicFrameLayout refreshLayout;

    /**
     * Adapter over newsItems; notifyDataSetChanged is called after each change to that list.
     */
    private NewsAdapter newsAdapter;

    private BannerPagerAdapter headAdapter;

    /**
     * Shared by the adapter and the click handler; only refreshData clears it and only
     * loadNewsPage adds to it.
     */
    private List<NewsContent> newsItems;

    private List<View> headViews;

    private ViewPager headPager;

    private MainActivity mainActivity;

    /**
     * Created in initViews; used by refreshData to fetch the banner entries.
     */
    private NewsAdRequest headApi;

    private LinearLayout redDots;
    private LinearLayout indicatorLayout;
    private ImageView whiteDot;

    /* Pull to refresh */
    private View refreshHeader;
    private View loadMoreFooter;

    private NewsInfoRequest newsApi;

    /**
     * pageSize items are requested per call; page is the 1-based number of the next page to
     * request.
     */
    private int pageSize = 20;
    private int page = 1;

    /**
     * Set once the server marks a page as last; from then on loadNewsPage does nothing until
     * refreshData clears it.
     */
    private boolean noMoreData = false;

    /**
     * switchWhat is the Handler message code for one banner step; autoScrollDelay is the gap
     * between steps in milliseconds.
     */
    private final int switchWhat = 1;
    private final int autoScrollDelay = 5000;

    /**
     * Every object is built in initViews, after the views are bound, not here.
     */
    public NewsFragment() {
        newsAdapter = null;
        headAdapter = null;
        newsItems = null;
        headViews = null;
        newsApi = null;
    }

    /**
     * Order matters here. initHeadPager sets mainActivity and adds the list header before
     * setAdapter. setupRefresh only posts the first refresh, so newsItems and newsAdapter exist
     * before refreshData clears them 100 ms later.
     */
    @AfterViews
    void initViews() {
        refreshHeader = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_header, null);
        loadMoreFooter = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_listview_footer, null);

        newsApi = new NewsInfoApi();
        headApi = new NewsAdApi();
        initHeadPager();
        setupRefresh();
        newsItems = new ArrayList<>();
        newsAdapter = new NewsAdapter(getContext(), R.layout.fragment_news_lv_item, newsItems);
        newsList.setAdapter(newsAdapter);
    }

    private void setupRefresh() {
        // The list calls loadMore when it wants the next page, which appends through loadNewsPage.
        newsList.setOnRefreshListner(new ListLoadMore.onRefreshListner() {
            @Override
            public void loadMore() {
                loadNewsPage();
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list content can be pulled down, so scrolling
                // inside the list is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // 允许页面加载完毕之后自动下拉刷新
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Resets paging and clears the list first, so the page-1 response from loadNewsPage lands in
     * an empty list.
     */
    private void refreshData() {
        page = 1;
        newsItems.clear();
        newsAdapter.notifyDataSetChanged();
        noMoreData = false;
        // A failed banner request is ignored, so the banner shown before stays in place.
        headApi.requestNewsAd(mainActivity, 2, 0, new HttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                LogUtils.info(responseBody);
                NewsHeadResponse newsHeadResponse = JsonUtils.fromJson(responseBody, NewsHeadResponse.class);
                // Reads entries 0 to 2 of the data list, so it needs at least three banner
                // entries.
                if (newsHeadResponse.isSuccess()) {
                    headViews = new ArrayList<>();
                    final NewsHead newsHead = newsHeadResponse.getData();

                    for (int i = 0; i < 3; i++) {
                        View itemView = View.inflate(mainActivity, R.layout.news_listview_head_item, null);
                        SimpleDraweeView sdv_content = itemView.findViewById(R.id.sdv_content);

                        FrescoImageLoader.display(sdv_content,
                                "http://images.sample-host.example/" + UrlUtils.cleanUrl(newsHead.getDataList().get(i).getImg()),
                                R.mipmap.default_news,
                                R.mipmap.default_news,
                                R.mipmap.default_news,
                                false,
                                ScalingUtils.ScaleType.FIT_XY);

                        headViews.add(itemView);

                        // The index is kept on the view so the click handler can find its entry in
                        // the data list.
                        itemView.setTag(i);

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int position = (int) v.getTag();
                                StartScreenDetailsActivity_.intent(mainActivity)
                                        .extra("url", newsHead.getDataList().get(position).getUrl())
                                        .start();
                            }
                        });
                    }

                    // Each successful refresh builds new banner views and a new adapter in place
                    // of the old ones.
                    headAdapter = new BannerPagerAdapter(headViews);
                    headPager.setAdapter(headAdapter);
                    headPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            // The white dot slides by left padding; each step equals the dot's
                            // width plus the 6dp margin initDots puts between dots. For example, a
                            // 12px dot at density 2 gives 24px, and page 500 (500 % 3 = 2) gets
                            // 48px of padding.
                            whiteDot.measure(0, 0);
                            int distance = (int) (whiteDot.getMeasuredWidth() + 6 * mainActivity.getDensity());
                            indicatorLayout.setPadding((position % 3) * distance, 0, 0, (int) (10 * mainActivity.getDensity()));
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // 498 is a multiple of 3, so position % 3 in onPageSelected places the
                    // indicator on the first dot.
                    headPager.setCurrentItem(498);
                    scheduleAutoScroll(autoScrollDelay);
                }
            }

        });
        // Requested without waiting for the banner, so the two responses can arrive in either
        // order.
        loadNewsPage();

    }

    private void loadNewsPage() {
        if (!noMoreData) {
            // Captured so a response can be matched against page when it arrives. If page 3 is out
            // and a refresh resets page to 1, the reply for page 3 is dropped.
            final int requestedPage = page;
            newsApi.requestNewsInfo(getActivity(), pageSize, page, new HttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    BaseFragment.handleRequestFailure(error);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                    NewsResponse newsResponse = JsonUtils.fromJson(responseBody, NewsResponse.class);
                    if (requestedPage != page) {
                        // A refresh started over from page 1 while this page was out.
                        return;
                    }
                    if (newsResponse.isSuccess()) {
                        News news = newsResponse.getData();
                        // Appends rather than replaces, so pages build up in the order their
                        // responses are accepted.
                        newsItems.addAll(news.getList());
                        if (news.isLastPage()) {
                            noMoreData = true;
                            newsList.removeFooterView(loadMoreFooter);
                        } else {
                            // Only on a page that is not last does page advance and the load-more
                            // footer stay attached.
                            newsList.setLoadMoreView(loadMoreFooter);
                            page++;
                        }
                        newsAdapter.notifyDataSetChanged();
                    } else {
                        // An expired token goes to onTokenTimeOut; any other server error shows
                        // its message.
                        if (newsResponse.isTokenTimeOut()) {
                            onTokenTimeOut();
                        } else {
                            ToastUtils.showShort(newsResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends both the pull-to-refresh header and the list's load-more state.
                    refreshLayout.refreshComplete();
                    newsList.refreshComplete();
                }
            });
        }
    }


    @Click(R.id.iv_seek)
    void onSearchClick(View view) {
        SearchActivity_.intent(getActivity()).start();
    }

    @ItemClick(R.id.lv_news)
    void onNewsItemClick(int position) {
        // position 0 is the list header, positions past the items belong to the footer
        if (position < 1 || position > newsItems.size()) {
            return;
        }
        // position - 1 skips the banner header, so position 1 opens newsItems[0]; the extras carry
        // that item's fields under the keys the details screen reads.
        NewsDetailsActivity_
                .intent(mainActivity)
                .extra("id", newsItems.get(position - 1).getId())
                .extra("image", UrlUtils.cleanUrl(newsItems.get(position - 1).getThumbnail()))
                .extra("url", newsItems.get(position - 1).getUrl())
                .extra("title", newsItems.get(position - 1).getTitle())
                .extra("data", newsItems.get(position - 1).getCreate_time())
                .extra("average", newsItems.get(position - 1).getAuthor())
                .extra("content", newsItems.get(position - 1).getContext())
                .extra("remark", newsItems.get(position - 1).getRemark())
                .start();
    }

    private void initHeadPager() {
        // mainActivity must be set here, before refreshData uses it to inflate banner items and
        // read the density.
        mainActivity = (MainActivity) getActivity();
        View view = View.inflate(mainActivity, R.layout.news_listview_head, null);
        // Added as the list's first row, which is why item positions are offset by one.
        newsList.addHeaderView(view);

        initDots(view);

        headPager = view.findViewById(R.id.vp_head);
        // Keeps the banner's aspect ratio: at a screen width of 1080px the pager is 615px tall.
        int height = (int) (getScreenWidth() * 0.57);
        ViewGroup.LayoutParams params = headPager.getLayoutParams();
        params.height = height;
        headPager.setLayoutParams(params);
    }

    private void initDots(View view) {
        redDots = view.findViewById(R.id.ll_red);
        indicatorLayout = view.findViewById(R.id.ll_white);
        whiteDot = view.findViewById(R.id.iv_white);

        // Builds three fixed dots to match the three banner pages.
        for (int i = 0; i < 3; i++) {
            ImageView iv_red = new ImageView(getContext());
            iv_red.setImageResource(R.mipmap.point_white);
            redDots.addView(iv_red);

            // Only the first two dots get a right margin, so the row has a gap between dots and
            // none at the end.
            if (i < 2) {
                // The cast holds because the dot has just been added to a LinearLayout.
                LinearLayout.LayoutParams paramsRed = (LinearLayout.LayoutParams) iv_red
                        .getLayoutParams();
                paramsRed.setMargins(0, 0, (int) (6 * mainActivity.getDensity()), 0);
                iv_red.setLayoutParams(paramsRed);
            }
        }

    }

    /**
     * Each tick advances the banner and schedules the next one. This loops every autoScrollDelay
     * until the message is removed, as onPause does; onResume starts it again.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case switchWhat:
                    scrollToNextPage();
                    scheduleAutoScroll(autoScrollDelay);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removes any pending tick first, so calls from refreshData and onResume never leave two ticks
     * queued.
     */
    private void scheduleAutoScroll(long delayTimeInMills) {
        autoScrollHandler.removeMessages(switchWhat);
        autoScrollHandler.sendEmptyMessageDelayed(switchWhat, delayTimeInMills);
    }

    private void scrollToNextPage() {
        int current = headPager.getCurrentItem();
        // Wraps to 0 at Integer.MAX_VALUE instead of overflowing to a negative index.
        if (current == Integer.MAX_VALUE) {
            current = 0;
        } else {
            current = current + 1;
        }
        headPager.setCurrentItem(current);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新闻");
        // Restarts only after a banner has loaded; before that, refreshData starts the first tick.
        if (headAdapter != null) {
            scheduleAutoScroll(autoScrollDelay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the fragment is paused, so the banner does not move in the
        // background.
        autoScrollHandler.removeMessages(switchWhat);
        MobclickAgent.onPageEnd("新闻");
    }
}
