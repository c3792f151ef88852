/*
 * Shows side-by-side statistics for the two teams of the competition named by the csid extra.
 * After the views are bound, initViews builds four player lists with their adapters and calls
 * loadStatistics. That request's handler fills the header, the paired stat rows, the player rows
 * and eleven hot-zone values per team. bindStatistics highlights one cell of every stat pair. The
 * hot-zone values wait in fields until the request finishes, when loadWebViews hands them to a
 * bundled HTML page in two WebViews. The share and team-icon clicks read the header and share
 * fields, so until a successful response they see the defaults set in initViews.
 */
package cn.britenor.android.baseketball.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.PlayerLeftAdapter;
import cn.britenor.android.baseketball.adapter.PlayerRightAdapter;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.api.Marker;
import cn.britenor.android.baseketball.api.impl.CompetitionApi;
import cn.britenor.android.baseketball.api.impl.PlaceholderApi;
import cn.britenor.android.baseketball.entity.BasKetballTeamData;
import cn.britenor.android.baseketball.entity.Header;
import cn.britenor.android.baseketball.entity.Hot;
import cn.britenor.android.baseketball.entity.Player;
import cn.britenor.android.baseketball.response.TeamStaticsResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.TimeFormatUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;
import cn.britenor.android.baseketball.utils.image.UrlUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.widget.MaxListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_team_statistics)
public class TeamStatisticsActivity extends BaseActivity {

    /**
     * The TextViews below come in left/right pairs, one pair per stat row and one cell per team.
     * bindStatistics fills both cells from statsLeft and statsRight, then gives exactly one cell
     * of each pair the highlight background. Nothing in this class clears a highlight again.
     */
    @ViewById(R.id.tv_shooting_average_right)
    TextView shootingAverageRight;
    @ViewById(R.id.tv_p_t_left)
    TextView ptLeft;
    @ViewById(R.id.tv_p_t_right)
    TextView ptRight;
    @ViewById(R.id.tv_front_court_left)
    TextView frontCourtLeft;
    @ViewById(R.id.tv_front_court_right)
    TextView frontCourtRight;
    @ViewById(R.id.tv_backcourt_left)
    TextView backcourtLeft;
    @ViewById(R.id.tv_backcourt_right)
    TextView backcourtRight;
    @ViewById(R.id.tv_st_left)
    TextView stealLeft;
    @ViewById(R.id.tv_st_right)
    TextView stealRight;
    @ViewById(R.id.tv_block_left)
    TextView blockLeft;
    @ViewById(R.id.tv_block_right)
    TextView blockRight;
    @ViewById(R.id.tv_fault_left)
    TextView faultLeft;
    @ViewById(R.id.tv_fault_right)
    TextView faultRight;
    @ViewById(R.id.tv_illegality_left)
    TextView illegalityLeft;
    @ViewById(R.id.tv_illegality_right)
    TextView illegalityRight;
    @ViewById(R.id.tv_remains_left)
    TextView remainsLeft;
    @ViewById(R.id.tv_remains_right)
    TextView remainsRight;
    @ViewById(R.id.tv_illegal_left)
    TextView illegalLeft;
    @ViewById(R.id.tv_illegal_right)
    TextView illegalRight;
    @ViewById(R.id.tv_team_left)
    TextView teamLeft;
    @ViewById(R.id.tv_team_right)
    TextView teamRight;
    /**
     * Each WebView shows the bundled player_show.html page for one team. loadWebViews fills in
     * that team's eleven hot-zone values.
     */
    @ViewById(R.id.wv_left)
    WebView webViewLeft;
    @ViewById(R.id.wv_right)
    WebView webViewRight;
    @ViewById(R.id.iv_icon_left)
    ImageView iconLeft;
    @ViewById(R.id.iv_icon_right)
    ImageView iconRight;
    @ViewById(R.id.iv_left)
    ImageView imageLeft;
    @ViewById(R.id.iv_right)
    ImageView imageRight;

    @ViewById
    MaxListView playerListA;
    @ViewById
    MaxListView playerListB;
    @ViewById
    MaxListView playerListC;
    @ViewById
    MaxListView playerListD;

    @ViewById
    TextView score;
    @ViewById
    TextView otherScore;

