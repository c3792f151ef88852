/*
 * Shows the match schedule of one round of one competition in a pull-to-refresh list. The
 * constructor binds the adapter to the schedules list, sets up the refresh frame and schedules an
 * automatic refresh. That refresh reaches the pull handler set in initData, which calls refresh();
 * refresh() empties the list and calls loadPage(). A successful reply appends all returned rows at
 * once and sets loaded. From then on, load-more calls only show the last-page toast, until the
 * next pull clears the flag.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.ScheduleAdapter;
import cn.britenor.android.baseketball.api.CompetitionScheduleRequest;
import cn.britenor.android.baseketball.api.impl.CompetitionScheduleApi;
import cn.britenor.android.baseketball.entity.WheelNext;
import cn.britenor.android.baseketball.response.CompetitionScheduleResponse;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.widget.ListLoadMore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The list state is schedules plus loaded: schedules holds every row shown, and loaded turns true
 * after the first successful reply for the current pull.
 */
public class ScheduleView extends BaseView {


    //下拉刷新
    private PtrClassicFrameLayout refreshLayout;

    //尾部控件
    private View footerView;

    //头部控件
    private View headerView;

    //列表
    private ListLoadMore listView;

    //每页大小
    private int pageSize = 20;

    //页号
    private int page = 1;

    //是否加载
    private boolean loaded = false;

    //适配器
    private ScheduleAdapter scheduleAdapter;

    //请求服务
    private CompetitionScheduleRequest scheduleService;

    //赛程数据
    private List<WheelNext> schedules;

    //轮次id
    private int roundId;

    //比赛id
    private  int competitionId;

    /**
     * crid becomes roundId and cid becomes competitionId, and both go into every schedule request.
     * listView and refreshLayout are used below but not assigned in this constructor; initView is
     * where they are found, so they must already be set when super returns.
     */
    public ScheduleView(Context context, int contentViewId, int crid,int cid) {
        super(context, contentViewId);
        this.roundId=crid;
        this.competitionId=cid;
        this.scheduleService = new CompetitionScheduleApi();
        this.schedules = new ArrayList<>();
        // The adapter is built over schedules itself, so rows change only through clear or addAll
        // on that same list followed by notifyDataSetChanged.
        this.scheduleAdapter = new ScheduleAdapter(getContext(), R.layout.view_wheel_next_lv_item, schedules);
        listView.setAdapter(scheduleAdapter);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // With resistance 1.7, a 170 px drag moves the header about 100 px. It must be pulled to
        // 1.2 times its own height before a release starts a refresh.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        // The first load goes through the refresh frame, so it takes the same path as a manual
        // pull.
        autoRefresh();

    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果有事件，设置事件
            }
        });
        // Load-more calls loadPage directly, without going through refresh(), so page and loaded
        // keep their values. After one successful load it always lands in the last-page branch.
        listView.setOnRefreshListner(new ListLoadMore.onRefreshListner() {

            @Override
            public void loadMore() {
                loadPage();
            }
        });
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list content cannot scroll further up, that is,
                // when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This runs both for a manual pull and for the delayed autoRefresh.
                refresh();
            }
        });

    }

    private void refresh() {
        // Resets the last-page flag and empties schedules, so the next load starts over. schedules
        // is only cleared and appended, never reassigned. The list is told at once that it is
        // empty, so a tap or scroll before the reply, or after a failed one, finds no stale rows.
        page = 1;
        schedules.clear();
        scheduleAdapter.notifyDataSetChanged();
        loaded = false;
        loadPage();
    }

    /**
     * 加载数据
     */
    private void loadPage() {
        // Once loaded is true no request is sent, because the reply already carried the whole
        // list.
        if (loaded) {
            ToastUtils.showShort("已经是最后一页");
            // The footer is removed only when the list has one, so repeated calls do nothing more
            // than show the toast.
            if (listView.getFooterViewsCount()> 0) {
                listView.removeFooterView(footerView);
            }
        } else {
            // Arguments go in the order competitionId, then roundId. The callbacks below update
            // the shared schedules list and both refresh widgets.
            scheduleService.requestCompetitionSchedule(getContext(), competitionId,roundId, new HttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    CompetitionScheduleResponse csr = JsonUtils.fromJson(responseString, CompetitionScheduleResponse.class);
                    // The first flag is set after any parsed reply, whether or not the server
                    // reports success.
                    if (!isFirst()) {
                        setFirst(true);
                    }
                    if (csr.isSuccess()) {
                        // Rows are appended, not replaced, so the earlier clear in refresh() is
                        // what keeps a pull from doubling the list.
                        schedules.addAll(csr.getData().getList());
                        loaded = true;
                        scheduleAdapter.notifyDataSetChanged();
                    } else {
                        // On an error reply the list stays as it is and loaded stays false, so the
                        // next load-more sends the request again.
                        if (csr.isTokenTimeOut()) {
                            showLoginDialog();
                        } else {
                            ToastUtils.showShort(csr.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    BaseView.handleError(throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Both the pull header and the list's load-more state are closed here,
                    // whichever of the two started the load.
                    refreshLayout.refreshComplete();
                    listView.refreshComplete();
                }
            });
        }
    }


    @Override
    public void initView(View viewParent) {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_listview_footer, null);
        listView = viewParent.findViewById(R.id.lv_content);
        refreshLayout = viewParent.findViewById(R.id.rcfl_content);
    }
    /**
     * 加载数据
     */
    public void autoRefresh() {
        // The call runs on the UI thread 100 ms later, after the constructor has returned, rather
        // than inside it.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100L);
    }
}
