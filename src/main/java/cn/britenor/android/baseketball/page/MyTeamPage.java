/*
 * Shows a user's teams as a horizontal strip of badges and names, with that user's performances
 * listed below. loadData and reload both choose between a login prompt and the content. The prompt
 * appears only when this is the personal home page and nobody is logged in; in every other case
 * the content is shown and both teams and performances are requested for userId. Each reply is
 * handled on its own. The team strip is rebuilt from scratch and the performance list is replaced,
 * so repeated loads do not pile up rows. Tapping a team opens its home page, and tapping the
 * prompt opens login.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.LoginActivity_;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity_;
import cn.britenor.android.baseketball.adapter.WheelNextAdapter;
import cn.britenor.android.baseketball.api.PerformanceRequest;
import cn.britenor.android.baseketball.api.impl.MyTeamApi;
import cn.britenor.android.baseketball.api.impl.PerformanceApi;
import cn.britenor.android.baseketball.entity.MyTeam;
import cn.britenor.android.baseketball.entity.WheelNext;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.MyTeamResponse;
import cn.britenor.android.baseketball.response.PerformanceResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.MaxListView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 我的球队
 */
public class MyTeamPage extends BaseView implements View.OnClickListener{

    private HorizontalScrollView scrollView;

    private LinearLayout noLoginView; //未登录提示
    private LinearLayout loginView; //已登录内容
    private LinearLayout contentView; //球队头像

    private MaxListView teamListView;

    /**
     * When false, the login check is skipped and content loads whether or not anyone is logged in.
     */
    private boolean isPersonalHomePage;

    /**
     * Sent with both requests; reload replaces it before making them again.
     */
    private int userId;

    private MyTeamApi myTeamApi;
    private PerformanceRequest performanceApi;

    private List<WheelNext> performances;
    private WheelNextAdapter adapter;

    public MyTeamPage(Context context, int layoutId, int uid, boolean isPersonalHomePage) {
        super(context, layoutId);

        this.isPersonalHomePage = isPersonalHomePage;
        userId = uid;

        myTeamApi = new MyTeamApi();
        performanceApi = new PerformanceApi();

        performances = new ArrayList<WheelNext>();
        adapter = new WheelNextAdapter(getContext(), R.layout.view_wheel_next_lv_item_my,
                performances, uid);

        // teamListView is only assigned in initView, so it must already be set when the super
        // constructor returns.
        teamListView.setAdapter(adapter);

        loadData();
    }

    @Override
    public void initView(View view) {
        scrollView = view.findViewById(R.id.hsv_content);
        noLoginView = view.findViewById(R.id.ll_no_login);
        loginView = view.findViewById(R.id.ll_login);
        contentView = view.findViewById(R.id.ll_content);

        teamListView = view.findViewById(R.id.lv_content);
    }

    @Override
    public void initData() {
        noLoginView.setOnClickListener(this);
    }

    public void loadData() {
        ViewUtils.hide(noLoginView);
        ViewUtils.hide(loginView);

        if (!UserPrefs.isUserLogin(getContext()) && isPersonalHomePage) {
            //没有登录
            ViewUtils.show(noLoginView);
        } else {
            //已登录
            ViewUtils.show(loginView);

            loadPlaceholder();
            loadMyTeams();
            loadPerformance();
        }
    }

    public void reload(int uid) {
        // Stores the new user id first, so both requests that follow go out for that user.
        this.userId = uid;

        ViewUtils.hide(noLoginView);
        ViewUtils.hide(loginView);

        if (!UserPrefs.isUserLogin(getContext()) && isPersonalHomePage) {
            //没有登录
            ViewUtils.show(noLoginView);
        } else {
            //已登录
            ViewUtils.show(loginView);

            loadPlaceholder();
            loadMyTeams();
            loadPerformance();
        }
    }

    private void loadPerformance() {
        performanceApi.requestPerformance(getContext(), 1000, 1, userId, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                PerformanceResponse pr = JsonUtils.fromJson(responseBody, PerformanceResponse.class);
                if (pr.isSuccess()) {
                    // The reply replaces the whole list, so the list shows only the latest reply's
                    // entries.
                    performances.clear();
                    performances.addAll(pr.getData().getList());
                    adapter.notifyDataSetChanged();
                } else if (pr.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(pr.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseView.handleError(error);
            }
        });
    }

    private void loadMyTeams() {
        myTeamApi.requestMyTeam(getContext(), 1000, userId, new HttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                MyTeamResponse myTeamResponse = JsonUtils.fromJson(responseBody, MyTeamResponse.class);
                // The message is logged for every reply. When isSuccess is false nothing else
                // happens, and the strip keeps what it showed before.
                LogUtils.info(myTeamResponse.getMsg());
                if (myTeamResponse.isSuccess()) {
                    MyTeam myTeam = myTeamResponse.getData();

                    // Cleared first so that only this reply's teams appear, one inflated item per
                    // team in list order.
                    contentView.removeAllViews();

                    for (int i = 0; i < myTeam.getList().size(); i++) {
                        MyTeam.TeamList teamList = myTeam.getList().get(i);
                        View view = View.inflate(getContext(), R.layout.view_team_hsv_item, null);
                        SimpleDraweeView sdv_content = view.findViewById(R.id
                                .sdv_content);
                        // The badge path is cleaned by UrlUtils and prefixed with a fixed server
                        // base before Fresco loads it.
                        FrescoImageLoader.display(sdv_content, "http://server.example/" + UrlUtils
                                .cleanUrl(teamList.getBadge()));
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        TextViewUtils.setText(tv_content, teamList.getShort_name());
                        // The team is kept as the view's tag, so the click handler reads the right
                        // team back from the clicked view and passes its tid and short name as
                        // extras.
                        view.setTag(teamList);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyTeam.TeamList teamList1 = (MyTeam.TeamList) v.getTag();
                                TeamHomePageActivity_.intent(getContext()).extra("tid", teamList1.getTid()).extra("teamName", teamList1.getShort_name()).start();
                            }
                        });
                        contentView.addView(view);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                BaseView.handleError(error);
            }
        });
    }

    private void loadPlaceholder() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the login prompt registers this listener, so this is the only case handled.
            case R.id.ll_no_login:
                LoginActivity_.intent(getContext()).start();
                break;
        }
    }
}
