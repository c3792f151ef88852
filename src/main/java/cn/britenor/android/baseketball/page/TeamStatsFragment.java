/*
 * Shows one team's statistics page: win, flat and lose counts with proportional bars, rows of
 * paired bars that compare two values per statistic, and shot hot zones drawn by a bundled HTML
 * page in a WebView. Construction starts two independent requests, one for team info and one for
 * the team's competition list. When the list arrives, the first competition is picked and the
 * statistics request follows. Tapping the competition label refetches the list and opens a picker;
 * tapping the position label opens a fixed six-entry picker. Either choice stores competitionId or
 * locationIndex and reissues the statistics request with both values, and every bar width is a
 * share of barMaxWidth, which calculateBarWidth derives from the screen width.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.TeamHomePageActivity;
import cn.britenor.android.baseketball.activity.base.BaseActivity;
import cn.britenor.android.baseketball.adapter.CompetitionOutlineAdapter;
import cn.britenor.android.baseketball.adapter.LocationAdapter;
import cn.britenor.android.baseketball.api.CompetitionRequests;
import cn.britenor.android.baseketball.api.impl.CompetitionApi;
import cn.britenor.android.baseketball.entity.CompetitionOutLine;
import cn.britenor.android.baseketball.entity.TeamInfo;
import cn.britenor.android.baseketball.entity.TeamStatisticData;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.response.PersonCompetitionResponse;
import cn.britenor.android.baseketball.response.TeamDataResponse;
import cn.britenor.android.baseketball.response.TeamInfoResponse;
import cn.britenor.android.baseketball.utils.JsonUtils;
import cn.britenor.android.baseketball.utils.LogUtils;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ToastUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.http.HttpResponseHandler;
import cn.britenor.android.baseketball.utils.prefs.UserPrefs;
import cn.britenor.android.baseketball.widget.HomePageDialog;
import cn.britenor.android.baseketball.widget.LocationDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

/**
 * 球队
 */
public class TeamStatsFragment extends BaseView implements View.OnClickListener {


    /**
     * Each statistic row has two bars and two score labels. The plain field shows the first value
     * showStatistics passes (the pl getter, or getTotal_score) and the Other field shows the
     * second, so the two widths split one barMaxWidth between them.
     */
    private ImageView ppgBar,ppgBarOther,rpgBar,rpgBarOther,apgBar,apgBarOther;
    private ImageView spgBar,spgBarOther,bpgBar,bpgBarOther,perBar,perBarOther;
    private ImageView fqmzlBar,fqmzlBarOther,fgsBar,fgsBarOther,ptBar,ptBarOther;
    private ImageView averagingErrorBar,averagingErrorBarOther;//失误
    /**
     * Its measured width is subtracted from every bar's maximum, so initView must have set it
     * before the constructor calls calculateBarWidth.
     */
    private TextView ppgLabel;
    private TextView ppgScore,ppgScoreOther,rpgScore,rpgScoreOther,apgScore,apgScoreOther;
    private TextView spgScore,spgScoreOther,bpgScore,bpgScoreOther,perScore,perScoreOther;
    private TextView fqmzlScore,fqmzlScoreOther,fgsScore,fgsScoreOther,ptScore,ptScoreOther;
    private TextView averagingErrorScore,averagingErrorScoreOther;

    private int contentWidth;//内容宽度
    private int barMaxWidth;//统计条最大宽度

    private CompetitionRequests teamApi = null;
    private CompetitionOutlineAdapter competitionAdapter = null;
    private LocationAdapter locationAdapter = null;
    /**
     * One list object is shared with competitionAdapter and each HomePageDialog. It is cleared and
     * refilled in place and only assigned in the constructor, so the adapter always sees the
     * current contents.
     */
    private List<CompetitionOutLine> competitions;
    private List<String> locationNames;
    private int teamId;
    private String teamName;
    /**
     * Default used until a competition is chosen; a position picked before the competition list
     * arrives sends 1.
     */
    private int competitionId = 1;
    /**
     * Index into the six-entry position list built in onClick, sent as-is to the statistics
     * request; 0 is the first entry, covering all positions.
     */
    private int locationIndex = 0;
    /**
     * The context must be a TeamHomePageActivity, and other methods also cast it to BaseActivity,
     * so it has to satisfy both casts or construction throws ClassCastException.
     */
    private TeamHomePageActivity teamActivity;
    /**
     * Hot zone values for positions 1 to 11 in order. showHotStats empties all of them before each
     * fill, so a position missing from a response sends an empty slot instead of an old value.
     */
    private String hotValue1 = "";
    private String hotValue2 = "";
    private String hotValue3 = "";
    private String hotValue4 = "";
    private String hotValue5 = "";
    private String hotValue6 = "";
    private String hotValue7 = "";
    private String hotValue8 = "";
    private String hotValue9 = "";
    private String hotValue10 = "";
    private String hotValue11 = "";

