/*
 * Shows one player's statistics for one match, selected by the uid and csid extras. Once the views
 * are bound, initViews creates the request object and loads the data. The success callback keeps
 * the result in statistics and then fills, in order, the match header, the player card, the number
 * grid and a local web page of zone values. The share button reads the same statistics field, so
 * sharing works only after a successful load. Resume and pause report the page to the analytics
 * agent as a pair.
 */
package cn.britenor.android.baseketball.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.PlayerStatisticsRequest;
import cn.britenor.android.baseketball.api.impl.PlayerStatisticsApi;
import cn.britenor.android.baseketball.entity.PlayerStatistics;
import cn.britenor.android.baseketball.response.PlayerStatisticsResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.TimeFormatUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;

/**
 * 球员统计: one player's statistics in one match (csid), with the match header and the player's
 * shooting zones.
 */
@EActivity(R.layout.activity_player_tatistic)
public class PlayerTatisticActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_time)
    TextView timeView;
    @ViewById(R.id.tv_name_left)
    TextView nameLeft;
    @ViewById(R.id.tv_name_right)
    TextView nameRight;
    @ViewById(R.id.tv_score_left)
    TextView score;
    @ViewById(R.id.tv_score_right)
    TextView otherScore;

    @ViewById(R.id.sd_avatar)
    SimpleDraweeView avatar;
    @ViewById(R.id.tv_nickname)
    TextView nicknameView;
    @ViewById(R.id.tv_autograph)
    TextView autographView;

    @ViewById(R.id.tv_goal)
    TextView goal;
    @ViewById(R.id.tv_assist)
    TextView assist;
    @ViewById(R.id.tv_free_throws_shooting)
    TextView freeThrows;
    @ViewById(R.id.tv_shooting_average)
    TextView shootingAverage;
    @ViewById(R.id.tv_p_t)
    TextView pt;
    @ViewById(R.id.tv_front_court)
    TextView frontCourt;
    @ViewById(R.id.tv_backcourt)
    TextView backcourt;
    @ViewById(R.id.tv_st)
    TextView steal;
    @ViewById(R.id.tv_block)
    TextView block;
    @ViewById(R.id.tv_fault)
    TextView fault;
    @ViewById(R.id.tv_illegality)
    TextView illegality;
    @ViewById(R.id.tv_remains)
    TextView remains;
    @ViewById(R.id.tv_illegal)
    TextView illegal;

    @ViewById(R.id.wv_content)
    WebView webView;

    /**
     * Set from the "uid" extra by the generated subclass, and stays 0 when the intent lacks it; it
     * is passed unchanged to the statistics request.
     */
    @Extra
    int uid;
    /**
     * Match id from the "csid" extra, with the same default of 0; together with uid it selects
     * which statistics are requested.
     */
    @Extra
    int csid;

    private PlayerStatisticsRequest statisticsService;
    /**
     * null until the statistics load; share needs them.
     */
    private PlayerStatistics statistics;

    @AfterViews
    void initViews() {
        // The request object is built here, not with the field, so that it exists before
        // loadStatistics, its only user in this class, runs.
        statisticsService = new PlayerStatisticsApi();
        loadStatistics();
    }

    @Click({R.id.iv_back, R.id.iv_share})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A click before the load succeeds, or after it failed, finds statistics still
                // null and only shows a failure toast.
                if (statistics != null) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("url", "http://app.courtstats.example/" + statistics.getUrl());
                    intent.putExtra("title", statistics.getPlayer().getNickname() + "球员统计");
                    intent.putExtra("imageUrl", "http://app.courtstats.example" + UrlUtils.cleanUrl(statistics.getImg()));
                    // The share text is the two team names from the loaded header, joined by VS.
                    intent.putExtra("content", statistics.getHeader().getName() + "VS" + statistics.getHeader().getOrther_name());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("分享失败");
                }
                break;
        }
    }

    private void loadStatistics() {
        statisticsService.requestPlayerStatistics(this, uid, csid, new HttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress shown here is dismissed again in onFinish.
                showProgress(R.string.load_ing);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                PlayerStatisticsResponse response = JsonUtils.fromJson(content, PlayerStatisticsResponse.class);
                // Only a successful response is stored. An expired token opens the login prompt,
                // and any other failure shows the server's message; in both cases statistics keeps
                // its earlier value.
                if (response.isSuccess()) {
                    statistics = response.getData();
                    // The three binders and loadWebView all read statistics, so it must be
                    // assigned before they run.
                    bindHeader(statistics.getHeader());
                    bindPlayer(statistics.getPlayer());
                    bindStatistics(statistics.getList());
                    loadWebView();
                } else if (response.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
                handleNetworkError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

    private void bindHeader(PlayerStatistics.Header header) {
        TextViewUtils.setText(titleView, header.getShort_name());
        TextViewUtils.setText(nameLeft, header.getName());
        TextViewUtils.setText(nameRight, header.getOrther_name());
        // Month and day of the match and the place, separated by one space.
        TextViewUtils.setText(timeView, TimeFormatUtils.formatMonthDay(header.getTime()) + " " + header.getPlace());
        TextViewUtils.setNumber(score, header.getScore());
        TextViewUtils.setNumber(otherScore, header.getOrther_score());
    }

    private void bindPlayer(PlayerStatistics.PlayerInfo player) {
        // The cleaned image path is appended to the host, and the default avatar is passed for all
        // three placeholder arguments.
        FrescoImageLoader.display(avatar, "http://app.courtstats.example/" + UrlUtils.cleanUrl(player.getImg()),
                R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, true);
        TextViewUtils.setText(nicknameView, player.getNickname());
        TextViewUtils.setText(autographView, player.getAutograph());
    }

    private void bindStatistics(PlayerStatistics.PlayerList list) {
        TextViewUtils.setNumber(goal, list.getDefen());
        TextViewUtils.setNumber(assist, list.getZhugong());
        // The three ratio values go through setText, while the counts go through setNumber.
        TextViewUtils.setText(freeThrows, list.getFqmzl());
        TextViewUtils.setText(shootingAverage, list.getTlmzl());
        TextViewUtils.setText(pt, list.getSfmzl());
        TextViewUtils.setNumber(frontCourt, list.getQclb());
        TextViewUtils.setNumber(backcourt, list.getHclb());
        TextViewUtils.setNumber(steal, list.getQiangduan());
        TextViewUtils.setNumber(block, list.getGaimao());
        TextViewUtils.setNumber(fault, list.getShiwu());
        TextViewUtils.setNumber(illegality, list.getFangui());
        TextViewUtils.setNumber(remains, list.getWeiti());
        TextViewUtils.setNumber(illegal, list.getWeili());
    }

    /**
     * Same page and query as the team statistics: eleven zone values in position order 1 to 11,
     * empty where a zone has no data.
     */
    private void loadWebView() {
        // Eleven empty slots keep the joined list at eleven entries and ten commas, even when few
        // zones have data.
        String[] hotValues = {"", "", "", "", "", "", "", "", "", "", ""};
        for (PlayerStatistics.Hot hot : statistics.getHot()) {
            // Integer.valueOf throws NumberFormatException on a non-numeric position, which ends
            // the success callback here. Positions outside 1 to 11 are skipped, and a repeated
            // position keeps the last value seen.
            int position = Integer.valueOf(hot.getPosition());
            if (position >= 1 && position <= 11) {
                // Example: position "3" with value "40%" fills index 2, giving count=,,40%,,,,,,,,
                // in the URL.
                hotValues[position - 1] = hot.getValue();
            }
        }
        // JavaScript is turned on before the page loads, so scripts in the asset page can run and
        // read the count query.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/player_show.html?count=" + TextUtils.join(",", hotValues));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name, so the analytics agent can pair them.
        MobclickAgent.onPageStart("球员统计");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("球员统计");
        MobclickAgent.onPause(this);
    }
}