    @ViewById
    ScrollView scrollView;

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_time)
    TextView timeView;

    @ViewById
    SimpleDraweeView badgeLeft;
    @ViewById
    SimpleDraweeView badgeRight;
    @ViewById(R.id.tv_name_left)
    TextView nameLeft;
    @ViewById(R.id.tv_name_right)
    TextView nameRight;
    @ViewById(R.id.tv_goal_left)
    TextView goalLeft;
    @ViewById(R.id.tv_goal_right)
    TextView goalRight;
    @ViewById(R.id.tv_assist_left)
    TextView assistLeft;
    @ViewById(R.id.tv_assist_right)
    TextView assistRight;
    @ViewById(R.id.tv_free_throws_shooting_left)
    TextView freeThrowsLeft;
    @ViewById(R.id.tv_free_throws_shooting_right)
    TextView freeThrowsRight;
    @ViewById(R.id.tv_shooting_average_left)
    TextView shootingAverageLeft;

    /**
     * Built in initViews, each over one of playersA to playersD. onSuccess appends to those lists
     * and then calls notifyDataSetChanged on each of these adapters.
     */
    private PlayerLeftAdapter leftAdapterA = null;
    private PlayerRightAdapter rightAdapterA = null;
    private PlayerLeftAdapter leftAdapterB = null;
    private PlayerRightAdapter rightAdapterB = null;

    /**
     * Created empty in initViews and passed to the adapters. onSuccess only appends to them and
     * never replaces them.
     */
    private List<Player> playersA = null;
    private List<Player> playersB = null;
    private List<Player> playersC = null;
    private List<Player> playersD = null;

    private CompetitionRequests statisticsService = null;

    /**
     * Starts as an empty Header, so the click handlers have an object to read before onSuccess
     * replaces it with the response header.
     */
    private Header header = null;
    private BasKetballTeamData statsLeft = null;
    private BasKetballTeamData statsRight = null;

    /**
     * Collect the hot entries of each team from the response. fillLeftHots and fillRightHots then
     * spread them over the eleven position fields.
     */
    private List<Hot> hotsA = null;
    private List<Hot> hotsB = null;

    /**
     * One value per hot-zone position "1" to "11" for the left team, kept as text. Each is empty
     * until fillLeftHots sets it, and loadWebViews joins all eleven in order.
     */
    private String leftHot1 = "";
    private String leftHot2 = "";
    private String leftHot3 = "";
    private String leftHot4 = "";
    private String leftHot5 = "";
    private String leftHot6 = "";
    private String leftHot7 = "";
    private String leftHot8 = "";
    private String leftHot9 = "";
    private String leftHot10 = "";
    private String leftHot11 = "";

    /**
     * The same eleven positions for the right team, set by fillRightHots.
     */
    private String rightHot1 = "";
    private String rightHot2 = "";
    private String rightHot3 = "";
    private String rightHot4 = "";
    private String rightHot5 = "";
    private String rightHot6 = "";
    private String rightHot7 = "";
    private String rightHot8 = "";
    private String rightHot9 = "";
    private String rightHot10 = "";
    private String rightHot11 = "";

    /**
     * Defaults to -1 when the starting intent carries no csid. It is passed unchanged to
     * queryTeamStatistics.
     */
    @Extra
    int csid = -1;

    private Marker teamService = null;

    /**
     * Both start empty and are replaced by the response's url and img, either of which may be
     * null. onViewClick checks both for null before building the share intent.
     */
    private String shareUrl = "";
    private String shareImageUrl = "";

    @AfterViews
    void initViews() {
        statisticsService = new CompetitionApi();
        teamService = new PlaceholderApi();
        header = new Header();
        statsLeft = new BasKetballTeamData();
        statsRight = new BasKetballTeamData();

        playersA = new ArrayList<Player>();
        playersB = new ArrayList<Player>();
        playersC = new ArrayList<Player>();
        playersD = new ArrayList<Player>();

        leftAdapterA = new PlayerLeftAdapter(this, R.layout.team_statistics_left_item, playersA);
        rightAdapterA = new PlayerRightAdapter(this, R.layout.team_statistics_right_item, playersB);
        leftAdapterB = new PlayerLeftAdapter(this, R.layout.team_statistics_left_item, playersC);
        rightAdapterB = new PlayerRightAdapter(this, R.layout.team_statistics_right_item, playersD);

        playerListA.setAdapter(leftAdapterA);
        playerListB.setAdapter(rightAdapterA);
        playerListC.setAdapter(leftAdapterB);
        playerListD.setAdapter(rightAdapterB);

        // Each list is made non-focusable, so it does not take focus when its rows load.
        playerListA.setFocusable(false);
        playerListB.setFocusable(false);
        playerListC.setFocusable(false);
        playerListD.setFocusable(false);

        // A ViewStub is invisible and takes no space, so each of these footers adds nothing
        // visible to its list.
        playerListA.addFooterView(new ViewStub(this));
        playerListB.addFooterView(new ViewStub(this));
        playerListC.addFooterView(new ViewStub(this));
        playerListD.addFooterView(new ViewStub(this));

        hotsA = new ArrayList<Hot>();
        hotsB = new ArrayList<Hot>();

        // Called last and only here. The existing note in loadStatistics explains why a second
        // call would duplicate rows.
        loadStatistics();
    }

    @Click({
            R.id.iv_back,
            R.id.iv_share,
            R.id.sd_left_icon,
            R.id.sd_right_icon,
            R.id.ll_tuiji_left,
            R.id.ll_tuiji_right
    })
    void onViewClick(View v) {

        // Back closes the screen. Share opens ShareActivity. Each team badge opens that team's
        // home page with its id and name from the header.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                LogUtils.debug("shareUrl === " + shareUrl);
                LogUtils.debug("imgUrl === " + shareImageUrl);
                // shareUrl starts as "" rather than null, so this check only fails when the
                // response set a null url.
                if (shareUrl != null) {
                    Intent intent = new Intent(this, ShareActivity.class);
                    // The share link and image are built by prefixing the relative values from the
                    // response with the site address. The title is the header's short name plus a
                    // fixed suffix. The content is the two team names joined by "VS".
                    intent.putExtra("url", "http://app.courtstats.example/" + shareUrl);
                    intent.putExtra("title", header.getShort_name() + "球队统计");
                    // A null image path is passed on as an empty string, so ShareActivity always
                    // receives an imageUrl extra.
                    if (shareImageUrl != null) {
                        intent.putExtra("imageUrl", "http://app.courtstats.example" + shareImageUrl);
                    } else {
                        intent.putExtra("imageUrl", "");
                    }
                    intent.putExtra("content", header.getName() + "VS" + header.getOrther_name());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("分享失败");
                }
                break;
            case R.id.sd_left_icon:
                // Uses the header's tid and name for the left team. The right-icon case below uses
                // the orther_ fields for the opposing team.
                TeamHomePageActivity_.intent(this).extra("tid", header.getTid()).extra("teamName", header.getName())
                        .start();
                break;
            case R.id.sd_right_icon:
                TeamHomePageActivity_.intent(this).extra("tid", header.getOrther_tid()).extra("teamName", header.getOrther_name()).start();
                break;
        }
    }

    private void loadStatistics() {
        // Called only once, from initViews; a second call would add every player and hot
        // entry again and double the lists.
        statisticsService.queryTeamStatistics(this, csid, new HttpResponseHandler() {
            // Shows the loading dialog while the request runs. onFinish dismisses it.
            @Override
            public void onStart() {
                super.onStart();
                showProgress(R.string.load_ing);
            }

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, String content) {
                TeamStaticsResponse response = JsonUtils.fromJson(content, TeamStaticsResponse.class);
                if (response.isSuccess()) {

                    // The share fields are kept for onViewClick. The header is bound before the
                    // stats, and both come from the same data object.
                    shareUrl = response.getData().getUrl();
                    shareImageUrl = response.getData().getImg();

                    header = response.getData().getHeader();
                    bindHeader();

                    statsLeft = response.getData().getListA();
                    statsRight = response.getData().getListB();
                    bindStatistics();

                    // Rows are appended first and the four adapters notified afterwards, so each
                    // list refreshes once with its full data.
                    playersA.addAll(response.getData().getPlayerA());
                    playersB.addAll(response.getData().getPlayerB());
                    playersC.addAll(response.getData().getPlayerC());
                    playersD.addAll(response.getData().getPlayerD());

                    leftAdapterA.notifyDataSetChanged();
                    rightAdapterA.notifyDataSetChanged();
                    leftAdapterB.notifyDataSetChanged();
                    rightAdapterB.notifyDataSetChanged();

                    // Each hot list is filled before its fill method reads it. This only sets the
                    // position fields; the WebViews are not updated until onFinish.
                    hotsA.addAll(response.getData().getHotA());
                    fillLeftHots(hotsA);
                    hotsB.addAll(response.getData().getHotB());
                    fillRightHots(hotsB);
                } else if (response.isTokenTimeOut()) {
                    showLoginTip();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, String content, Throwable e) {
                handleNetworkError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                loadWebViews();
            }
        });
    }

    /**
     * Each page gets a single count parameter holding that team's eleven values in position order,
     * joined by commas. For example, leftHot1 = "3" with the rest empty gives count=3,,,,,,,,,,.
     * JavaScript is enabled before loading so the page's script can read the parameter.
     */
    private void loadWebViews() {
        webViewLeft.getSettings().setJavaScriptEnabled(true);
        webViewLeft.loadUrl("file:///android_asset/player_show.html?count="
                + leftHot1 + "," + leftHot2 + "," + leftHot3 + ","
                + leftHot4 + "," + leftHot5 + "," + leftHot6 + ","
                + leftHot7 + "," + leftHot8 + "," + leftHot9 + ","
                + leftHot10 + "," + leftHot11);
        // Logs the same URL that was just loaded into the left WebView.
        LogUtils.debug("url = file:///android_asset/player_show.html?count="
                + leftHot1 + "," + leftHot2 + "," + leftHot3 + ","
                + leftHot4 + "," + leftHot5 + "," + leftHot6 + ","
                + leftHot7 + "," + leftHot8 + "," + leftHot9 + ","
                + leftHot10 + "," + leftHot11);
        webViewRight.getSettings().setJavaScriptEnabled(true);
        webViewRight.loadUrl("file:///android_asset/player_show.html?count="
                + rightHot1 + "," + rightHot2 + "," + rightHot3 + ","
                + rightHot4 + "," + rightHot5 + "," + rightHot6 + ","
                + rightHot7 + "," + rightHot8 + "," + rightHot9 + ","
                + rightHot10 + "," + rightHot11);
        LogUtils.debug("file:///android_asset/player_show.html?count="
                + rightHot1 + "," + rightHot2 + "," + rightHot3 + ","
                + rightHot4 + "," + rightHot5 + "," + rightHot6 + ","
                + rightHot7 + "," + rightHot8 + "," + rightHot9 + ","
                + rightHot10 + "," + rightHot11);
    }

    /**
     * Copies header text and images into the top of the screen: title, team names, formatted time
     * with place, both scores and both round badges. Badge paths pass through UrlUtils.cleanUrl
     * before the site prefix is added. The hot-zone captions are the team names plus a fixed
     * suffix.
     */
    private void bindHeader() {
        //title
        TextViewUtils.setText(titleView, header.getShort_name());
        //球队名字
        TextViewUtils.setText(nameLeft, header.getName());
        TextViewUtils.setText(nameRight, header.getOrther_name());
        //时间
        TextViewUtils.setText(timeView, TimeFormatUtils.formatMonthDay(header.getTime()) + " " + header.getPlace());
        //分数
        TextViewUtils.setText(score, header.getScore());
        TextViewUtils.setText(otherScore, header.getOrther_score());
        //队标
        FrescoImageLoader.displayCircle(badgeLeft, "http://app.courtstats.example/" + UrlUtils.cleanUrl(header.getBadge()));
        FrescoImageLoader.displayCircle(badgeRight, "http://app.courtstats.example/" + UrlUtils.cleanUrl(header.getOrther_badge()));

        //投篮热区
        TextViewUtils.setText(teamLeft, header.getName() + "投篮热区");
        TextViewUtils.setText(teamRight, header.getOrther_name() + "投篮热区");
    }

    /**
     * Count rows are written with setNumber, and the three rate rows (fqmzl, tlmzl, sfmzl) with
     * setText. The rate texts are then compared as numbers: parseValue keeps the text before "%",
     * and Float.valueOf parses it. A rate text with no number before "%", such as "" or "%", makes
     * Float.valueOf throw NumberFormatException.
     */
    private void bindStatistics() {
        TextViewUtils.setNumber(goalLeft, statsLeft.getDefen());
        TextViewUtils.setNumber(assistLeft, statsLeft.getZhugong());
        TextViewUtils.setText(freeThrowsLeft, statsLeft.getFqmzl());
        TextViewUtils.setText(shootingAverageLeft, statsLeft.getTlmzl());
        TextViewUtils.setText(ptLeft, statsLeft.getSfmzl());
        TextViewUtils.setNumber(frontCourtLeft, statsLeft.getQclb());
        TextViewUtils.setNumber(backcourtLeft, statsLeft.getHclb());
        TextViewUtils.setNumber(stealLeft, statsLeft.getQiangduan());
        TextViewUtils.setNumber(blockLeft, statsLeft.getGaimao());
        TextViewUtils.setNumber(faultLeft, statsLeft.getShiwu());
        TextViewUtils.setNumber(illegalityLeft, statsLeft.getFangui());
        TextViewUtils.setNumber(remainsLeft, statsLeft.getWeiti());
        TextViewUtils.setNumber(illegalLeft, statsLeft.getWeili());

        TextViewUtils.setNumber(goalRight, statsRight.getDefen());
        TextViewUtils.setNumber(assistRight, statsRight.getZhugong());
        TextViewUtils.setText(freeThrowsRight, statsRight.getFqmzl());
        TextViewUtils.setText(shootingAverageRight, statsRight.getTlmzl());
        TextViewUtils.setText(ptRight, statsRight.getSfmzl());
        TextViewUtils.setNumber(frontCourtRight, statsRight.getQclb());
        TextViewUtils.setNumber(backcourtRight, statsRight.getHclb());
        TextViewUtils.setNumber(stealRight, statsRight.getQiangduan());
        TextViewUtils.setNumber(blockRight, statsRight.getGaimao());
        TextViewUtils.setNumber(faultRight, statsRight.getShiwu());
        TextViewUtils.setNumber(illegalityRight, statsRight.getFangui());
        TextViewUtils.setNumber(remainsRight, statsRight.getWeiti());
        TextViewUtils.setNumber(illegalRight, statsRight.getWeili());

        // Count rows compare with >=, so equal values highlight only the left cell. For example,
        // 80 against 80 marks goalLeft and leaves goalRight plain.
        if (statsLeft.getDefen() >= statsRight.getDefen()) {
            goalLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            goalRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getZhugong() >= statsRight.getZhugong()) {
            assistLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            assistRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        // Like the count rows, this rate row gives a tie to the left and has no shot-count
        // tie-break. For example, "75%" against "75%" compares 75.0 with 75.0 and marks
        // freeThrowsLeft.
        if (Float.valueOf(parseValue(statsLeft.getFqmzl())) >= Float.valueOf(parseValue(statsRight.getFqmzl()))) {
            freeThrowsLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            freeThrowsRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        // Percentage rows compare the number before "%"; on an exact tie, parseShotCount of each
        // side decides (0 when the text holds no shot count), and a further tie goes to the left.
        if (Float.valueOf(parseValue(statsLeft.getTlmzl())) > Float.valueOf(parseValue(statsRight.getTlmzl()))) {
            shootingAverageLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else if (Float.valueOf(parseValue(statsLeft.getTlmzl())).equals(Float.valueOf(parseValue(statsRight.getTlmzl())))) {
            if (Float.valueOf(parseShotCount(statsLeft.getTlmzl())) >= Float.valueOf(parseShotCount(statsRight.getTlmzl()))) {
                shootingAverageLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
            } else {
                shootingAverageRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
            }
        } else {
            shootingAverageRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        // Same three-way rule as the tlmzl row above, applied to sfmzl with ptLeft and ptRight.
        if (Float.valueOf(parseValue(statsLeft.getSfmzl())) > Float.valueOf(parseValue(statsRight.getSfmzl()))) {
            ptLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else if (Float.valueOf(parseValue(statsLeft.getSfmzl())).equals(Float.valueOf(parseValue(statsRight.getSfmzl())))) {
            if (Float.valueOf(parseShotCount(statsLeft.getSfmzl())) >= Float.valueOf(parseShotCount(statsRight.getSfmzl()))) {
                ptLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
            } else {
                ptRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
            }
        } else {
            ptRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getQclb() >= statsRight.getQclb()) {
            frontCourtLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            frontCourtRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getHclb() >= statsRight.getHclb()) {
            backcourtLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            backcourtRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getQiangduan() >= statsRight.getQiangduan()) {
            stealLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            stealRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getGaimao() >= statsRight.getGaimao()) {
            blockLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            blockRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getShiwu() >= statsRight.getShiwu()) {
            faultLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            faultRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getFangui() >= statsRight.getFangui()) {
            illegalityLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            illegalityRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getWeiti() >= statsRight.getWeiti()) {
            remainsLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            remainsRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
        if (statsLeft.getWeili() >= statsRight.getWeili()) {
            illegalLeft.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        } else {
            illegalRight.setBackgroundColor(getResources().getColor(R.color.color_D4D4EF));
        }
    }

    /**
     * Returns the text before the first "%". For example, "48.5%" gives "48.5", and a value with
     * no "%" comes back whole. The value must not be null.
     */
    private String parseValue(String value){
        return value.split("%")[0];
    }
    /**
     * Returns the first character after the first "/" in the text before the first "%", or "0"
     * when that text holds no "/".
     */
    private String parseShotCount(String value){
        // Splits the part before "%" on "/". For "3/7%", parts is ["3", "7"] and the result is
        // "7". For "3/12%", the result is "1", because only one character of parts[1] is kept.
        String[] parts = value.split("%")[0].split("/");
        // A trailing "/" leaves no second part, because split drops trailing empty strings. So
        // "3/%" gives parts ["3"] and the result "0".
        String a = parts.length > 1 ? parts[1].substring(0,1) : "0";
        LogUtils.debug("出手数==="+a);
        return a;
    }

    /**
     * Scans the hot entries in order and stores each value in the left field for its position. A
     * later entry with the same position overwrites an earlier one. Any position outside "1" to
     * "11" clears all eleven fields, including ones set earlier in the scan, while entries after
     * it still set theirs. For example, positions "1", "12", "2" leave leftHot1 empty and leftHot2
     * set.
     */
    private void fillLeftHots(List<Hot> hots) {
        for (int i = 0; i < hots.size(); i++) {
            if (hots.get(i).getPosition().equals("1")) {
                leftHot1 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("2")) {
                leftHot2 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("3")) {
                leftHot3 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("4")) {
                leftHot4 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("5")) {
                leftHot5 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("6")) {
                leftHot6 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("7")) {
                leftHot7 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("8")) {
                leftHot8 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("9")) {
                leftHot9 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("10")) {
                leftHot10 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("11")) {
                leftHot11 = hots.get(i).getValue();
            } else {
                leftHot1 = "";
                leftHot2 = "";
                leftHot3 = "";
                leftHot4 = "";
                leftHot5 = "";
                leftHot6 = "";
                leftHot7 = "";
                leftHot8 = "";
                leftHot9 = "";
                leftHot10 = "";
                leftHot11 = "";
            }
        }
    }

    /**
     * Same rule as fillLeftHots, writing the right-team fields. An unknown position clears all
     * eleven right values set so far.
     */
    private void fillRightHots(List<Hot> hots) {
        for (int i = 0; i < hots.size(); i++) {
            if (hots.get(i).getPosition().equals("1")) {
                rightHot1 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("2")) {
                rightHot2 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("3")) {
                rightHot3 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("4")) {
                rightHot4 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("5")) {
                rightHot5 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("6")) {
                rightHot6 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("7")) {
                rightHot7 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("8")) {
                rightHot8 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("9")) {
                rightHot9 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("10")) {
                rightHot10 = hots.get(i).getValue();
            } else if (hots.get(i).getPosition().equals("11")) {
                rightHot11 = hots.get(i).getValue();
            } else {
                rightHot1 = "";
                rightHot2 = "";
                rightHot3 = "";
                rightHot4 = "";
                rightHot5 = "";
                rightHot6 = "";
                rightHot7 = "";
                rightHot8 = "";
                rightHot9 = "";
                rightHot10 = "";
                rightHot11 = "";
            }
        }

    }

    @Override
    public void onResume() {
        // Starts page tracking and the analytics session. The page name matches the one in
        // onPause, so the start and end calls pair up for this screen.
        super.onResume();
        MobclickAgent.onPageStart("球队统计");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        // Ends the page and session opened in onResume, under the same page name.
        super.onPause();
        MobclickAgent.onPageEnd("球队统计");
        MobclickAgent.onPause(this);
    }
}