    private TextView winInfo,winCount,flatInfo,flatCount,loseInfo,loseCount;
    private ImageView winBar,flatBar,loseBar;
    private RelativeLayout winLayout,flatLayout,loseLayout;
    private TextView competitionsView, locationView,nameView;
    private WebView contentWebView;

    /**
     * Reads nameView and ppgLabel right after super returns, so initView has to have bound them by
     * then. The requests start before calculateBarWidth runs, and bar updates made from their
     * callbacks depend on barMaxWidth being set.
     */
    public TeamStatsFragment(Context context, int layoutResId,int tid,String name) {
        super(context, layoutResId);
        // Kept for updateResultBars, which reads the window's display metrics and density through
        // it.
        teamActivity = (TeamHomePageActivity) getContext();
        teamId = tid;
        teamName = name;
        LogUtils.debug("teamName === " + name);
        teamApi = new CompetitionApi();
        competitions = new ArrayList<>();
        competitionAdapter = new CompetitionOutlineAdapter(getContext(), R.layout.dialog_home_page_lv_item, competitions);
        // Sets the hot zone heading from the team name passed in, not from the team info response.
        nameView.setText(teamName + "投篮热区");
        loadData();
        calculateBarWidth();
    }

    /**
     * Reserves 46dp for the page margins, then 12dp, the measured label and 25dp on top of that.
     * Example at density 3 on a 1080-pixel screen with a 120-pixel label: contentWidth is 1080 -
     * 138 = 942, and barMaxWidth is 942 - 36 - 120 - 75 = 711.
     */
    private void calculateBarWidth() {
        BaseActivity baseActivity = (BaseActivity) getContext();
        int widthPixels = baseActivity.getScreenWidth();
        contentWidth = widthPixels - (int) (46 * baseActivity.getDensity());
        // Both specs of 0 are MeasureSpec.UNSPECIFIED, so the label reports its natural width even
        // before layout has run.
        ppgLabel.measure(0, 0);
        barMaxWidth = (int) (contentWidth - 12 * baseActivity.getDensity() - ppgLabel.getMeasuredWidth() - 25 * baseActivity.getDensity());
    }

    /**
     * The prompt texts set here remain until a choice is made. On load the competition prompt is
     * replaced by the first competition or by the no-competition message.
     */
    @Override
    public void initView(View root) {
        contentWebView = root.findViewById(R.id.wv_content);
        winInfo = root.findViewById(R.id.tv_win_info);
        winCount = root.findViewById(R.id.tv_win);
        flatInfo = root.findViewById(R.id.tv_flat_info);
        flatCount = root.findViewById(R.id.tv_flat);
        loseInfo = root.findViewById(R.id.tv_lose_info);
        loseCount = root.findViewById(R.id.tv_lose);
        winBar = root.findViewById(R.id.iv_win);
        flatBar = root.findViewById(R.id.iv_flat);
        loseBar = root.findViewById(R.id.iv_lose);
        competitionsView = root.findViewById(R.id.tv_competitions);
        locationView = root.findViewById(R.id.tv_location_input);
        competitionsView.setText("请选择赛事");
        locationView.setText("请选择位置");

        ppgScore = root.findViewById(R.id.tv_ppg_score);
        ppgScoreOther = root.findViewById(R.id.tv_ppg_score_other);
        ppgBar = root.findViewById(R.id.iv_ppg);
        ppgBarOther = root.findViewById(R.id.iv_ppg_other);

        rpgScore = root.findViewById(R.id.tv_rpg_score);
        rpgScoreOther = root.findViewById(R.id.tv_rpg_score_other);
        rpgBar = root.findViewById(R.id.iv_rpg);
        rpgBarOther = root.findViewById(R.id.iv_rpg_other);

        apgScore = root.findViewById(R.id.tv_apg_score);
        apgScoreOther = root.findViewById(R.id.tv_apg_score_other);
        apgBar = root.findViewById(R.id.iv_apg);
        apgBarOther = root.findViewById(R.id.iv_apg_other);

        spgScore = root.findViewById(R.id.tv_spg_score);
        spgScoreOther = root.findViewById(R.id.tv_spg_score_other);
        spgBar = root.findViewById(R.id.iv_spg);
        spgBarOther = root.findViewById(R.id.iv_spg_other);

        bpgScore = root.findViewById(R.id.tv_bpg_score);
        bpgScoreOther = root.findViewById(R.id.tv_bpg_score_other);
        bpgBar = root.findViewById(R.id.iv_bpg);
        bpgBarOther = root.findViewById(R.id.iv_bpg_other);

        perScore = root.findViewById(R.id.tv_per_score);
        perScoreOther = root.findViewById(R.id.tv_per_score_other);
        perBar = root.findViewById(R.id.iv_per);
        perBarOther = root.findViewById(R.id.iv_per_other);

        fqmzlScore = root.findViewById(R.id.tv_fqmzl_score);
        fqmzlScoreOther = root.findViewById(R.id.tv_fqmzl_score_other);
        fqmzlBar = root.findViewById(R.id.iv_fqmzl);
        fqmzlBarOther = root.findViewById(R.id.iv_fqmzl_other);

        fgsScore = root.findViewById(R.id.tv_fgs_score);
        fgsScoreOther = root.findViewById(R.id.tv_fgs_score_other);
        fgsBar = root.findViewById(R.id.iv_fgs);
        fgsBarOther = root.findViewById(R.id.iv_fgs_other);

        ptScore = root.findViewById(R.id.tv_pt_score);
        ptScoreOther = root.findViewById(R.id.tv_pt_score_other);
        ptBar = root.findViewById(R.id.iv_pt);
        ptBarOther = root.findViewById(R.id.iv_pt_other);

        averagingErrorScore = root.findViewById(R.id.tv_averaging_error_score);
        averagingErrorScoreOther = root.findViewById(R.id.tv_averaging_error_score_other);
        averagingErrorBar = root.findViewById(R.id.iv_averaging_error);
        averagingErrorBarOther = root.findViewById(R.id.iv_averaging_error_other);
        winLayout = root.findViewById(R.id.rl_win);
        flatLayout = root.findViewById(R.id.rl_flat);
        loseLayout = root.findViewById(R.id.rl_lose);
        ppgLabel = root.findViewById(R.id.tv_ppg);
        nameView = root.findViewById(R.id.tv_name);
    }

    @Override
    public void initData() {
        // Both labels route to onClick, which tells them apart by view id.
        competitionsView.setOnClickListener(this);
        locationView.setOnClickListener(this);
    }

    /**
     * The two requests are independent and may finish in either order. Team info fills only the
     * result bars, while the competition list chains into loadTeamStatistics.
     */
    public void loadData() {
        loadTeamInfo();
        loadCompetitions(false);
    }

    /**
     * hot must be non-null, and each entry needs a non-null position, or this throws
     * NullPointerException.
     */
    private void showHotStats(List<TeamStatisticData.Hot> hot) {
        hotValue1 = "";
        hotValue2 = "";
        hotValue3 = "";
        hotValue4 = "";
        hotValue5 = "";
        hotValue6 = "";
        hotValue7 = "";
        hotValue8 = "";
        hotValue9 = "";
        hotValue10 = "";
        hotValue11 = "";
        // Only positions "1" to "11" are used and any other position is ignored. A repeated
        // position keeps the value of its last entry.
        for (int i = 0; i < hot.size(); i++) {
            if (hot.get(i).getPosition().equals("1")){
                hotValue1 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("2")) {
                hotValue2 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("3")) {
                hotValue3 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("4")) {
                hotValue4 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("5")) {
                hotValue5 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("6")) {
                hotValue6 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("7")) {
                hotValue7 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("8")) {
                hotValue8 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("9")) {
                hotValue9 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("10")) {
                hotValue10 = hot.get(i).getValue();
            } else if (hot.get(i).getPosition().equals("11")) {
                hotValue11 = hot.get(i).getValue();
            }
        }
        contentWebView.getSettings().setJavaScriptEnabled(true);
        // Joins the eleven values with commas and no encoding. Example: if only positions 1 and 3
        // hold "a" and "b", the query is count=a,,b followed by eight more commas.
        contentWebView.loadUrl("file:///android_asset/player_show.html?count=" + hotValue1 + "," +hotValue2 + "," +hotValue3 + "," +hotValue4 + "," +hotValue5 + "," +hotValue6 + "," +hotValue7 + "," +hotValue8 + "," +hotValue9 + "," +hotValue10 + "," +hotValue11);
    }

    /**
     * 加载球队信息(胜平负)
     */
    private void loadTeamInfo() {
        // Sends the stored user's uid along with teamId; the result is handled entirely in the
        // callbacks below.
        teamApi.queryTeam(getContext(), teamId, UserPrefs.getUser(getContext()).getUid(), new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                TeamInfoResponse teamInfoResponse = JsonUtils.fromJson(responseString, TeamInfoResponse.class);
                // A success fills the counts and bars; an expired token opens the login dialog;
                // any other failure only shows the server message, and the views keep their old
                // values.
                if (teamInfoResponse.isSuccess()) {
                    TeamInfo teamInfo = teamInfoResponse.getData();
                    TextViewUtils.setNumber(winCount, teamInfo.getWin());
                    TextViewUtils.setNumber(flatCount, teamInfo.getPin());
                    TextViewUtils.setNumber(loseCount, teamInfo.getFu());
                    // The same three values feed both the number labels and the bar widths, so the
                    // labels and the bars agree.
                    updateResultBars(teamInfo.getWin(), teamInfo.getPin(), teamInfo.getFu());
                } else if (teamInfoResponse.isTokenTimeOut()) {
                    showLoginDialog();
                } else {
                    ToastUtils.showShort(teamInfoResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                BaseView.handleError(throwable);
            }
        });
    }

    /**
     * 更新胜平负进度条
     */
    private void updateResultBars(float win, float pin, float fu) {
        // width is the screen width minus 46dp, matching contentWidth. Example: width 942 with
        // counts 6, 1 and 3 gives a sum of 10 and bars of 565, 94 and 282 pixels; truncation
        // leaves a pixel or two unused.
        DisplayMetrics dm = new DisplayMetrics();
        teamActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels - teamActivity.getDensity() * 46);
        // When all three counts are 0, each share is 0/0, which is NaN in float, and (int) NaN is
        // 0, so every bar gets width 0.
        float sum = win + pin + fu;
        RelativeLayout.LayoutParams winParams = (RelativeLayout.LayoutParams) winBar.getLayoutParams();
        winParams.width = (int) (width * win / sum);
        // A zero-width win bar hides its whole row, including the label and count.
        if (winParams.width == 0) {
            ViewUtils.hide(winLayout);
        } else {
            ViewUtils.show(winLayout);
        }
        winBar.setLayoutParams(winParams);

        RelativeLayout.LayoutParams pinParams = (RelativeLayout.LayoutParams) flatBar.getLayoutParams();
        // The flat row is never hidden here; only its bar width changes, down to 0.
        pinParams.width = (int) (width * pin / sum);
        flatBar.setLayoutParams(pinParams);


        RelativeLayout.LayoutParams loseParams = (RelativeLayout.LayoutParams) loseBar.getLayoutParams();
        // Lose is computed as the remainder of sum, which equals fu up to float rounding, and that
        // remainder is what the lose bar is sized from.
        float lose = sum - win - pin;
        loseParams.width = (int) (width * (lose / sum));
        if (loseParams.width == 0) {
            ViewUtils.hide(loseLayout);
        } else {
            ViewUtils.show(loseLayout);
        }
        loseBar.setLayoutParams(loseParams);
    }

    @Override
    public void onClick(View v) {
        // The competition branch fetches the list again before showing the picker. The position
        // branch uses a fixed local list and needs no request.
        switch (v.getId()) {
            //赛事
            case R.id.tv_competitions:
                loadCompetitions(true);
                break;
            //位置
            case R.id.tv_location_input:
                // The list is rebuilt on every tap, and its order fixes the meaning of
                // locationIndex: 0 for all positions, then 1 to 5 for the listed positions in
                // order.
                locationNames = new ArrayList<>();
                locationNames.add("全部位置");
                locationNames.add("控球后卫（PG）");
                locationNames.add("得分后卫（SG）");
                locationNames.add("小前锋（SF）");
                locationNames.add("大前锋（PF）");
                locationNames.add("中锋（C）");
                locationAdapter = new LocationAdapter(getContext(), R.layout.dialog_home_page_lv_item, locationNames);
                final LocationDialog dialog = new LocationDialog(getContext(), R.style.my_dialog, locationAdapter);
                dialog.show();
                dialog.setOnItemClickListener(new LocationDialog.OnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        // The new index is stored before the reload so that loadTeamStatistics
                        // sends it together with the current competitionId.
                        locationIndex = position;
                        locationView.setText(locationNames.get(position));
                        dialog.dismiss();
                        loadTeamStatistics();
                    }
                });
                break;

        }

    }

    /**
     * 加载球队技术统计
     */
    private void loadTeamStatistics() {
        // Every call sends the current competitionId, locationIndex and teamId, so changing either
        // picker reloads all statistics rows and the hot zones together.
        teamApi.queryBasketballTeamStatistics(getContext(), competitionId, locationIndex,
                teamId, new HttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress indicator is shown in onStart and removed in onFinish, so
                        // it brackets both the success and the failure paths.
                        getActivity().showProgress(R.string.load_ing);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getActivity().dismissProgress();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        TeamDataResponse teamDataResponse = JsonUtils
                                .fromJson(responseString, TeamDataResponse.class);
                        // Only a successful response touches the statistics views; an expired
                        // token or any other failure leaves the earlier numbers on screen.
                        if (teamDataResponse.isSuccess()) {
                            showStatistics(teamDataResponse.getData());
                        } else if (teamDataResponse.isTokenTimeOut()) {
                            showLoginDialog();
                        } else {
                            ToastUtils.showShort(teamDataResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        BaseView.handleError(throwable);
                    }
                });
    }

    /**
     * Updates six count rows, three percentage rows, the turnover row and then the hot zones, in
     * that order. Every value is parsed with Float.valueOf, so a null value throws
     * NullPointerException and a non-numeric one throws NumberFormatException, and either stops
     * all the rows after it.
     */
    private void showStatistics(TeamStatisticData teamStatisticData) {
        updateStatBar(ppgBar,ppgBarOther,ppgScore, ppgScoreOther, teamStatisticData.getTotal_score(), teamStatisticData.getTotal_score2());
        updateStatBar(rpgBar,rpgBarOther,rpgScore, rpgScoreOther, teamStatisticData.getPl_lanqiu(),teamStatisticData.getPn_lanqiu());
        updateStatBar(apgBar,apgBarOther,apgScore, apgScoreOther, teamStatisticData.getPl_zhugong(), teamStatisticData.getPn_zhugong());
        updateStatBar(spgBar,spgBarOther,spgScore, spgScoreOther, teamStatisticData.getPl_qingduan(), teamStatisticData.getPn_qingduan());
        updateStatBar(bpgBar,bpgBarOther,bpgScore, bpgScoreOther, teamStatisticData.getPl_gaimao(),teamStatisticData.getPn_gaimao());
        updateStatBar(perBar,perBarOther,perScore, perScoreOther, teamStatisticData.getPl_efficiency(),teamStatisticData.getPn_efficiency());


        // Each percentage comes from made and missed counts: calcPercent turns them into a float
        // string, formatScore rounds it to two decimals, and updatePercentBar sizes the bars.
        // Example: 40 made and 10 missed give "80.0", then "80.00", then a label of "80.00%".
        updatePercentBar(fqmzlBar,fqmzlBarOther,fqmzlScore, fqmzlScoreOther, formatScore(calcPercent(teamStatisticData.getPl_faqiumingzhong(), teamStatisticData.getPl_faqiubuzhong())),
                formatScore(calcPercent(teamStatisticData.getPn_faqiumingzhong(), teamStatisticData.getPn_faqiubuhzong())));

        updatePercentBar(fgsBar,fgsBarOther,fgsScore, fgsScoreOther, formatScore(calcPercent(teamStatisticData.getPl_mingzhong(), teamStatisticData.getPl_buzhong())),
                formatScore(calcPercent(teamStatisticData.getPn_mingzhong(), teamStatisticData.getPn_buzhong())));

        updatePercentBar(ptBar,ptBarOther,ptScore, ptScoreOther, formatScore(calcPercent(teamStatisticData.getPl_sanfenmingzhong(), teamStatisticData.getPl_sanfenbuzhong())),
                formatScore(calcPercent(teamStatisticData.getPn_sanfenmingzhong(), teamStatisticData.getPn_sanfenbuzhong())));

        updateStatBar(averagingErrorBar,averagingErrorBarOther,averagingErrorScore, averagingErrorScoreOther, teamStatisticData.getPl_shiwu(), teamStatisticData.getPn_shiwu());

        // 投篮热区
        showHotStats(teamStatisticData.getHot());
    }

    /**
     * Rounds to two decimals with half-even rounding. Example: "66.66667" gives "66.67". The point
     * stays the decimal separator in every locale, as updatePercentBar's Float.valueOf reads it. A
     * null or non-numeric input throws.
     */
    private String formatScore(String s){
        float score = Float.valueOf(s).floatValue();
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return df.format(score);
    }

    /**
     * Splits barMaxWidth in proportion to the two values. Example: barMaxWidth 711 with "30"
     * against "20" gives a total of 50, so the bars are 426 and 284 pixels after truncation.
     */
    private void updateStatBar(ImageView plIv, ImageView pnIv, TextView plTv, TextView pnTv, String pl, String pn) {
        float plScore = Float.valueOf(pl).floatValue();
        float pnScore = Float.valueOf(pn).floatValue();

        // If both values are 0, both shares are NaN, and casting NaN to int gives 0, so both bars
        // collapse to zero width.
        float taotalLen = plScore + pnScore;
        int plLen = (int) (barMaxWidth * plScore / taotalLen);
        int pnLen = (int) (barMaxWidth * pnScore / taotalLen);
        // The labels show the raw strings unchanged, so the displayed text is exactly what the
        // server sent.
        TextViewUtils.setText(plTv, pl);
        TextViewUtils.setText(pnTv, pn);

        RelativeLayout.LayoutParams plParams = (RelativeLayout.LayoutParams) plIv.getLayoutParams();
        RelativeLayout.LayoutParams pnParams = (RelativeLayout.LayoutParams) pnIv.getLayoutParams();
        plParams.width = plLen;
        pnParams.width = pnLen;
        plIv.setLayoutParams(plParams);
        pnIv.setLayoutParams(pnParams);
    }

    /**
     * Takes values that formatScore has already produced, so the labels read like "80.00%", and
     * splits barMaxWidth in the same way as updateStatBar before the 25dp is taken off.
     */
    private void updatePercentBar(ImageView plIv, ImageView pnIv, TextView plTv, TextView pnTv, String pl, String pn) {
        float plScore = Float.valueOf(pl).floatValue();
        float pnScore = Float.valueOf(pn).floatValue();

        float taotalLen = plScore + pnScore;
        int plLen = (int) (barMaxWidth * plScore / taotalLen);
        int pnLen = (int) (barMaxWidth * pnScore / taotalLen);
        TextViewUtils.setText(plTv, pl + "%");
        TextViewUtils.setText(pnTv, pn + "%");
        RelativeLayout.LayoutParams plParams = (RelativeLayout.LayoutParams) plIv.getLayoutParams();
        RelativeLayout.LayoutParams pnParams = (RelativeLayout.LayoutParams) pnIv.getLayoutParams();
        // Takes off the 25dp that calculateBarWidth also reserves. Example: barMaxWidth 711, 45.00
        // against 55.00, density 3: 319 and 391 become 244 and 316. A bar shorter than 25dp gets
        // width 0, as a negative width would read as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        plParams.width = Math.max(0, (int) (plLen - 25 * ((BaseActivity) getContext()).getDensity()));
        pnParams.width = Math.max(0, (int) (pnLen - 25 * ((BaseActivity) getContext()).getDensity()));
        plIv.setLayoutParams(plParams);
        pnIv.setLayoutParams(pnParams);
    }

    /**
     * With isClick false (the initial load) it selects the first competition and loads its
     * statistics. With isClick true (a tap) it shows the picker, and statistics load only after a
     * pick.
     */
    private void loadCompetitions(final boolean isClick) {
        if (competitions != null) {
            // Clears the list in place before the request, so after an expired token or a network
            // failure the list and the picker stay empty.
            competitions.clear();
        }
        teamApi.queryTeamCompetitionList(getContext(), teamId,
                UserPrefs.getUser(getContext()).getUid(), new HttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        ((BaseActivity) getContext()).showProgress(R.string.load_ing);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseActivity) getContext()).dismissProgress();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        PersonCompetitionResponse response = JsonUtils.fromJson(
                                responseString, PersonCompetitionResponse.class);
                        if (response.isSuccess()) {
                            competitions.addAll(response.getData().getList());
                            // The dialog receives the same shared list and adapter, so the entries
                            // it shows are the ones just added.
                            if (isClick) {
                                final HomePageDialog homePageDialog = new HomePageDialog(getContext(),
                                        R.style.my_dialog, competitions, competitionAdapter);
                                homePageDialog.show();

                                homePageDialog
                                        .setOnItemClickListener(new HomePageDialog.OnItemClickListener() {

                                            @Override
                                            public void onItem(int position, Object object) {
                                                LogUtils.debug("position = " + position);
                                                // The position is looked up in the shared list, so
                                                // the list must not change while the dialog is open.
                                                competitionId = competitions.get(position).getId();
                                                TextViewUtils.setText(competitionsView,
                                                        competitions.get(position).getShort_name());
                                                homePageDialog.dismiss();
                                                loadTeamStatistics();
                                            }
                                        });
                            } else if (competitions.size() > 0) {
                                    // With no competitions, neither branch runs on the initial
                                    // load: the prompt text stays and no statistics are requested.
                                    TextViewUtils.setText(competitionsView, competitions.get(0).getShort_name());
                                    competitionId = competitions.get(0).getId();
                                    loadTeamStatistics();
                            }
                            // Runs after both branches so the adapter reflects the refilled list.
                            competitionAdapter.notifyDataSetChanged();
                        } else if (response.isTokenTimeOut()) {
                            showLoginDialog();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                            // When the server reports a failure, the label and the hot zone page
                            // are set to placeholders, and the page is loaded with the fixed count
                            // string shown below.
                            TextViewUtils.setText(competitionsView, "暂无参加的赛事");
                            contentWebView.getSettings().setJavaScriptEnabled(true);
                            contentWebView.loadUrl("file:///android_asset/player_show.html?count=0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0,0-0");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        BaseView.handleError(throwable);
                    }

                });
    }

    /**
     * Returns made / (made + missed) * 100 as a string built from a float. Example: "40" and "10"
     * give 40 / 50 = 0.8 and a result of "80.0". Both inputs must be numeric or Float.valueOf
     * throws.
     */
    private String calcPercent(String mingzhong, String bumingzhong) {
        float sum = Float.valueOf(mingzhong).floatValue() + Float.valueOf(bumingzhong).floatValue();
        float result = 0;
        String s;
        // A zero total returns "0", which formatScore turns into "0.00", avoiding a 0/0 result.
        if(sum != 0){
            result = Float.valueOf(mingzhong).floatValue() / sum;

            // The concatenation uses Float.toString, which gives a point decimal separator and can
            // give many digits, such as "66.66667" for 2 made and 1 missed.
            s = "" + (result * 100);
        }else{
            s = "0";
        }

        return s;
    }
}
